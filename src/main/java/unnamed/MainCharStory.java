/*
 * Draws the story-scene hero from two parallel sprite sets, plain and upgraded, and isUpgraded
 * picks which set act() paints on each call. Both sets share the same frame sequences and are
 * rewound together. Callers move the character by writing the public x, y and state fields or by
 * calling an action method, then call act() once per frame. Attack, knockback and item use end on
 * their own: attack hands over to the walk-back state, which idles at x 0, while knockback and
 * item use return straight to idle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Player character for story scenes. The action methods set state and rewind the sprites they
 * start, and act() draws and advances one frame per call. The states are 0 idle, 1 walk in
 * place, 2 walk back to x 0, 3 attack, 4 knocked back, 5 item use, 6 sekarat, 7 ngintip, 8 korek
 * and -1 draw nothing.
 */
public class MainCharStory {

    /**
     * Plain-set sheets; the fields ending in 2 hold the upgraded sheets, which the constructor
     * cuts into frames of the same sizes.
     */
    private Image idle1;
    private Image attack1;
    private Image sekarat1;
    private Image heal1;
    private Image walk1;
    private Image damaged1;

    private Image idle2;
    private Image attack2;
    private Image sekarat2;
    private Image heal2;
    private Image walk2;
    private Image damaged2;

    /**
     * Effect sheets are shared by both sets and painted after the body sprite, so they appear on
     * top of it.
     */
    private Image efekHealHP;
    private Image efekHealMP;
    private Image efekSabet;
    private Image efekSabetApi;
    private Image efekDamage;

    /**
     * Drawn whole in state 7, while ngorek is cut into 34 by 58 frames for state 8.
     */
    private Image ngintip;
    private Image ngorek;


    private Sprite sIdle1;
    private Sprite sAttack1;
    protected Sprite sSekarat1;
    private Sprite sHeal1;
    private Sprite sWalk1;
    

    private Sprite sIdle2;
    private Sprite sAttack2;
    protected Sprite sSekarat2;
    private Sprite sHeal2;
    private Sprite sWalk2;
    
    private Sprite sEfekHealHP;
    private Sprite sEfekHealMP;
    private Sprite sEfekSabet;
    private Sprite sEfekSabetApi;
    private Sprite sEfekDamage;

    private Sprite sNgorek;

    /**
     * Sequences list sheet frame indices, and a repeated index holds that frame for two act()
     * calls. animAttack has 10 entries, so act() stops advancing the attack at sequence position
     * 9.
     */
    private int animIdle[]= {0,0,1,1};
    private int animAttack[]= {0,0,1,1,2,2,2,2,2,2};
    /**
     * Six calls on frame 0, then seven on frame 1, then nextFrame wraps and the pair repeats.
     */
    private int animSekarat[]={0,0,0,0,0,0,1,1,1,1,1,1,1};
    private int animHeal[]= {0,0,1,1,2};
    private int animWalk[]= {1,2,3,3,2,1,0,0};
    /**
     * Effects are stepped before they are painted, so position 0 is never shown after a rewind.
     * act() stops painting them once they reach their last position: 5 here and 6 for
     * animSabetSkill.
     */
    private int animSabet[]= {0,0,1,1,2,3};
    private int animSabetSkill[]= {0,0,1,1,2,3,4};
    private int animEfekHeal[]= {0,1,2,3,4};
    private int animEfekDamage[]= {0,0,1,1,2,2};


    protected Graphics g;
    public boolean isUpgraded;

    public int state;
    /**
     * 0 selects the plain slash effect in state 3 and 1 the fire effect; attack() and fireBlade()
     * set it.
     */
    private int skillCode;
    /**
     * True while the knockback arc is still rising; act() clears it when vY reaches 0.
     */
    private boolean isNaek;
    /**
     * Knockback speed in pixels per frame, subtracted from y while rising and added while falling.
     */
    private int vY;
    /**
     * itemCode 0 plays the HP heal effect and 1 the MP one; itemCastCounter is how many times that
     * effect plays through, 1 to 4.
     */
    private int itemCode, itemCastCounter;

    public int x;
    public int y;

    /**
     * Set to 30 px right of x when the hit lands, so the hit effect stays in place while the body
     * slides left.
     */
    private int xDamage;

    public MainCharStory(Graphics g,boolean isUpgraded,int x, int y) {

            this.g = g;
            this.x = x;
            this.y = y;

            this.isUpgraded = isUpgraded;
            this.state = 0;
            this.skillCode = 0;
            // A failure while loading or cutting any sheet is printed and ends this block early,
            // so every sprite after that point stays null.
            try {
                  idle1 = Image.createImage("/MainCharIdle.png");
                  attack1 = Image.createImage("/spriteSheetAttack.png");
                  sekarat1 = Image.createImage("/spriteSheetSekarat.png");
                  heal1 = Image.createImage("/mainCharUseItem.png");
                  walk1 = Image.createImage("/MainCharWalk.png");
                  damaged1 = Image.createImage("/damaged.png");

                  idle2 = Image.createImage("/CharUpgradeIdle.png");
                  attack2 = Image.createImage("/CharUpgradeAttack.png");
                  sekarat2 = Image.createImage("/CharUpgradeSekarat.png");
                  heal2 = Image.createImage("/CharUpgradeUseItem.png");
                  walk2 = Image.createImage("/CharUpgradeJalan.png");
                  damaged2 = Image.createImage("/CharUpgradeDamaged.png");

                  efekHealHP = Image.createImage("/spriteSheetUseHealHP.png");
                  efekHealMP = Image.createImage("/spriteSheetUseHealMP.png");
                  efekSabet = Image.createImage("/efekBiasa.png");
                  efekSabetApi = Image.createImage("/EfekApi.png");
                  efekDamage = Image.createImage("/efekDamage.png");

                  ngintip = Image.createImage("/ngintipSumur.png");
                  ngorek = Image.createImage("/spriteSheetKorek2Sumur.png");

                  // Frame width and height per sheet; the Sprite constructor throws unless each
                  // sheet's pixel size is a whole multiple of these.
                  sIdle1 = new Sprite(idle1,56,102);
                  sAttack1 = new Sprite(attack1,80,120);
                  sSekarat1 = new Sprite(sekarat1,58,98);
                  sHeal1 = new Sprite(heal1,62,100);
                  sWalk1 = new Sprite(walk1,80,103);

                  sIdle2 = new Sprite(idle2,56,102);
                  sAttack2 = new Sprite(attack2,80,120);
                  sSekarat2 = new Sprite(sekarat2,58,98);
                  sHeal2 = new Sprite(heal2,62,100);
                  sWalk2 = new Sprite(walk2,80,103);
                  
                  sEfekHealHP = new Sprite(efekHealHP,80,105);
                  sEfekHealMP = new Sprite(efekHealMP,80,105);
                  sEfekSabet = new Sprite(efekSabet,80,120);
                  sEfekSabetApi = new Sprite(efekSabetApi,80,120);
                  sEfekDamage = new Sprite(efekDamage,63,56);

                  sNgorek = new Sprite(ngorek,34,58);

                  // Sequences are shared between the two sets, so setFrame and getFrame count
                  // positions in these arrays, not sheet frames.
                  sIdle1.setFrameSequence(animIdle);
                  sIdle2.setFrameSequence(animIdle);
                  sAttack1.setFrameSequence(animAttack);
                  sAttack2.setFrameSequence(animAttack);
                  sSekarat1.setFrameSequence(animSekarat);
                  sSekarat2.setFrameSequence(animSekarat);
                  sHeal1.setFrameSequence(animHeal);
                  sHeal2.setFrameSequence(animHeal);
                  sWalk1.setFrameSequence(animWalk);
                  sWalk2.setFrameSequence(animWalk);
                  sEfekHealHP.setFrameSequence(animEfekHeal);
                  sEfekHealMP.setFrameSequence(animEfekHeal);
                  sEfekSabet.setFrameSequence(animSabet);
                  sEfekSabetApi.setFrameSequence(animSabetSkill);
                  sEfekDamage.setFrameSequence(animEfekDamage);

                  // Korek reuses the idle two-step hold sequence.
                  sNgorek.setFrameSequence(animIdle);


            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    public void ngintip(){
        state = 7;
    }
    public void korek(){
        state = 8;
    }
    /**
     * State -1 matches no case in act(), so nothing is drawn until another action sets a state.
     */
    public void ilang(){
        state = -1;
    }
    /**
     * Affects states 1 and 2, which both draw the walk sprites, until restoreWalk() is called.
     */
    public void flipWalk(){
        sWalk1.setTransform(Sprite.TRANS_MIRROR);
        sWalk2.setTransform(Sprite.TRANS_MIRROR);
    }
    public void restoreWalk(){
        sWalk1.setTransform(Sprite.TRANS_NONE);
        sWalk2.setTransform(Sprite.TRANS_NONE);
    }
    /**
     * Clears any mirror left by flipIdle() before returning to state 0.
     */
    public void idle(){
        sIdle1.setTransform(Sprite.TRANS_NONE);
        sIdle2.setTransform(Sprite.TRANS_NONE);
        state = 0;
    }
    /**
     * The sekarat sprites are not rewound, so the loop resumes where it last stopped.
     */
    public void sekarat(){
        state = 6;
    }
    /**
     * Rewinds the body and effect sprites. skillCode 0 selects the plain slash effect in act().
     */
    public void attack(){
        state = 3;
        sAttack1.setFrame(0);
        sAttack2.setFrame(0);
        sEfekSabet.setFrame(0);
        skillCode = 0;
    }
    /**
     * Shares the body rewind with attack() but rewinds the fire effect and sets skillCode 1, so
     * state 3 draws that effect instead.
     */
    public void fireBlade(){
        state = 3;
        sAttack1.setFrame(0);
        sAttack2.setFrame(0);
        sEfekSabetApi.setFrame(0);
        skillCode = 1;
    }
    /**
     * Starts the arc from y 134, rising at 5 px per frame, with the hit effect rewound.
     */
    public void damaged(){
        
        isNaek=true;
        state = 4;
        y = 134;
        vY = 5;
        xDamage = x +30;
        sEfekDamage.setFrame(0);
    }


    public void walk(){
        state = 1;
    }
    public void flipIdle(){
        sIdle1.setTransform(Sprite.TRANS_MIRROR);
        sIdle2.setTransform(Sprite.TRANS_MIRROR);
        state = 0;
    }
    /**
     * Rewinds the item pose and both heal effects, so each use plays them from the start.
     */
    private void resetItem(){
        sHeal1.setFrame(0);
        sHeal2.setFrame(0);
        sEfekHealHP.setFrame(0);
        sEfekHealMP.setFrame(0);
    }
    /**
     * The four fruit methods use itemCode 0 and differ only in itemCastCounter, from 1 for apple
     * up to 4 for dragon fruit; the milk methods follow the same pattern with itemCode 1.
     */
    public void useApple(){
        itemCode = 0;
        itemCastCounter = 1;
        state = 5;
        resetItem();
    }
    public void useBanana(){
        itemCode = 0;
        itemCastCounter = 2;
        state = 5;
        resetItem();
    }
    public void useMelon(){
        itemCode = 0;
        itemCastCounter = 3;
        state = 5;
        resetItem();
    }
    public void useDragonFruit(){
        itemCode = 0;
        itemCastCounter = 4;
        state = 5;
        resetItem();
    }
    public void useMilk(){
        itemCode = 1;
        itemCastCounter = 1;
        state = 5;
        resetItem();
    }
    public void useChocolateMilk(){
        itemCode = 1;
        itemCastCounter = 2;
        state = 5;
        resetItem();
    }
    public void useStrawberyMilk(){
        itemCode = 1;
        itemCastCounter = 3;
        state = 5;
        resetItem();
    }
    public void useGoldenMilk(){
        itemCode = 1;
        itemCastCounter = 4;
        state = 5;
        resetItem();
    }
    

    /**
     * Handles one frame per call: a case positions its sprite, steps it and paints, so the frame
     * shown is the one just stepped to.
     */
    public void act(){
        switch(state){
            case 0:
                if (isUpgraded) {
                    // With no reference pixel defined, this places the sprite's top-left corner at
                    // (x, 130). Each state uses its own fixed top y.
                    sIdle2.setRefPixelPosition(x, 130);
                    sIdle2.nextFrame();
                    sIdle2.paint(g);
                }
                else{
                    sIdle1.setRefPixelPosition(x, 130);
                    sIdle1.nextFrame();
                    sIdle1.paint(g);
                }
                break;
            // Walks in place, since x is not changed here; callers move the character themselves.
            case 1:
                if (isUpgraded) {
                    sWalk2.setRefPixelPosition(x, 130);
                    sWalk2.nextFrame();
                    sWalk2.paint(g);
                }
                else{
                    sWalk1.setRefPixelPosition(x, 130);
                    sWalk1.nextFrame();
                    sWalk1.paint(g);
                }
                break;
            // Moves 25 px left per call, and x can go below 0 for one drawn frame. From x 60 it
            // draws at 60, 35, 10 and -15, then the next call clamps x to 0 and switches to idle.
            case 2:
                if (isUpgraded) {
                    sWalk2.setRefPixelPosition(x, 130);
                    sWalk2.nextFrame();
                    sWalk2.paint(g);
                }
                else{
                    sWalk1.setRefPixelPosition(x, 130);
                    sWalk1.nextFrame();
                    sWalk1.paint(g);
                }
                if( x > 0){
                    x-=25;
                }
                else{
                    x=0;
                    state = 0;
                }
                break;
            // The body paints positions 1 to 9, still painting on the call that reaches 9, then
            // hands over to state 2 to walk back. The effect stops painting after its last
            // position, so it finishes earlier.
            case 3:
                if (isUpgraded) {
                    sAttack2.setRefPixelPosition(x, 112);
                    if(sAttack2.getFrame() < 9) sAttack2.nextFrame();
                    else state = 2;
                    sAttack2.paint(g);
                }
                else{
                    sAttack1.setRefPixelPosition(x, 112);
                    if(sAttack1.getFrame() < 9) sAttack1.nextFrame();
                    else state = 2;
                    sAttack1.paint(g);
                }
                // attack() and fireBlade() share the body animation and differ only in this effect
                // choice.
                if (skillCode == 1) {
                    sEfekSabetApi.setRefPixelPosition(x, 112);
                    if(sEfekSabetApi.getFrame() < 6){
                        sEfekSabetApi.nextFrame();
                        sEfekSabetApi.paint(g);
                    }
                }
                else{
                    sEfekSabet.setRefPixelPosition(x, 112);
                    if(sEfekSabet.getFrame() < 5){
                        sEfekSabet.nextFrame();
                        sEfekSabet.paint(g);
                    }
                }

                break;
            case 4:
                if(x>0){
                    x-=25;
                }
                else{
                    x=0;
                }


                // From damaged() the arc gives y 129, 125, 122, 120, 119 while rising, then 119,
                // 120, 122, 125, 129, 134 while falling. After landing, y is clamped at 134 on
                // each further call.
                if(isNaek){
                    y -= vY;
                    vY--;
                    if(vY<=0){
                        isNaek = false;
                    }
                }
                else{
                    y += vY;
                    vY++;
                    if(y>=134){
                        y=134;
                    }
                }
                if(isUpgraded){
                    // Anchor 0 is treated as top-left, so the hurt pose is placed by its top-left
                    // corner at (x, y).
                    g.drawImage(damaged2, x, y, 0);
                }else{
                    g.drawImage(damaged1, x, y, 0);
                }

                // Paints positions 1 to 5 of the damage sequence and then stops, even if the
                // knockback is still running.
                if(sEfekDamage.getFrame() < 5){
                    sEfekDamage.setRefPixelPosition(xDamage, 176);
                    sEfekDamage.nextFrame();
                    sEfekDamage.paint(g);
                }

                // Leaves the state only after the fall has landed and the slide has reached 0, so
                // from a large x the pose keeps sliding along the ground.
                if(y == 134 && x ==0){
                    state = 0;
                }
                break;
            // Item use has two phases: the body pose plays to position 4 and holds there, then the
            // chosen heal effect plays on top. Each time the effect sits at position 4 with
            // itemCastCounter above 1, the counter drops and nextFrame wraps it to 0 for another
            // pass. At 1, state returns to 0 after one last paint, so melon with counter 3 plays
            // the effect three times.
            case 5:
                if (isUpgraded) {
                    sHeal2.setRefPixelPosition(x, 132);
                    if(sHeal2.getFrame() < 4){
                        sHeal2.nextFrame();
                        sHeal2.paint(g);
                    }
                    else{
                        sHeal2.paint(g);
                        if (itemCode == 0) {
                            sEfekHealHP.setRefPixelPosition(x, 127);
                            if(sEfekHealHP.getFrame() < 4) {
                                sEfekHealHP.nextFrame();
                            }
                            else if(itemCastCounter >1){
                                itemCastCounter--;
                                sEfekHealHP.nextFrame();
                            }
                            else{
                                state = 0;
                            }
                            sEfekHealHP.paint(g);
                        }
                        else if (itemCode == 1) {
                            sEfekHealMP.setRefPixelPosition(x, 127);
                            if(sEfekHealMP.getFrame() < 4){
                                sEfekHealMP.nextFrame();
                            }
                            else if(itemCastCounter >1){
                                itemCastCounter--;
                                sEfekHealMP.nextFrame();
                            }
                            else{
                                state = 0;
                            }
                            sEfekHealMP.paint(g);
                        }

                    }
                }
                else{
                    sHeal1.setRefPixelPosition(x, 132);
                    if(sHeal1.getFrame() < 4){
                        sHeal1.nextFrame();
                        sHeal1.paint(g);
                    }
                    else{
                        sHeal1.paint(g);
                        if (itemCode == 0) {
                            sEfekHealHP.setRefPixelPosition(x, 127);
                            if(sEfekHealHP.getFrame() < 4) {
                                sEfekHealHP.nextFrame();
                            }
                            else if(itemCastCounter >1){
                                itemCastCounter--;
                                sEfekHealHP.nextFrame();
                            }
                            else{
                                state = 0;
                            }
                            sEfekHealHP.paint(g);
                        }
                        else if (itemCode == 1) {
                            sEfekHealMP.setRefPixelPosition(x, 127);
                            if(sEfekHealMP.getFrame() < 4){
                                sEfekHealMP.nextFrame();
                            }
                            else if(itemCastCounter >1){
                                itemCastCounter--;
                                sEfekHealMP.nextFrame();
                            }
                            else{
                                state = 0;
                            }
                            sEfekHealMP.paint(g);
                        }

                    }

                }
               

                break;
            // nextFrame wraps, so the sekarat loop repeats until another action changes state.
            case 6:
                if (isUpgraded) {
                    sSekarat2.setRefPixelPosition(x, 134);
                    sSekarat2.nextFrame();
                    sSekarat2.paint(g);
                }
                else{
                    sSekarat1.setRefPixelPosition(x, 134);
                    sSekarat1.nextFrame();
                    sSekarat1.paint(g);
                }
                break;
            // A static image with its top at y 125; nothing advances in this state.
            case 7:
                g.drawImage(ngintip, x, 125, 0);
                break;
            // Only sNgorek is painted in this state, with its top at y 174, looping the idle
            // two-step sequence.
            case 8:
                sNgorek.setRefPixelPosition(x, 174);
                sNgorek.nextFrame();
                sNgorek.paint(g);
                break;
        }
    }

}
