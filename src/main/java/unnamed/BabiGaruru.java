/*
 * Builds a Monster from /spriteBabiGaruru.png; six arguments scale with difficultyOffset, so
 * offset 2 turns 954 into 1908.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BabiGaruru extends Monster {
    public BabiGaruru(Graphics g, int difficultyOffset) {
        super(g, "/spriteBabiGaruru.png",false, 56, 48, 320, 70*difficultyOffset, 954*difficultyOffset, 4, 1000*difficultyOffset, 35*difficultyOffset, 45*difficultyOffset, 25*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
