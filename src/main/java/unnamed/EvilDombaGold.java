/*
 * Creates a Monster from the EvilDombaGold image, with higher dif-scaled numbers than plain
 * EvilDomba.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilDombaGold extends Monster
{
    public EvilDombaGold(Graphics gIn, int dif)
    {
        super(gIn, "/EvilDombaGold.png", false, 60, 60, 320, 200*dif, 2150*dif, 4, 2650*dif, 95*dif, 84*dif, 49*dif, new int[] {2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
