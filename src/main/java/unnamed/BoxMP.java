package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Gives SkillBox four fixed icon paths, flag true and value 50, passing quantity and availableItem
 * through.
 */
public class BoxMP extends SkillBox {
    public BoxMP(Graphics g, Graphics gText, int x, int y, int[] quantity, int availableItem){
        super(g, gText, x, y, new String[] {"/iconSusu.png", "/iconSusuCoklat.png", "/iconSusuStrawberry.png","/goldenMilk.png"}, true, quantity, 50, availableItem);
    }    
}
