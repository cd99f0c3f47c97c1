/*
 * Builds a Monster from /spriteBabiHutan.png; six arguments scale with difficultyOffset, so offset
 * 2 turns 275 into 550.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BabiHutan extends Monster {
    public BabiHutan(Graphics g, int difficultyOffset) {
        super(g, "/spriteBabiHutan.png",false, 56, 50, 320, 22*difficultyOffset, 275*difficultyOffset, 0, 250*difficultyOffset, 7*difficultyOffset, 6*difficultyOffset, 5*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
