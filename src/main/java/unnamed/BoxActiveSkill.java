/*
 * Gives SkillBox two fixed icon paths, flag false and value 50, passing listMp and availableItem
 * through.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BoxActiveSkill extends SkillBox {
    public BoxActiveSkill(Graphics g, Graphics gText, int x, int y, int[] listMp, int availableItem){
        super(g, gText, x, y, new String[] {"/iconPedangApi.png", "/iconSkill1.png"}, false, listMp, 50, availableItem);
    }    
}
