/*
 * Monster with its own sprite strip, 47x49 frames and seven arguments scaled by dif; dif 2 passes
 * 50, 760, 650, 28, 24, 14.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlimeIjo extends Monster {
	public SlimeIjo(Graphics g, int dif) {
		super(g, "/spriteSlimeIjo.png", true, 47, 49, 320, (dif*25), (dif*380), 3, (dif*325), (dif*14), (dif*12), (dif*7),
				new int[] { 2, 3, 4, 0 }, new int[] { 0, 0, 1, 1 }, 5, 6);
	}
}
