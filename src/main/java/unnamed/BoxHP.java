/*
 * Gives SkillBox four fixed icon paths, flag true and value 50, passing quantity and availableItem
 * through.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BoxHP extends SkillBox {
    public BoxHP(Graphics g, Graphics gText, int x, int y, int[] quantity, int availableItem){
        super(g, gText, x, y, new String[] {"/iconApel.png", "/iconPisang.png", "/iconMelon.png","/Dragon-Fruit.png"}, true, quantity, 50, availableItem);
    }    
}
