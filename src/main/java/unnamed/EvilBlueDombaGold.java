/*
 * Creates a Monster from the gold blue image, passing larger dif-scaled numbers than the plain
 * blue variant.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilBlueDombaGold extends Monster
{
    public EvilBlueDombaGold(Graphics gIn, int dif)
    {
        super(gIn, "/evilBlueDombaGold.png", false, 60, 60, 320, 165*dif, 1850*dif, 4, 2350*dif, 89*dif, 70*dif, 45*dif, new int[]{2,0,3,0,},new int[]{0,0,1,1}, 4, 5);
    }
}
