/*
 * Monster with its own sprite strip, 47x49 frames and seven arguments scaled by dif; dif 2 passes
 * 70, 1000, 1000, 50, 40, 30.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlimeItem extends Monster {
	public SlimeItem(Graphics g, int dif) {
		super(g, "/spriteSlimeItem.png", true, 47, 49, 320, (dif*35), (dif*500), 0, (dif*500), (dif*25), (dif*20), (dif*15),
				new int[] { 2, 3, 4, 0 }, new int[] { 0, 0, 1, 1 }, 5, 6);
	}
}
