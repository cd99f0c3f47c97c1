/*
 * Creates a Monster from the evilDomba image, with most numeric arguments multiplied by dif.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class EvilDomba extends Monster
{
    public EvilDomba(Graphics gIn, int dif)
    {
        super(gIn, "/evilDomba.png", false, 60, 60, 320, 150*dif, 1600*dif, 0, 2000*dif, 78*dif, 70*dif, 40*dif, new int[]{2,0,3,0,}, new int[]{0,0,1,1}, 4, 5);
    }
}
