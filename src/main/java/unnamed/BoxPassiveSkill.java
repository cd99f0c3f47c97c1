package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Gives SkillBox two fixed icon paths, flag false and value 50, passing listMp and availableItem
 * through.
 */
public class BoxPassiveSkill extends SkillBox {
    public BoxPassiveSkill(Graphics g, Graphics gText, int x, int y, int[] listMp, int availableItem){
        super(g, gText, x, y, new String[] {"/iconSkill2.png", "/iconSkill3.png"}, false, listMp, 50, availableItem);
    }    
}
