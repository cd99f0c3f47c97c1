/*
 * Builds a Monster from /spriteBabiGaruruHutan.png; six arguments scale with difficultyOffset, so
 * offset 2 turns 1725 into 3450.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BabiGaruruHutan extends Monster {
    public BabiGaruruHutan(Graphics g, int difficultyOffset) {
        super(g, "/spriteBabiGaruruHutan.png",false, 56, 50, 320, 145*difficultyOffset, 1725*difficultyOffset, 4, 1850*difficultyOffset, 70*difficultyOffset, 65*difficultyOffset, 34*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
