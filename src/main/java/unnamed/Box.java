/*
 * Selectable slot background drawn at (x, y) in one of two images: hover() marks it active so
 * drawBox() uses the selected image, and deHover() switches back. Subclasses call drawBox() first
 * and then draw their own icon inset by 5 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Box {
    protected Graphics g;
    
    protected Image box;
    protected Image selected;
    public int x,y;
    protected boolean active;
    
    public Box(Graphics g,int x, int y){
        this.g = g;
        this.x = x;
        this.y = y;
        active = false;
        
        try {
            box = Image.createImage("/boxSkillBG.png");
            selected = Image.createImage("/SkillButtonSelected.png");
        } catch (Exception e) {
        }
    }
    
    public void drawBox(){
        if(active){
            g.drawImage(selected, x, y, 0);
        }else{
            g.drawImage(box, x, y, 0);
        }
    }
    public void hover(){
        active = true;
    }
    
    public void deHover(){
        active = false;
    }
}
