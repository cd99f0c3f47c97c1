/*
 * Monster with 85x96 frames, a different frame sequence and seven arguments scaled by dif; dif 2
 * passes 300, 1600, 2500, 26, 44, 18.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Unta extends Monster {
	public Unta(Graphics g, int dif) {
		super(g, "/SpriteBurungUnta.png", false, 85, 96, 320, (dif*150), (dif*800), 0, (dif*1250), (dif*13), (dif*22), (dif*9),
				new int[] { 2, 0, 3, 0 }, new int[] { 0, 0, 1, 1 }, 4, 5);
	}
}
