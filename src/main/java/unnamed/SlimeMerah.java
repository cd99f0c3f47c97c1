/*
 * Monster with its own sprite strip, 47x49 frames and seven arguments scaled by dif; dif 2 passes
 * 12, 150, 200, 6, 6, 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlimeMerah extends Monster {
	public SlimeMerah(Graphics g, int dif) {
		super(g, "/spriteSlimeMerah.png", true, 47, 49, 320, (dif*6), (dif*75), 1, (dif*100), (dif*3), (dif*3), (dif*2),
				new int[] { 2, 3, 4, 0 }, new int[] { 0, 0, 1, 1 }, 5, 6);
	}
}
