/*
 * Draws one NPC sprite cut into 35 by 75 frames at a fixed top-left point. idle() and talk() set
 * the state, and act(), called once per frame, paints frame 0 while idle or steps the talk
 * sequence 0,0,1,1 while talking.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class NPC {

        private Image iNpc;
        private Sprite sNpc;
        private int[] animTalk = {0,0,1,1};
        private Graphics g;

        private int x,y,state;

        public NPC(Graphics g, int x, int y,String namaImage) {
                this.g = g;
                this.x = x;
                this.y = y;
                this.state = 0; //diam
                // A load failure is silently ignored, leaving iNpc null for the Sprite constructor
                // below, which then throws NullPointerException.
                try {
                        iNpc = Image.createImage(namaImage);
                } catch (Exception e) {
                }
                sNpc = new Sprite(iNpc, 35, 75);
                sNpc.setFrameSequence(animTalk);

        }

        public void idle(){
                state = 0;
        }
        public void talk(){
                state = 1;
        }

        public void act(){
                switch(state){
                        case 0:
                                sNpc.setRefPixelPosition(x, y);
                                sNpc.setFrame(0);
                                sNpc.paint(g);
                                break;
                        case 1:
                                sNpc.setRefPixelPosition(x, y);
                                // nextFrame wraps to the start of the sequence, so talking loops
                                // for as long as state stays 1.
                                sNpc.nextFrame();
                                sNpc.paint(g);
                                break;
                }

        }
}
