/*
 * Creates a Monster from the evilBlueDomba image, with most of its numeric arguments multiplied by
 * dif.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilBlueDomba extends Monster
{
    public EvilBlueDomba(Graphics gIn, int dif)
    {
        super(gIn, "/evilBlueDomba.png", false, 60, 60, 320, 95*dif, 1200*dif, 1, 1345*dif, 55*dif, 35*dif, 28*dif, new int[]{2,0,3,0,}, new int[]{0,0,1,1}, 4, 5);
    }
}
