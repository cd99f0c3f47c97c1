/*
 * Draws a character sprite from a 55x73 sheet at a fixed y of 159. Each act() call advances one of
 * four steps in the idle, walk or talk sequence chosen by state. walk() mirrors the sprite, while
 * idle() and talk() unmirror it. idx is shared by all three sequences and is not reset on a state
 * change, so a switch continues from the current step.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Tako {
	private Image iTako;
	private Sprite tako;
	private int[] animWalk = { 2, 3, 4, 3 };
	private int[] animIdle = { 0, 0, 5, 5 };
	private int[] animSpeak = { 0, 0, 1, 1 };
	private int idx;
	public int state, x, y, vY;
	private Graphics g;

	public Tako(Graphics g, int x) {
		this.g = g;
		this.x = x;
		y = 159;

		try {
			iTako = Image.createImage("/spriteSheetTako.png");
		} catch (IOException e) {
		}

		// If loading fails, iTako stays null and the Sprite constructor throws.
		tako = new Sprite(iTako, 55, 73);
		state = 0;
		idx = 0;
	}

	public void walk() {
		tako.setTransform(Sprite.TRANS_MIRROR);
		state = 1;
	}

	public void idle() {
		tako.setTransform(Sprite.TRANS_NONE);
		state = 0;
	}
	
	public void talk() {
		tako.setTransform(Sprite.TRANS_NONE);
		state = 2;
	}

	public void act() {
		switch (state) {
		case 0:
			tako.setRefPixelPosition(x, y);
			tako.setFrame(animIdle[idx]);

			idx++;

			if (idx > 3) {
				idx = 0;
			}

			tako.paint(g);

			break;
		case 1:
				tako.setRefPixelPosition(x, y);
				tako.setFrame(animWalk[idx]);

				idx++;

				if (idx > 3) {
					idx = 0;
				}

				tako.paint(g);

			break;
		case 2:
				tako.setRefPixelPosition(x, y);
				tako.setFrame(animSpeak[idx]);

				idx++;

				if (idx > 3) {
					idx = 0;
				}

				tako.paint(g);

		break;
		}
	}
}
