/*
 * Creates a Monster with the blue variant's numbers, but the red image and 2 in place of 1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilRedDomba extends Monster
{
    public EvilRedDomba(Graphics gIn, int dif)
    {
        super(gIn, "/evilRedDomba.png", false, 60, 60, 320, 95*dif, 1200*dif, 2, 1345*dif, 55*dif, 35*dif, 28*dif, new int[]{2,0,3,0,}, new int[]{0,0,1,1}, 4, 5);
    }
}
