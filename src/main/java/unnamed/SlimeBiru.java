/*
 * Monster with its own sprite strip, 47x49 frames and seven arguments scaled by dif; dif 2 passes
 * 10, 100, 130, 4, 4, 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlimeBiru extends Monster {
	public SlimeBiru(Graphics g, int dif) {
		super(g, "/spriteSlimeBiru.png", true, 47, 49, 320, (dif*5), (dif*50), 2, (dif*65), (dif*2), (dif*2), (dif*2),
				new int[] { 2, 3, 4, 0 }, new int[] { 0, 0, 1, 1 }, 5, 6);
	}
}
