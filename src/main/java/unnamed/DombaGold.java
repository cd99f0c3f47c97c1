/*
 * Builds a Monster from /dombaGold.png; six arguments scale with difficultyOffset, so offset 2
 * turns 1000 into 2000.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DombaGold extends Monster {
    public DombaGold(Graphics g, int difficultyOffset) {
        super(g, "/dombaGold.png",false, 60, 60, 320, 70*difficultyOffset, 1000*difficultyOffset, 4, 1000*difficultyOffset, 55*difficultyOffset, 35*difficultyOffset, 28*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
