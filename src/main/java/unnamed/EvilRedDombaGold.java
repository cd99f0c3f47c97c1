/*
 * Creates a Monster with the same numbers as the blue gold variant, but drawn from the red gold
 * image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilRedDombaGold extends Monster
{
    public EvilRedDombaGold(Graphics gIn, int dif)
    {
        super(gIn, "/evilRedDombaGold.png", false, 60, 60, 320, 165*dif, 1850*dif, 4, 2350*dif, 89*dif, 70*dif, 45*dif, new int[]{2,0,3,0,}, new int[]{0,0,1,1}, 4, 5);
    }
}
