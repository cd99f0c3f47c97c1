/*
 * A 37 by 43 sprite that act() paints on the shared Graphics once per frame, according to state: 0
 * loops the idle frames, 1 loops the walk frames, and 2 plays a hop to the right. walk(), idle()
 * and damaged() only switch state, so act() must keep being called for anything to appear.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Ayam {
    private Image iAyam;
    private Sprite ayam;
    /**
     * Each frame is held for two calls of act(), with idx counting 0 to 3 and shared with the idle
     * sequence.
     */
    private int[] animWalk = {2,2,3,3};
    private int[] animIdle = {0,0,1,1};
    private int idx;
    private Graphics g;
    public int state;
    public int x,y,vY;
    
    public Ayam(Graphics g, int x, int y){
        this.g = g;
        this.x = x;
        this.y = y;
        try {
            iAyam = Image.createImage("/spriteAyam.png"); 
        } catch (IOException e){}
        ayam = new Sprite(iAyam,37,43);
        state = 0;
        idx = 0;
    }
    
    public void walk(){
        state = 1;
    }
    
    public void idle(){
        state = 0;
    }
    
    public void damaged(){
        state = 2;
        y = 189;
        vY = 5;
    }
    
    public void flipWalk(){
        ayam.setTransform(Sprite.TRANS_NONE);
    }

    public void restoreWalk(){
        ayam.setTransform(Sprite.TRANS_MIRROR);
    }
    
    public void act(){
        switch(state){
            case 0:
                ayam.setRefPixelPosition(x,189);
                ayam.setFrame(animIdle[idx]);
                idx++;
                if(idx >3){
                    idx = 0;
                }
                ayam.paint(g);
                break;
            case 1:
                ayam.setRefPixelPosition(x,189);
                ayam.setFrame(animWalk[idx]);
                idx++;
                if(idx >3){
                    idx = 0;
                }
                ayam.paint(g);
                break;
            // Starting from damaged() (y 189, vY 5), y goes 184, 180, 177, 175, 174, 174, 175 and
            // then back down as vY drops each call, while x gains 25; state returns to 0 only once
            // both clamps hold.
            case 2:
                ayam.setRefPixelPosition(x,y);
                ayam.setFrame(4);
                y-=vY;
                vY--;
                x+=25;
                ayam.paint(g);
                if(x>=283){
                    x = 283;
                }
                if(y>=189){
                    y = 189;
                }
                if(x == 283 && y == 189){
                    state = 0;
                }
                break;
        }
    }
}
