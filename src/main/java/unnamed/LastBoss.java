/*
 * Animates a boss through phases chosen by the state field, and each act call advances one frame
 * and paints it to g. goBack starts an attack that ends with a walk back to xAwal and then idle.
 * Knock-back returns the boss to idle or, once hp is spent, to blinking and then state 5, where
 * act draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LastBoss extends Monster
{
    public Image iWalk, iAttack, iDamaged;
    public Sprite sWalk, sAttack;
    /**
     * Ten entries: frames 0 and 1 each show for two ticks, then frame 2 is held for six.
     */
    public int[] animAttack = new int[]{0,0,1,1,2,2,2,2,2,2};
    
    public LastBoss(Graphics gIn)
    {
        super(gIn, "/BossTerakhirIdle.png", false, 56, 102, 240, 0, 0, 0, 30000, 50, 80, 40, new int[]{1,2,3,3,2,1,0,0}, new int[]{0,0,1,1}, 3, 4);
        
        try
        {
            iWalk = Image.createImage("/BossTerakhirJalan.png");
            iAttack = Image.createImage("/BossTerakhirAttack.png");
            iDamaged = Image.createImage("/BossTerakhirDamaged.png");
        }catch(Exception e){e.printStackTrace();}
        
        sWalk = new Sprite(iWalk, 80, 103); 
        sAttack = new Sprite(iAttack, 80, 120);
        
        sWalk.setFrameSequence(animWalk);
        sAttack.setFrameSequence(animAttack);
        monster.setFrameSequence(animIdle);
        
        // Mirroring flips each frame about its top-left reference pixel, so act adds the 80-pixel
        // frame width to x to keep the left edge at x.
        sWalk.setTransform(Sprite.TRANS_MIRROR);
        sAttack.setTransform(Sprite.TRANS_MIRROR);
        monster.setTransform(Sprite.TRANS_MIRROR);
    }
    
    /**
     * Resetting to index 0 replays the whole attack. Left at 9, act would skip straight to walking
     * back.
     */
    public void goBack()
    {
        state = 2;
        sAttack.setFrame(0);
    }
    
    public void act()
    {
        // states: 0 idle, 1 advancing, 2 attacking then walking back, 3 knocked back, 4 dying (blinking)
        switch(state)
        {
            case 0:
                monster.setRefPixelPosition(x+56,130);
                monster.nextFrame();
                monster.paint(g);
                break;
            case 1:
                sWalk.setRefPixelPosition(x+80,130);
                sWalk.nextFrame();
                sWalk.paint(g);
                x -= 25;
                break;
            case 2:
                // getFrame returns the index into animAttack, so the attack paints for nine ticks,
                // and the walk back starts once index 9 is reached.
                if(sAttack.getFrame() < 9)
                {
                    sAttack.setRefPixelPosition(x+80,112);
                    sAttack.nextFrame();
                    sAttack.paint(g);   
                }
                else
                {
                    sWalk.setRefPixelPosition(x+80, 130);
                    sWalk.nextFrame();
                    sWalk.paint(g);
                    x += 25;
                    if(x>=xAwal)
                    {
                        x = xAwal;
                        state = 0;
                    }
                }
                                
                break;
            case 3:
                // vY drops by one each tick, so y rises and then falls. With vY at 2, y moves by
                // -2, -1, 0, +1 and keeps going until it is clamped at yAwal.
                y -= vY;
                vY--;
                x += 25;
                if(x >= 264) x = 264;
                if(y >= yAwal) y = yAwal;
                if(x==264 && y==yAwal)
                {
                    x = xAwal;
                    if(hp > 0) state = 0;
                    else state = 4;
                }
                g.drawImage(iDamaged, x, y, 0);
                break;
            case 4:
                // Painting only on even counts makes the dying boss blink.
                if(deathCount%2==0)
                    g.drawImage(iDamaged, x, 130, 0);
                deathCount--;
                if(deathCount<=0)
                    state = 5;
                break;
        }
    }
}
