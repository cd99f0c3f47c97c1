/*
 * Base for battle enemies: the constructor loads one sprite sheet and places the monster so its
 * bottom edge sits at y 232 and its home x puts its right edge at 320. act(), called once per
 * frame, draws the current state and moves the monster. The action methods set state and reset
 * idx, which act() uses to step through animWalk or animIdle by hand instead of with a Sprite
 * frame sequence. States are 0 idle, 1 walk left 25 px per call, 2 walk back to xAwal, 3 knocked
 * back and 4 blinking death. Death ends in state 5, which has no case, so nothing is drawn.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class Monster {

        private Image monsterImage;
        protected Sprite monster;
        private boolean isFlipBack; //apakah monster mirror image?
        protected Graphics g;

        public int money;
        public int exp;
        public int weakness;

        public int state;
        public int hp;
        public int maxHp;
        public int atk;
        public int def;
        public int spd;
        /**
         * act() reads these arrays as animWalk[idx] and animIdle[idx], with nAnimWalk and
         * nAnimIdle as the wrap limits.
         */
        public int[] animWalk;
        public int[] animIdle;
        public int nAnimWalk;
        public int nAnimIdle;
        public int damagedFrame;
        public int deathFrame;
        /**
         * Each action method resets this to 0, so a new state starts at the first entry of its
         * array.
         */
        public int idx;
        public int x, y, xAwal, yAwal;
        //animasi damaged
        protected int vY;
        /**
         * Calls left in the death blink, counted down in state 4.
         */
        protected int deathCount;


        /**
         * x is the caller's starting position, while xAwal, the home x, is derived from width; the
         * two match only if the caller passes 320 minus width.
         */
        public Monster(Graphics g, String imageLoc, boolean isFlipBack, int width, int height, int x,int money,int exp,int weakness,int maxHp, int atk, int def, int spd, int[] animWalk, int[] animIdle, int damagedFrame, int deathFrame) {
                this.g = g;
                this.isFlipBack = isFlipBack;
                this.hp = maxHp;
                this.maxHp = maxHp;
                this.atk = atk;
                this.def = def;
                this.spd = spd;
                this.x = x;
                this.animWalk = animWalk;
                this.animIdle = animIdle;
                this.damagedFrame = damagedFrame;
                this.deathFrame = deathFrame;
                this.money = money;
                this.exp = exp;
                this.weakness = weakness;


                // The default reference pixel is the frame's top-left, so this puts the bottom
                // edge at 232; for example, height 80 gives y 152.
                this.y = 232 - height;
                this.yAwal = y;
                this.xAwal = 320 - width;
                this.idx = 0;
                this.state = 0;

                // Ten countdown steps give five painted and five blank calls in state 4.
                this.deathCount = 10;
                this.nAnimIdle = animIdle.length;
                this.nAnimWalk = animWalk.length;

                // A load failure is printed; the Sprite constructor then gets a null image and
                // throws NullPointerException.
                try {
                        monsterImage = Image.createImage(imageLoc);

                } catch (IOException ex) {
                        ex.printStackTrace();
                }
                monster = new Sprite(monsterImage, width, height);


        }
        //-----------------------monster method ------------------------------------
        public void idle(){
                state = 0;
                idx = 0;
        }
        /**
         * hp is clamped at 0, so the end of the knockback can test hp > 0 to choose between idle
         * and death.
         */
        public void damaged(int damage) {
                hp -= damage;
                if(hp<0) hp = 0;

                vY = 5;
                state = 3;
                idx = 0;
        }
        /**
         * Mirrored monsters walk back mirrored; act() restores TRANS_NONE once x passes 320.
         */
        public void goBack() {
                if (isFlipBack) {
                        monster.setTransform(Sprite.TRANS_MIRROR);
                }
                state = 2;
                idx = 0;
        }
        public void walk() {
                state = 1;
                idx = 0;
        }
        /**
         * Paints the death frame at the current position without changing state or going through
         * act().
         */
        public void drawDeathFrame(){
                monster.setRefPixelPosition(x, y);
                monster.setFrame(deathFrame);
                monster.paint(g);
        }


        public void act() {

                switch (state) {
                        case 0: //idle


                                // Idle and both walk states draw at yAwal, while knockback and
                                // death draw at y, which only the knockback moves.
                                monster.setRefPixelPosition(x, yAwal);
                                monster.setFrame(animIdle[idx]);
                                idx++;
                                if (idx >= nAnimIdle) {
                                        idx = 0;
                                }
                                monster.paint(g);
                                break;

                        case 1: //jalan
                                monster.setRefPixelPosition(x, yAwal);
                                monster.setFrame(animWalk[idx]);
                                idx++;
                                if (idx >= nAnimWalk) {
                                        idx = 0;
                                }
                                monster.paint(g);
                                // x changes after the paint, so each call shows the position from
                                // before the step.
                                x -= 25;
                                break;

                        case 2://jalan mundur -> kembali ke posisi awal
                                monster.setRefPixelPosition(x, yAwal);
                                monster.setFrame(animWalk[idx]);
                                idx++;
                                if (idx >= nAnimWalk) {
                                        idx = 0;
                                }
                                monster.paint(g);
                                x += 25;

                                // A mirrored monster keeps walking until its left edge reaches x
                                // 320, then snaps to xAwal facing forward. An unmirrored one stops
                                // as soon as it reaches xAwal.
                                if (isFlipBack) {
                                        if (x >= 320) {
                                                monster.setTransform(Sprite.TRANS_NONE);

                                                x = xAwal;
                                                idle();
                                        }
                                } else {
                                        if (x >= xAwal) {
                                                x = xAwal;
                                                idle();
                                        }
                                }
                                break;
                        case 3: //damaged
                                monster.setRefPixelPosition(x, y);
                                monster.setFrame(damagedFrame);
                                // With vY starting at 5, y sits 5, 9, 12, 14, 15, 15, 14, 12, 9, 5
                                // and then 0 px above yAwal, where the clamp ends the fall.
                                // Because the position is set before this update, each call draws
                                // the previous y.
                                y -= vY;
                                vY--;
                                x+=25;

                                if(x>=xAwal) x = xAwal;
                                if(y>=yAwal) y= yAwal;
                                // The knockback ends only when both the upward arc and the 25 px
                                // steps to the right are back at home.
                                if(x == xAwal && y == yAwal){
                                        if(hp>0){
                                                state = 0;
                                        }
                                        else{
                                                state = 4;
                                        }
                                }

                                monster.paint(g);
                                break;
                        case 4: //mati
                                if (deathCount%2 == 0) { //efek kedap kedip warna
                                        monster.setRefPixelPosition(x, y);
                                        monster.setFrame(deathFrame);
                                        monster.paint(g);
                                }
                                deathCount--;
                                // After the tenth step, state becomes 5, which the switch does not
                                // handle, so the monster is no longer drawn.
                                if (deathCount <= 0) {
                                        state = 5;
                                }
                                break;
                }


        }



}
