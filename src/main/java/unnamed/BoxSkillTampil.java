/*
 * Slot that can show one of four fixed skill icons, all loaded once in the constructor. Each draw
 * method paints the background through drawBox(), so the hover state still picks the plain or
 * selected image, then draws its icon 5 pixels in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoxSkillTampil extends Box {
    private Image skillBerserk;
    private Image skillAgility;
    private Image skillFire;
    private Image skillIce;

    public BoxSkillTampil(Graphics g,int x,int y){
        super(g,x,y);
        // The icons load in one try block, so a failure leaves that icon and the ones after it
        // null.
        try {
            skillBerserk = Image.createImage("/iconSkill2.png");
            skillAgility = Image.createImage("/iconSkill3.png");
            skillFire = Image.createImage("/iconPedangApi.png");
            skillIce = Image.createImage("/iconSkill1.png");
        } catch (Exception e) {
        }
    }

    public void drawBerserk(){
        drawBox();
        g.drawImage(skillBerserk, x + 5, y + 5, 0);
    }
    public void drawAgility(){
        drawBox();
        g.drawImage(skillAgility, x + 5, y + 5, 0);
    }
    public void drawFire(){
        drawBox();
        g.drawImage(skillFire, x + 5, y + 5, 0);
    }
    public void drawIce(){
        drawBox();
        g.drawImage(skillIce, x + 5, y + 5, 0);
    }
}
