/*
 * Builds a Monster from /spriteBabiCoklat.png; six arguments scale with difficultyOffset, so
 * offset 2 turns 152 into 304.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BabiCoklat extends Monster {
    public BabiCoklat(Graphics g, int difficultyOffset) {
        super(g, "/spriteBabiCoklat.png",false, 56, 48, 320, 15*difficultyOffset, 152*difficultyOffset, 0, 180*difficultyOffset, 5*difficultyOffset, 5*difficultyOffset, 3*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
