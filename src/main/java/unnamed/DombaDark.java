/*
 * Builds a Monster from /dombaDark.png; six arguments scale with difficultyOffset, so offset 2
 * turns 925 into 1850.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DombaDark extends Monster {
    public DombaDark(Graphics g, int difficultyOffset) {
        super(g, "/dombaDark.png",false, 60, 60, 320, 65*difficultyOffset, 925*difficultyOffset, 0, 850*difficultyOffset, 50*difficultyOffset, 35*difficultyOffset, 25*difficultyOffset, new int[]{2,0,3,0}, new int[]{0,0,1,1}, 4, 5);
    }
}
