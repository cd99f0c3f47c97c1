/*
 * Builds a Monster from /domba.png; six arguments scale with difficultyOffset, so offset 2 turns
 * 350 into 700.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DombaPutih extends Monster {
    public DombaPutih(Graphics g, int difficultyOffset) {
        super(g, "/domba.png",false, 60, 60, 320, 35*difficultyOffset, 320*difficultyOffset, 3, 350*difficultyOffset, 10*difficultyOffset, 7*difficultyOffset, 5*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
