/*
 * Builds a Monster from /spriteBabi.png; six arguments scale with difficultyOffset, so offset 2
 * turns 115 into 230.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BabiPink extends Monster {
    public BabiPink(Graphics g, int difficultyOffset) {
        super(g, "/spriteBabi.png",false, 56, 48, 320, 12*difficultyOffset, 115*difficultyOffset, 0, 150*difficultyOffset, 4*difficultyOffset, 4*difficultyOffset, 3*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
