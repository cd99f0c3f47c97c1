/*
 * Monster with its own sprite strip, 47x49 frames and seven arguments scaled by dif; dif 2 passes
 * 230, 3000, 3300, 136, 90, 70.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SlimeKuning extends Monster {
	public SlimeKuning(Graphics g, int dif) {
		super(g, "/spriteSlimeKuning.png", true, 47, 49, 320, (dif*115), (dif*1500), 4, (dif*1650), (dif*68), (dif*45), (dif*35),
				new int[] { 2, 3, 4, 0 }, new int[] { 0, 0, 1, 1 }, 5, 6);
	}
}
