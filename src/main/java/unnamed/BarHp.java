/*
 * Draws a vertical HP gauge: the BarHP.png frame at (x, y), then a green fill whose bottom stays
 * at y+99 and whose height is 94*hp/hpMax, so hp 47 of 94 fills 47 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BarHp {

    protected Image barHp;

    public int hpMax;
    public int hp;
    protected Graphics g;
    public int x;
    public int y;

    public BarHp(Graphics g, int hpmax, int x, int y){
        this.hpMax = hpmax;
        hp = hpmax;
        this.g = g;
        this.x = x;
        this.y = y;
        try {
            barHp = Image.createImage("/BarHP.png");
        } catch (Exception e) {
        }
    }

    public void draw(){
        g.drawImage(barHp, x, y, 0);

        g.setColor(0x4FC200);
        // hpMax must not be zero, since it divides the fill height.
        g.fillRect(x + 5, y + 99 - (94*hp)/hpMax, 7, (94*hp)/hpMax);
   }

   public void setHp(int hpMax){
       this.hpMax = hpMax;
       this.hp = hpMax;
    }

}
