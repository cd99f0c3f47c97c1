/*
 * Builds a Monster from /dombaEs.png; six arguments scale with difficultyOffset, so offset 2 turns
 * 365 into 730.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DombaEs extends Monster {
    public DombaEs(Graphics g, int difficultyOffset) {
        super(g, "/dombaEs.png",false, 60, 60, 320, 30*difficultyOffset, 365*difficultyOffset, 2, 350*difficultyOffset, 18*difficultyOffset, 13*difficultyOffset, 12*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
