/*
 * Creates a Monster from the SpriteIkan image, passing a two-entry sequence and most numbers
 * scaled by dif.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Ikan extends Monster
{
    public Ikan(Graphics gIn, int dif)
    {
        super(gIn, "/SpriteIkan.png", false, 107, 83, 320, 150*dif, 1200*dif, 0, 5000*dif, 25*dif, 55*dif, 23*dif, new int[]{2,1}, new int[]{0,0,1,1}, 3, 4);
    }
}
