/*
 * Adds an MP gauge to the HP bar: draw() paints the HP part first, then the MP frame at offset
 * (18, 37) and a blue column of height 57*mp/mpMax rising from y+99, so mp 30 of 60 gives 28
 * pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BarHPPlayer extends BarHp{
    private Image barMp;
    public int mpMax;
    public int mp;
    public BarHPPlayer(Graphics g, int hpmax, int mpmax, int x, int y){
            super(g, hpmax, x, y);
            this.mpMax = mpmax;
            mp = mpmax;
            try {
            barMp = Image.createImage("/BarMP.png");
        } catch (Exception e) {
        }
    }
    
   public void draw(){
        super.draw();
        
        g.drawImage(barMp, x + 18, y + 37, 0);

        g.setColor(0x72bc);
        g.fillRect(x + 23, y + 99 - (57*mp)/mpMax, 4, (57*mp)/mpMax);
   }

    /**
     * Sets all four values directly with no clamping, so an hp or mp above its maximum draws
     * taller than the gauge.
     */
    public void setHpMpPlayer(int hpMax,int mpMax,int hp,int mp){
       this.mpMax = mpMax;
       this.mp = mp;
       this.hpMax = hpMax;
       this.hp = hp;
    }

}
