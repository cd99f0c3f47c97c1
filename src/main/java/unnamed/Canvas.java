/*
 * Runs the whole game on one thread. run() loops forever, and each pass draws one 320x240 frame
 * into iImage according to state and its sub-states, copies it to the screen (turned a quarter
 * turn on portrait displays) and sleeps 60 ms. Key and pointer callbacks only record input; the
 * isXPressed methods read it during the frame, and the loop clears it afterwards. Battles pick
 * monsters by battleCount, order turns with two filling meters and resolve queued action codes in
 * playerTurn and enemyTurn, while itungNext picks the scene that follows each one. Fades share
 * opacityTransisi, and progress lives in 26 decimal-text records.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import InneractiveSDK.IADView;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Canvas extends GameCanvas implements Runnable{
    /**
     * The MIDlet that owns this canvas. The code uses it to quit through destroyApp, to open links
     * with platformRequest, and as the argument of the banner-ad request.
     */
    private BeyondTheWell parent;
    /**
     * Runs run(). It is created in the constructor but only started by start().
     */
    private Thread thread;
    /**
     * The canvas's own graphics and the only target that reaches the display. Every pass copies
     * iImage, or iPause while paused, onto it before flushGraphics.
     */
    private Graphics gOutput;
    /**
     * A second Graphics on iImage that is handed to the font classes, so text and shapes land in
     * the same frame. Because it is a separate object, colour changes made on gImage do not affect
     * it.
     */
    private Graphics gText; 
    private Graphics gImage;
    /**
     * Graphics pair on iPause, used only by the pause screen in the same way as gImage and gText.
     */
    private Graphics gPauseImage;
    private Graphics gPauseText;
    /**
     * The 320x240 frame buffer that every screen draws into. All coordinates in this class are in
     * this fixed space, whatever the real screen size.
     */
    private Image iImage;
    /**
     * Separate buffer for the pause screen, so the last game frame in iImage stays untouched and
     * reappears when play resumes.
     */
    private Image iPause;
    /**
     * isNaek is the up/down toggle of the splash wobble. noConnection is set when the ad request
     * returns nothing. selectAds is true while the GO button of the ad screen is chosen.
     */
    private boolean isNaek,noConnection,selectAds;
    /**
     * Result of the banner-ad request: element 0 is the banner Image and element 1 is the target
     * URL String.
     */
    private Vector ads;
    private String url;
    private Image banner;
    /**
     * Size of the banner, used to centre it and to place the two buttons below it.
     */
    private int width, height;
    /**
     * Key codes stored as Integers. pressed holds the keys currently down. released collects keys
     * let go since the last frame and is emptied at the end of each loop pass, so a press and
     * release that both fall between two frames is still seen once.
     */
    private Vector pressed, released;
    /**
     * Open only inside loadData and saveData; getData and addRecord read and write through it.
     */
    private RecordStore rs = null;
    private boolean saveDataExist;
    /**
     * Scratch buffer and its length for one record in getData and addRecord.
     */
    private byte[] recData;
    private int lenData;
    /**
     * Name of the single store that holds the save. saveData deletes and rebuilds it on every
     * save.
     */
    static final String REC_STORE = "BeyondTheWellSaveData";
            
    private Image iSplashLogo;
    private Image iLogo;
    /**
     * Background layers. drawBg uses the Terang set for chapter 1 and the Gelap set for chapter 2.
     * iLangit and iAwan are the sky tiles and clouds of the tower and the menus.
     */
    private Image iRumput, iAwan, iLangit, iPohonCemara, iSemak, iSumur;
    private Image iPohonTerang,iLangitTerang;
    private Image iRumputGelap,iPohonGelap,iLangitGelap;
    /**
     * Tower pieces for drawBg and drawPintu.
     */
    private Image pintu, jendela, tembok, lantai, tanda;
    /**
     * Wall tile sprite cut into 82x52 frames; drawBg picks a frame for each tile from randomBata.
     */
    private Sprite sTembok;
    /**
     * Touch control images: the pad, the pressed arrows, and the OK and pause buttons in their
     * normal and pressed looks.
     */
    private Image iAtas,iKanan,iBawah,iKiri,iOKPush,iOKReleased,iArah,iPauseReleased,iPausePush;
    private Image popUp, kursorGaris, iButton, iKursorButton;
    private Image eldwin, jefvin,  owngames, iDialog, takoTribeText, iHotel, iShop,iShopText,iNPCDialog,iBoxDuit;
    /**
     * Banner texts of the battle intro and the victory screen.
     */
    private Image iEnemyText,iDefeatedText,iSpottedText;
    private Image takoTribeKnight, takoTribeMage, takoTribeDoctor;
    /**
     * Companion sprites cut into 33-pixel-wide frames. Frame 1 is shown only when yGerakTakoTribe
     * hits one set value, which gives a brief pose once per bob cycle.
     */
    private Sprite sTakoTribeKnight, sTakoTribeMage, sTakoTribeDoctor;
    /**
     * Pieces of the stat and quantity pop-ups, plus iIkanTewas, which stays at the foe's place
     * after the chapter 2 boss.
     */
    private Image iBoxKosong,iButtonPlus,iButtonMinus,iButtonDoublePlus,iButtonDoubleMinus,iButtonSelected,iButtonDoubleSelected,iIkanTewas;
    /**
     * Bitmap font drawers. Each takes the Graphics to draw on, which here is always gText or
     * gPauseText.
     */
    private clsFont kuningText;
    private clsFont2 kuningTitle;
    private clsFont3 itemText;
    private clsFont4 itemTitle;
    private clsFont7 putihTitle;
    /**
     * Full-screen overlay of 320 * 240 = 76800 ARGB pixels, refilled with one colour before each
     * dimming draw.
     */
    private int[] rgbPixel;
    /**
     * opacity is the ARGB value used to fill rgbPixel. opacityTransisi is the alpha that the fade
     * helpers step by 63; callers reset it after each fade.
     */
    private int opacity, opacityTransisi;
    /**
     * Chooses between the two options of every yes/no box: true puts the cursor under the left
     * option. The left option is OK in some boxes and Khong in others, so each caller reads the
     * flag for its own box.
     */
    private boolean selectYesNo;
    /**
     * transisiState is the sub-state of the current screen (fade-in, active, fade-out and others),
     * and its meaning differs per state. countDelay is a general frame countdown. yLogo and
     * xButton place the logo and the menu buttons.
     */
    private int transisiState, countDelay, yLogo, xButton;
    /**
     * Walking direction of the main-menu pair: true while they move right.
     */
    private boolean playerIsRightMainMenu;
    /**
     * xDialog is the x of the sliding opening-story dialog. The five d counters are repeat
     * counters for held keys, one per physical key group (see isLeftPressed).
     */
    private int xDialog, dUp, dDown, dLeft, dRight, dFire;
    private boolean creditDisplayed;
    /**
     * Scroll counts of the three opening-story layers, which move 2, 3 and 4 pixels per count.
     * Each wraps after a whole number of tile spacings (400, 330 and 84 pixels), so the scroll
     * never jumps.
     */
    private int scrollCount1, scrollCount2, scrollCount3;
    /**
     * HUD bars for the hero and the current foe. Their x is slid on and off screen by the battle
     * and NPC screens.
     */
    private BarHPPlayer barHpPlayer;
    private BarHp barHpMusuh;
        
    /**
     * x of iSumur in the opening story. The ending reuses it as the x of the sliding credit
     * panels.
     */
    private int xSumur;
    
    /**
     * Battle HUD boxes: 0 active skill (fire/ice), 1 passive skill (berserk/agility), 2 HP items,
     * 3 MP items. selectedSkillBox is the one drawn with the hover frame.
     */
    private SkillBox[] skillBoxs;
    private int selectedSkillBox;
    /**
     * Pools of three floating numbers: listDamaged for hits taken and listAttack for hits dealt.
     * damageCount and attackCount name the slot the next number reuses.
     */
    private UIDamage[] listDamaged, listAttack;
    public int damageCount, attackCount;
    /**
     * Random background offsets. In tower backgrounds posPohon is not a tree offset but the
     * drifting cloud offset, which drawBg lowers each frame.
     */
    private int posLangit, posPohon;
    /**
     * Single generator for every roll: monsters, damage spread, events, ties, the element change
     * and the background.
     */
    private Random rand;
    		    
    /**
     * Positions and cursors shared by several screens. xText1 and xText2 place the sliding banner
     * texts, and textDelay times their hold and the results list. xKursor and yKursor are the grid
     * cursor. xDialogNPC and yBoxDuit slide the NPC box and the gold box. shopKursorX and
     * shopKursorY drive the quantity and stat pop-ups. countItem is the quantity to buy.
     */
    private int xText1,xText2, textDelay,xKursor,yKursor, xDialogNPC,yBoxDuit,shopKursorX, shopKursorY, countItem;
    
    /**
     * Skill icon drawn inside the level-up notices.
     */
    private BoxSkillTampil iconSkill;
    
    /**
     * Inn keeper and shopkeeper sprites, drawn at fixed spots in states 6 and 7.
     */
    private NPC purple;
    private NPC  blue;
    
    /**
     * Shop tab: true lists equipment, false shows the item grid.
     */
    private boolean isViewEquip;
    /**
     * Sub-state of the pop-ups over the shop and the companion choosers; 0 means browsing with no
     * pop-up open.
     */
    public int shopState;
    /**
     * Item grid: row 0 holds HP items, row 1 MP items and row 2 stat gems, with columns 48 pixels
     * apart. The cursor column xKursor is one more than the grid column, because cursor column 0
     * is the side menu.
     */
    private BoxItem[][] itemShopList;
    /**
     * One entry each for sword, armour and shoes, each holding that slot's nine-step upgrade
     * tables.
     */
    private BoxEquip[] equipShopList;
    /**
     * Framed box drawn behind the companion in drawTakoLevelUpBox.
     */
    private Box dispBox;
    /**
     * The three panels of the companion chooser, 54 pixels apart.
     */
    private Box[] takoBox;
    /**
     * Bob offset of the companion sprites. It climbs past 6, restarts at 5 going down, falls past
     * -6, and restarts at -5 going up.
     */
    private int yGerakTakoTribe;
    private boolean takoTribeNaek;
    /**
     * Wall frame (0 or 1) for each tile of the 2 rows by 5 columns of tower bricks, re-rolled for
     * each battle.
     */
    private int[][] randomBata = new int[2][5];
    /**
     * True while the current story leads into or through a boss battle. itungNext reads it to tell
     * the boss intro from the boss ending, and a defeat clears it.
     */
    private boolean bossFight;
    /**
     * Set for the final boss: drawBg then shows iSumur and drawPintu leaves out the right-hand
     * door.
     */
    private boolean isLastBoss;
    /**
     * Step counter of the final credits and end texts in tanganinStoryTerakhir.
     */
    public int creditsCount;
    /**
     * True on portrait screens. Each frame is then copied turned 90 degrees, touch points are
     * mapped back, and the direction keys are remapped.
     */
    private boolean isRotated;
    
    /**
     * While true, run() shows only the pause menu and no screen logic advances.
     */
    private boolean isPaused;
    /**
     * Pause menu row: 0 resume, 1 sound, 2 main menu.
     */
    private int pauseKursor;
    /**
     * Set when the opening story hands over to chapter 1, so that prepareGame counts battles from
     * zero; prepareGame clears it.
     */
    private boolean isNewGame;
    /**
     * Last roll, kept for the branch checks that follow it in the same method.
     */
    private int hasilRandom;
    /**
     * Battles still to fight before itungNext rolls for an event. Each event refills it with 1 to
     * 3.
     */
    private int battleLeft;
    /**
     * Index into cerita, the current script. Type 0 is a left dialog and 1 a right dialog. A
     * negative type is a scripted step that each story state handles in its own way, so the same
     * number means different things in states 4, 10, 11 and 12.
     */
    private int storyCounter;
    private DialogText[] cerita;
    /**
     * Top-level screen: -5 to -2 ad and network screens, -1 sound question, 0 splash, 1 main menu,
     * 2 exit, 3 controls info, 4 opening story, 5 battle, 6 inn, 7 shop, 8 companion swap, 9
     * sandbox companion choice, 10 to 12 boss stories.
     */
    public int state;
    /**
     * Sub-state reused by the battle, the NPC screens and the story scenes; each screen sets it on
     * entry.
     */
    private int stateBattle;
    
    /**
     * Set at the sound question or in the pause menu; only those two places mute or unmute the
     * player.
     */
    private boolean soundOn;
    /**
     * Main-menu row 0 to 5 (new game, continue, sandbox, help, about, quit). The cursor is drawn
     * at y = row * 38 + 5.
     */
    private int mainMenuKode;
    
    /**
     * chara is the battle hero and charStory the same hero as drawn in story scenes. monster is
     * the current foe; ayam and tako are the two story creatures.
     */
    private MainChar chara;
    private MainCharStory charStory;
    private Monster monster;
    private Ayam ayam;
    private Tako tako;
    /**
     * -1 is sandbox, 0 the opening story, and 1 to 3 the story chapters. It picks backgrounds,
     * shop stock, boss points and the progress text.
     */
    private int chapter;
    /**
     * Battles started in this run. prepareBeginningBattle raises it before picking the monster;
     * boss battles leave it alone.
     */
    private int battleCount;
    /**
     * Actions queued by the player, as codes: 0 fire, 1 ice, 2 berserk, 3 agility, 4 to 7 HP
     * items, 8 to 11 MP items, 12 companion heal, 13 companion element change, and -2 and -3 free
     * ice and fire strikes.
     */
    private MyQueue queue;
    /**
     * Turn meters. When a side acts, its meter grows by the other side's speed, and the lower
     * meter acts next. totGentong is the least common multiple of the two speeds: both meters meet
     * there and restart. See itungTurn.
     */
    private int gentongPlayer;
    private int gentongMusuh;
    private int totGentong;
    private int speedIsiPlayer;
    private int speedIsiMusuh;
    /**
     * Damage of the hit being worked out in playerTurn or enemyTurn.
     */
    private int damageCounter;
    
    private BTWSoundPlayer soundPlayer;
    /**
     * Shared loop index used by the overlay fill loops; each loop resets it before use.
     */
    private int i;
    
    /**
     * Mirror of the save. loadData fills these from records 1 to 24 in this order, trySave copies
     * the live run into them, and saveData writes them back.
     */
    private int battleCountData;
    private int chapterData;
    private int levelData;
    private int expData;
    private int strData;
    private int dexData;
    private int intelData;
    private int statPointData;
    private int nIHp1;
    private int nIHp2;
    private int nIHp3;
    private int nIMp1;
    private int nIMp2;
    private int nIMp3;
    private int money;
    private int pedang;
    private int badan;
    private int sepatu;
    private int activeTakoTribe;
    private int nKnight, nMage, nDoctor;
    /**
     * Best sandbox score, kept with the save.
     */
    private int highScore;
    /**
     * Highest chapter reached. A value of 3 unlocks sandbox mode, and 2 or more shows the upgraded
     * hero in the menu.
     */
    private int bestChapter;
    /**
     * Sandbox score of the run just lost.
     */
    private int score;
    
    /**
     * isTouch is set when the device reports pointer presses and drags. isReleased is true while a
     * tap is waiting to be handled this frame.
     */
    private boolean isTouch, isReleased;
    /**
     * Last touch point in the 320x240 space, or -1 when there is none.
     */
    private int xTouch, yTouch;
    /**
     * Tracks one stroke from press to release to tell a tap from other gestures.
     */
    private GestureRecognizer recognizer;
    /**
     * Gesture code from the recognizer; codes 1 and 2 are handled as taps.
     */
    private int inputTouch;
    /**
     * Flags that hide the touch controls or change which taps count: isDisplayingMenu for the main
     * menu, helpDisplayed, ending for the final scenes, and cekTouch, which lets isFirePressed
     * report a tap at most once per frame.
     */
    private boolean isDisplayingMenu, helpDisplayed, ending, cekTouch;
    /**
     * fb and twit are 1 once their 500-gold reward has been taken. idxKursor picks the row of the
     * reward screen (0, 1, or 2 to skip), and adsState is that screen's sub-state.
     */
    private int fb, twit, idxKursor,adsState;
    
    /**
     * Art for the reward screen.
     */
    private Image iTwit, iFb, iBox;
    
    /**
     * Set just before leaving for the browser, so that hideNotify destroys the MIDlet.
     */
    private boolean stop = false;    
    /**
     * Loads the save and all images, builds the HUD, shop tables and pools, then takes the screen
     * graphics last. Nothing here starts the loop; start() does that.
     */
    protected Canvas(BeyondTheWell parent) {
        // false lets key events reach keyPressed and keyReleased, which all key input depends on.
        super(false);
        selectAds = true;
        // Touch controls are turned on only when both presses and drags are reported, because the
        // gesture recognizer is fed by drags.
        if(hasPointerEvents() && hasPointerMotionEvents()){
            isTouch = true;
           
        }
            // -1 lies outside every button area, so no button reads as touched at start.
            yTouch = -1;
            xTouch = -1;
       
        this.soundPlayer = new BTWSoundPlayer();
        // Must run before charStory is set up below, because that step reads saveDataExist,
        // chapterData and bestChapter.
        loadData();
        
        this.isLastBoss = false;
        this.parent = parent;
        this.thread = new Thread(this);
        // Fixed 320x240 buffers. The real screen only affects rotation, never this size.
        iImage = Image.createImage(320, 240);
        iPause = Image.createImage(320, 240);
        gImage = iImage.getGraphics();
        gText = iImage.getGraphics();
        gPauseImage = iPause.getGraphics();
        gPauseText = iPause.getGraphics();
        kuningText = new clsFont();
        kuningTitle = new clsFont2();
        itemText = new clsFont3();
        itemTitle = new clsFont4();
        putihTitle = new clsFont7();
        
        // A portrait screen gets the landscape frame turned a quarter turn.
        if(getWidth() < getHeight()){
            isRotated = true;
        }else{
            isRotated = false;
        }
        
        initImage();
        this.pressed = new Vector();
		this.released = new Vector();
        this.rand = new Random();
        // Play starts at the sound question. transisiState 1 is the value at which that screen
        // accepts input.
        this.state = -1;
        this.transisiState = 1;
        this.dFire = 0;
        this.dRight = 0;
        this.dLeft = 0;
        this.dDown = 0;
        this.dUp = 0;
        // The bars start off screen (hero at x -35, foe at 338) and slide in when a battle begins.
        this.barHpPlayer = new BarHPPlayer(gImage, 0, 0, -35, 15);
        this.barHpMusuh = new BarHp(gImage, 0, 338, 15	);
        this.purple = new NPC(gImage, 180, 130,"/npcHotelSprites.png");
        this.blue = new NPC(gImage, 195, 147,"/npcItemSprites.png");
        
        // The boxes sit 55 pixels apart at y -45, above the screen, until a battle slides them
        // down to 3.
        this.skillBoxs = new SkillBox[4];
        this.skillBoxs[0] = new BoxActiveSkill(gImage, gText, 45, -45, new int[] {}, 0);
        this.skillBoxs[1] = new BoxPassiveSkill(gImage, gText, 100, -45, new int[] {}, 0);
        this.skillBoxs[2] = new BoxHP(gImage, gText,  155,-45, new int[] {}, 0);
        this.skillBoxs[3] = new BoxMP(gImage, gText, 210, -45,  new int[] {}, 0);
        
        // Positions step 48 pixels across and down. The last argument is the base price in gold.
        this.itemShopList = new BoxItem[3][4];
        this.itemShopList[0][0] = new BoxItem(gImage, 120, 15,"/iconApel.png","Apple","Hoi phuc 50 HP.",5);
        this.itemShopList[0][1] = new BoxItem(gImage, 168, 15,"/iconPisang.png","Banana","Hoi phuc 200 HP.",30);
        this.itemShopList[0][2] = new BoxItem(gImage, 216, 15,"/iconMelon.png","Melon","Hoi phuc 500 HP.",75);
        this.itemShopList[0][3] = new BoxItem(gImage, 264, 15,"/Dragon-Fruit.png","Dragon Fruit","Hoi phuc full HP.",500);
        this.itemShopList[1][0] = new BoxItem(gImage, 120, 63,"/iconSusu.png","Milk","Hoi phuc 35 MP.",10);
        this.itemShopList[1][1] = new BoxItem(gImage, 168, 63,"/iconSusuCoklat.png","Chocolate Milk","Hoi phuc 150 MP.",50);
        this.itemShopList[1][2] = new BoxItem(gImage, 216, 63,"/iconSusuStrawberry.png","Strawberry Milk","Hoi phuc 350 MP.",100);
        this.itemShopList[1][3] = new BoxItem(gImage, 264, 63,"/goldenMilk.png","Golden Milk","Hoi phuc full MP.",500);
        this.itemShopList[2][0] = new BoxItem(gImage, 120, 111,"/iconRuby.png","Ruby","+5 STR nhan vat.",5000);
        this.itemShopList[2][1] = new BoxItem(gImage, 168, 111,"/iconEmerald.png","Emerald","+5 DEX nhan vat.",5000);
        this.itemShopList[2][2] = new BoxItem(gImage, 216, 111,"/iconSaphire.png","Sapphire","+5 INT nhan vat.",5000);
        this.itemShopList[2][3] = new BoxItem(gImage, 264, 111,"/iconDiamond.png","Diamond","+1 level nhan vat.",10000);
        // Shared frame for the companion level-up notice.
        this.dispBox = new Box(gImage, 60, 100);
        
         this.takoBox = new Box[3];
        this.takoBox[0] = new Box(gImage, 57, 5);
        this.takoBox[1] = new Box(gImage, 57, 59);
        this.takoBox[2] = new Box(gImage, 57, 113);
        
        this.equipShopList = new BoxEquip[3];
        // Within one slot the arrays must stay in step: the two name lists, the description list
        // and the level and harga arrays hold nine entries each, while the efek arrays hold ten.
        String namaPedang[] = {"Wooden Sword","Broken Sword","Long Sword","Clover Sword","Broad Sword","Steeleto","Giga Sword","Red Moon Sword","Ultimate Weapon"};
        String gambarPedang[] = {"WoodenSword","BrokenSword","LongSword","CloverSword","BroadSword","Steeleto","GigaSword","RedMoonSword","UltimateWeapon"};
        String ketPedang[] = {"This sword is used for battle training.",
                        "Although broken, this sword is still sharp.",
                        "Reach your enemy easily with this sword.",
                        "This sword will bring you luck.",
                        "Chop your enemy easily with this sword.",
                        "It is made from 100% stainless steel.",
                        "Watch out! This sword is heavy.",
                        "This sword is imported from Mars.",
                        "There is no sword stronger than this sword."};
        // Minimum battleCount before each upgrade can be bought, indexed by the current level of
        // the slot; level 0 needs nothing.
        int levelPedang[] = {0,60,90,100,150,220,300,350,450};
        // Indexed one ahead: the shop shows efek[current + 1] as the gain of the next upgrade,
        // hence the ten values.
        int efekPedang[] = {0,5,12,25,32,45,57,68,82,100};
        // Price of the next upgrade, indexed by the current level. Example: with sword level 1 the
        // shop offers the next sword for 275 gold once battleCount is at least 60, and shows +12.
        int hargaPedang[] = {150,275,400,650,900,1500,2200,3250,5000};
        this.equipShopList[0] = new BoxEquip(gImage, 136, 15, gambarPedang, levelPedang, namaPedang, ketPedang, efekPedang, hargaPedang);
        String namaBadan[] = {"Forest Cloth","Adventurer's Cloth","Silk Cloth","Boar Cloth","Albino Boar Cloth","Wool Cloth","Dark Wool Cloth","Red Moon Armor","Ultimate Armor"};
        String gambarBadan[] = {"ForestCloth","AdventurerCloth","SilkCloth","BoarCloth","AlbinoBoarCloth","WoolCloth","DarkWoolCloth","RedMoonArmor","UltimateArmor"};
        String ketBadan[] = {"It is made from 100% natural material.",
                        "This cloth is suitable for long journey.",
                        "This cloth is designed by famous designer.",
                        "This cloth is made from boar's fur.",
                        "This cloth is made from albino boar's fur.",
                        "This cloth is made to keep you warm all day.",
                        "This is the latest model of wool cloth.",
                        "This armor is imported from Mars.",
                        "There is no armor better than this armor."};
        int levelBadan[] = {0,60,90,100,150,220,300,350,450};
        int efekBadan[] = {0,5,12,18,25,45,55,70,80,90};
        int hargaBadan[] = {150,300,450,800,1200,1700,2500,3500,6000};
        this.equipShopList[1] = new BoxEquip(gImage, 136, 63, gambarBadan, levelBadan, namaBadan, ketBadan, efekBadan, hargaBadan);
        String namaSepatu[] = {"Boots","Adventurer's Boots","Black Boots","Feather Boots","Silk Boots","Leather Boots","Dark Leather Boots","Red Moon Boots","Ultimate Boots"};
        String gambarSepatu[] = {"Boots","Adventurer-Boots","Black-Boots","Feather-Boots","SilkBoots","LeatherBoots","Dark-Leather-Boots","Red-Moon-Boots","Ultimate-Boots"};
        String ketSepatu[] = {"Just an ordinary boots.",
                        "This boots is suitable for long journey.",
                        "This boots is ussualy used by soldier in war.",
                        "Move quickly with this ultra light boots!",
                        "This boots is designed by a famous designer.",
                        "Leather boots is suitable for rough terrains.",
                        "This is the latest model of leateher boots.",
                        "This boots is imported from Mars.",
                        "There is no boots better than this boots."};
        int levelSepatu[] = {0,60,90,100,150,220,300,350,450};
        int efekSepatu[] = {0,2,5,8,12,19,25,30,35,40};
        int hargaSepatu[] = {50,120,200,350,650,800,1500,2000,3000};
        this.equipShopList[2] = new BoxEquip(gImage, 136, 111, gambarSepatu, levelSepatu, namaSepatu, ketSepatu, efekSepatu, hargaSepatu);
        
        // Up to three floating numbers of each kind can show at once; a fourth reuses the oldest
        // slot.
        this.listDamaged = new UIDamage[3];
        this.listAttack = new UIDamage[3];
        for (int i = 0; i < 3; i++) {
           this.listDamaged[i] = new UIDamage(gText, false);
           this.listAttack[i] = new UIDamage(gText, true);
        }
        // Skill icon for the level-up pop-ups, drawn at the pop-up's left.
        this.iconSkill = new BoxSkillTampil(gImage, 60, 100);
        this.queue = new MyQueue();
        this.charStory = new MainCharStory(gImage, false, 0, 0);
        // && binds tighter than ||, so this reads (save exists and its chapter or best chapter is
        // 2 or more) or chapter >= 2. chapter is still 0 here, so only the saved data decides.
        if(saveDataExist && (chapterData >= 2 || bestChapter >= 2) || chapter >= 2){
            this.charStory.isUpgraded = true;
        }else{
            this.charStory.isUpgraded = false;
        }
        
        setFullScreenMode(true); 
        // Taken after full-screen mode, which may give the canvas a new off-screen buffer.
        gOutput = getGraphics();
    }
    
    /**
     * Clears all six floating numbers at once, so hits from the last scene do not linger into the
     * next.
     */
    public void cleanUIDamage(){
    	for (int i = 0; i < 3; i++) {
                    this.listDamaged[i].reset();
                    this.listAttack[i].reset();
                }
    }
    
    
    /**
     * Only records the key. Screens poll pressed during their own frame rather than reacting here.
     */
    protected void keyPressed(int KeyCode) {
            super.keyPressed(KeyCode);
            pressed.addElement(new Integer(KeyCode));
    }

 
    /**
     * removeElement drops one matching entry. The code then stays in released until the end of the
     * current loop pass, so a tap is seen once even if it started and ended between frames.
     */
    protected void keyReleased(int KeyCode) {
        super.keyReleased(KeyCode);
        pressed.removeElement(new Integer(KeyCode));
        released.addElement(new Integer(KeyCode));
        
    }
    /**
     * Loads every image inside one try. If any file fails, the stack trace is printed and every
     * image after it stays null.
     */
    private void initImage(){
        try{
            this.iAtas = Image.createImage("/tombolatas.png");
            this.iKanan = Image.createImage("/tombolkanan.png");
            this.iBawah = Image.createImage("/tombolbawah.png");
            this.iKiri = Image.createImage("/tombolkiri.png");
            this.iOKPush = Image.createImage("/tombolOkSelect.png");
            this.iOKReleased = Image.createImage("/tombolOkBiasa.png");
            this.iArah = Image.createImage("/buttonArah.png");
            this.iPauseReleased = Image.createImage("/tombolPause.png");
            this.iPausePush = Image.createImage("/tombolPauseSelected.png");

            this.iSplashLogo = Image.createImage("/LogoOwnGames8Bit.png");
    
            this.iIkanTewas = Image.createImage("/IkanTewas.png");
            this.popUp = Image.createImage("/popUpBox.png");
            this.kursorGaris = Image.createImage("/YesNoSelected.png");
            this.iButton = Image.createImage("/buttonMenu.png");
            this.iKursorButton = Image.createImage("/ButtonSelected.png");  
            

            this.iRumput = Image.createImage("/BackgroundGameTanah.png");
            this.iPohonTerang = Image.createImage("/BackgroundGamePohon.png");
            this.iLangitTerang = Image.createImage("/BackgroundGameAwan.png");
            
            this.iRumputGelap = Image.createImage("/BackgroundGameTanah2a.png");
            this.iPohonGelap = Image.createImage("/BackgroundGamePohon2a.png");
            this.iLangitGelap = Image.createImage("/BackgroundGameAwan2a.png");
            
            this.iAwan = Image.createImage("/awan.png");
            this.iLangit = Image.createImage("/langit.png");
            
            this.pintu = Image.createImage("/pintuTangga.png");
            this.jendela = Image.createImage("/tiangJendela.png");
            this.tembok = Image.createImage("/tembokBata.png");
            this.lantai = Image.createImage("/lantaiTower.png");
            this.tanda = Image.createImage("/batuTandaTangga.png");
            this.sTembok = new Sprite(this.tembok, 82, 52);
            this.iEnemyText = Image.createImage("/EnemySpotted1.png");
            this.iDefeatedText = Image.createImage("/defeatedText.png");
            this.iSpottedText = Image.createImage("/EnemySpotted2.png");
            this.iShopText = Image.createImage("/ShopText.png");
            
            this.iBoxKosong = Image.createImage("/boxKosong.png");
            this.iButtonPlus = Image.createImage("/boxSinglePlus.png");
            this.iButtonMinus = Image.createImage("/boxSingleMinus.png");
            this.iButtonDoublePlus = Image.createImage("/boxDoublePlus.png");
            this.iButtonDoubleMinus = Image.createImage("/boxDoubleMinus.png");
            this.iButtonSelected = Image.createImage("/boxSingleSelected.png");
            this.iButtonDoubleSelected = Image.createImage("/boxDoubleSelected.png");
            this.iHotel = Image.createImage("/Hotel.png");
            this.iShop = Image.createImage("/ItemShop.png");
            this.iNPCDialog = Image.createImage("/textBox.png");
            this.iDialog = Image.createImage("/BGTextShop.png");
            this.iBoxDuit = Image.createImage("/BgBoxDuit.png");
            
            this.takoTribeText = Image.createImage("/TakoTribeTitle.png");
            
            this.takoTribeKnight = Image.createImage("/takoTribeKnight.png");
            this.sTakoTribeKnight = new Sprite(this.takoTribeKnight, 33, 39);
            
            this.takoTribeMage = Image.createImage("/takoTribeMage.png");
            this.sTakoTribeMage = new Sprite(this.takoTribeMage, 33, 40);
            
            this.takoTribeDoctor = Image.createImage("/takoTribeDoctor.png");
            this.sTakoTribeDoctor = new Sprite(this.takoTribeDoctor, 33, 39);
            
            this.iPohonCemara = Image.createImage("/cemara.png");
            this.iSemak = Image.createImage("/semak.png");
            this.iRumput = Image.createImage("/BackgroundGameTanah.png");
            this.iLogo = Image.createImage("/layouthalamandepan.png");
            this.eldwin = Image.createImage("/TakoEldwin.png");
            this.jefvin = Image.createImage("/TakoPinat.png");
            this.owngames = Image.createImage("/LogoOwnGamesPixel.png");
            this.iDialog = Image.createImage("/BGTextShop.png");
            this.iSumur = Image.createImage("/sumur.png");
        	this.iTwit = Image.createImage("/likeTwitter.png");
        	this.iFb = Image.createImage("/likeFb.png");
                
            this.iBox = Image.createImage("/boxSkillBG.png");
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }


    /**
     * Dims the whole frame to about 80 % black, then draws the pop-up panel with its title centred
     * at x 160 and a rule at y 90. Callers draw the body text and options from about y 100 to 160.
     */
    private void drawPopUp(String title) {
        opacity = 0xCC000000; //CC =~ 255 * 0,8
        // A new 76800-int array is allocated on every call, so each pop-up frame creates a fresh
        // full-screen buffer.
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        // processAlpha true makes the 0xCC alpha blend with the frame instead of overwriting it.
        gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
        gImage.drawImage(popUp, 17, 59, 0);
        itemTitle.drawStringCenter(gText, title, 160 , 75);
        gImage.setColor(0x000000);
        gImage.drawLine(47, 90, 270, 90);
    }

    /**
     * The body supports one or two lines; any other length draws no body. option1 is drawn on the
     * left at x 97 and option2 on the right at x 212, with the cursor under option1 while
     * selectYesNo is true.
     */
    private void drawConfirmationBox(String title, String[] text, String option1, String option2) {
        drawPopUp(title);

        if (text.length == 1) {
            itemText.drawStringCenter(gText, text[0], 160 , 110);
        } else if (text.length == 2) {
            itemText.drawStringCenter(gText, text[0], 160 , 105);
            itemText.drawStringCenter(gText, text[1], 160 , 118);
        }

        itemText.drawString(gText, option1, 97 , 145);
        itemText.drawString(gText, option2, 212 , 145);

        if (selectYesNo) {
            gImage.drawImage(kursorGaris, 82, 152, 0);
            
        } else {
            gImage.drawImage(kursorGaris, 197, 152, 0);
        }
    }

    public void start() {
        // startApp calls this again after every resume; the thread is started only once.
        if (!thread.isAlive())
            thread.start();
    }

    /**
     * Opens the pause menu from the pause button (a tap released in the 0–58 square) or from the
     * '#', 'J' or 'j' keys. run() calls this once per frame, and only while the game is not
     * paused.
     */
    public void isPagerPressed() {
        if (isTouch && isReleased && state != 0) {
            if (!isPaused) {
                if (xTouch >= 0 && xTouch <= 58) {
                     if (yTouch >= 0 && yTouch <= 58) {
                         // Shows the pressed pause button on this frame before pausing.
                         gImage.drawImage(iPausePush, 3, 3, 0);
                         pauseGame();
                     }

                }
            }
        }

        // Either list counts, so a key held now and a key let go since the last frame both pause.
        if (pressed.contains(new Integer('#'))
            || pressed.contains(new Integer('J'))
            || pressed.contains(new Integer('j'))
            || pressed.contains(new Integer('#'))
            || released.contains(new Integer('#'))
            || released.contains(new Integer('J'))
            || released.contains(new Integer('j'))
            || released.contains(new Integer('#'))) {
            pauseGame();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
        // When stop is set the MIDlet is destroyed first. Any MIDletStateChangeException is
        // ignored, and the game is paused either way. stop is cleared first: destroying the
        // MIDlet hides the canvas again, which must not destroy it once more.
        if (stop) {
            stop = false;
            try {
                parent.destroyApp(true);
            } catch (MIDletStateChangeException ex) {
            }
        }
        pauseGame();
    }

    /**
     * Only the ad and network screens (state -2 and below) resume on their own when shown again.
     * Every other state stays on the pause menu until Resume is chosen.
     */
    protected void showNotify() {
        super.showNotify();
        if (state <= -2) {
            isPaused = false;
        }                
    }

    /**
     * Stops all sound and puts the cursor on Resume; run() switches to drawPause from the next
     * pass.
     */
    public void pauseGame() {
        isPaused = true;
        soundPlayer.stopAll();
        pauseKursor = 0;
    }

    /**
     * Copies the last game frame into iPause, dims it, draws the menu over it, then handles menu
     * input. iImage is not redrawn while paused, so the same frozen frame sits behind the menu on
     * every pass.
     */
    public void drawPause() {
        gPauseImage.drawImage(iImage, 0, 0, 0);
        opacity = 0xCC000000; //CC =~ 255 * 0,8
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        gPauseImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
        gPauseImage.drawImage(popUp, 17, 59, 0);
        itemTitle.drawStringCenter(gPauseText, "Tro choi tam dung", 160, 75);
        gPauseImage.setColor(0x000000);
        gPauseImage.drawLine(47, 90, 270, 90);
        itemText.drawStringCenter(gPauseText, "Tiep tuc", 160, 100);
        if (soundOn) {
            itemText.drawStringCenter(gPauseText, "Am thanh: Mo", 160, 130);
        } else {
            itemText.drawStringCenter(gPauseText, "Am thanh: Tat", 160, 130);
        }
        itemText.drawStringCenter(gPauseText, "Tro lai Menu chinh", 160, 160);

        // Rows sit at y 100, 130 and 160, and the cursor is drawn 9 pixels below its row.
        if (pauseKursor == 0) {
            gPauseImage.drawImage(kursorGaris, 135, 109, 0);

        } else if (pauseKursor == 1) {
            gPauseImage.drawImage(kursorGaris, 135, 139, 0);
        } else {
            gPauseImage.drawImage(kursorGaris, 135, 169, 0);
        }

        // Up and down wrap: up from 0 goes to 2, and down from 2 goes to 0.
        if (isUpPressed()) {
            pauseKursor--;
            if (pauseKursor < 0) {
                pauseKursor = 2;
            }
        } else if (isDownPressed()) {
            pauseKursor++;
            if (pauseKursor > 2) {
                pauseKursor = 0;
            }
        } else if (isFirePressed()) {
            if (pauseKursor == 0) {
                isPaused = false;
            } else if (pauseKursor == 1) {
                // Only the flag and the player's mute state change here; the label shows the new
                // value on the next pass.
                soundOn = !soundOn;                
                if (!soundOn)
                    soundPlayer.muteSound();
                else
                    soundPlayer.unMuteSound();
            } else {
                // Main-menu route: state 0 with opacity 255 and transisiState 0 makes the splash
                // start by fading in from black.
                isPaused = false;
                state = 0;
                opacityTransisi = 0xFF;
                transisiState = 0;
            }
        }
    }

    /**
     * Draws the pause button, and its pressed look while the touch point is inside 3–33. The tap
     * area in isPagerPressed is the larger 0–58 square.
     */
    public void drawTouchPause() {
        gImage.drawImage(iPauseReleased, 3, 3, 0);
        if (xTouch >= 3 && xTouch <= 33) {
                if (yTouch >= 3 && yTouch <= 33) {
                    gImage.drawImage(iPausePush, 3, 3, 0);
                }
        }
    }
    /**
     * The OK image is drawn from y 174, but its touch area is x 257–315, y 187–232, which is the
     * same area isFirePressed checks.
     */
    public void drawTouchOkPaused() {
        gPauseImage.drawImage(iOKReleased, 257, 174, 0);
        if (xTouch >= 257 && xTouch <= 315) {
            if (yTouch >= 187 && yTouch <= 232) {
                gPauseImage.drawImage(iOKPush, 257, 174, 0);
            }
        }
    }
    /**
     * Pad of 45-pixel squares. Up is at x 55–100, y 137–182. Left, down and right share the row y
     * 187–232 at x 5–50, 55–100 and 105–150. Each pressed arrow is drawn over the pad while the
     * touch point is inside its square. The layout is the same as drawTouchButton, but this
     * version draws on the pause buffer.
     */
    public void drawTouchButtonPaused() {
        gPauseImage.drawImage(iArah, 5, 137, 0);        
        if (xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 137 && yTouch <= 182) {
                gPauseImage.drawImage(iAtas, 55, 137, 0);
            }
            
        }
        if (xTouch >= 5 && xTouch <= 50) {
            if (yTouch >= 187 && yTouch <= 232) {
                gPauseImage.drawImage(iKiri, 5, 187, 0);
            }
        }
        if (xTouch >= 105 && xTouch <= 150) {
            if (yTouch >= 187 && yTouch <= 232) {
                gPauseImage.drawImage(iKanan, 105, 187, 0);
            }
            
        }
        if (xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 187 && yTouch <= 232) {
                gPauseImage.drawImage(iBawah, 55, 187, 0);
            }

        }
    }
    /**
     * Game-frame version of drawTouchOkPaused.
     */
    public void drawTouchOk() {
        gImage.drawImage(iOKReleased, 257, 174, 0);
        if (xTouch >= 257 && xTouch <= 315) {
            if (yTouch >= 187 && yTouch <= 232) {
                gImage.drawImage(iOKPush, 257, 174, 0);
            }
        }
    }
    /**
     * Game-frame version of drawTouchButtonPaused, with the same squares that the isXPressed
     * methods test.
     */
    public void drawTouchButton() {
        gImage.drawImage(iArah, 5, 137, 0);
        if (xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 137 && yTouch <= 182) {
                gImage.drawImage(iAtas, 55, 137, 0);
            }

        }
        if (xTouch >= 5 && xTouch <= 50) {
            if (yTouch >= 187 && yTouch <= 232) {
                gImage.drawImage(iKiri, 5, 187, 0);
            }
        }
        if (xTouch >= 105 && xTouch <= 150) {
            if (yTouch >= 187 && yTouch <= 232) {
                gImage.drawImage(iKanan, 105, 187, 0);
            }

        }
        if (xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 187 && yTouch <= 232) {
                gImage.drawImage(iBawah, 55, 187, 0);
            }

        }
    }

    /**
     * Feeds drag points to the recognizer created in pointerPressed.
     */
    protected void pointerDragged(int x, int y) {
        recognizer.addMotion(x, y);
        super.pointerDragged(x, y);
    }

    /**
     * Starts a new stroke and stores the press point at once, so the touched button can be drawn
     * pressed. isReleased stays false, so no button acts until the finger is lifted.
     */
    protected void pointerPressed(int x, int y) {
        recognizer = new GestureRecognizer(x, y);
        // swap the axes when the screen is rotated
        if (isRotated) {
            // Device (x, y) maps to (y, 240 - x) in the frame. Example: a portrait press at (40,
            // 300) becomes (300, 200), which is inside the OK button.
            xTouch = y;
            yTouch = 240 - x;
        } else {
            xTouch = x;
            yTouch = y;
        }
        super.pointerPressed(x, y);
    }

    /**
     * Only gestures 1 and 2 count as taps. Their tap point replaces the stored one, mapped the
     * same way as in pointerPressed, and isReleased marks it ready. Other gestures leave
     * isReleased false, so nothing acts on them.
     */
    protected void pointerReleased(int x, int y) {
        recognizer.endGesture(x, y);
        inputTouch = recognizer.getGesture();
        if (inputTouch == 1 || inputTouch == 2) {
            if (isRotated) {
                xTouch = recognizer.getTapY();
                yTouch = 240 - recognizer.getTapX();
            } else {
                xTouch = recognizer.getTapX();
                yTouch = recognizer.getTapY();
            }
            isReleased = true;
        }
        super.pointerReleased(x, y);
    }

    /**
     * Called at the end of each loop pass (and by touchKomplit), so a released tap is available
     * for exactly one frame.
     */
    public void clearTouch() {
        if (isReleased) {
            xTouch = -1;
            yTouch = -1;
            isReleased = false;
        }
    }

    /**
     * Touch: a released tap on the left square counts only while paused or on a gameplay screen,
     * meaning not states -2, -1 or 0, the menu, the credits, help or the ending. Keys: both lists
     * are checked, so a held key and a key let go since the last frame both count.
     */
    public boolean isLeftPressed() {
        if (isTouch && isReleased && xTouch >= 5 && xTouch <= 50) {
            if (yTouch >= 187 && yTouch <= 232) {
                if (isPaused || (state != -2 && state != -1 && state != 0 && !isDisplayingMenu && !creditDisplayed && !helpDisplayed && !ending)) {
                    gImage.drawImage(iKiri, 5, 187, 0);
                 return true;
                }
            }
        }
        // On portrait screens the picture is turned, so the '2' group, the usual up keys, acts as
        // left, and its counter is still dUp. Counters follow the physical key group, not the
        // direction it means.
        if (isRotated) {
            if (pressed.contains(new Integer('2'))
                    || pressed.contains(new Integer(-1))
                    || pressed.contains(new Integer('T'))
                    || pressed.contains(new Integer('t'))
                    || pressed.contains(new Integer('2'))
                    || released.contains(new Integer('2'))
                    || released.contains(new Integer(-1))
                    || released.contains(new Integer('T'))
                    || released.contains(new Integer('t'))
                    || released.contains(new Integer('2'))) {
                // Repeat throttle: true on the first call with the key down, then false twice,
                // then true again, so a held key repeats every third call, which is every third
                // frame at one call per frame. Every call advances the counter, so a second poll
                // in the same frame gets false.
                if (dUp == 0) {
                    dUp++;
                    return true;
                } else {
                    dUp++;
                    if (dUp > 2)
                        dUp = 0;
                    return false;
                }
            } else {
                // Letting go resets the counter, so the next press reports at once.
                dUp = 0;
                return false;
            }
        } else {
            if (pressed.contains(new Integer('4'))
                    || pressed.contains(new Integer(-3))
                    || pressed.contains(new Integer('F'))
                    || pressed.contains(new Integer('f'))
                    || pressed.contains(new Integer('4'))
                    || released.contains(new Integer('4'))
                    || released.contains(new Integer(-3))
                    || released.contains(new Integer('F'))
                    || released.contains(new Integer('f'))
                    || released.contains(new Integer('4'))) {
                if (dLeft == 0) {
                    dLeft++;
                    return true;
                } else {
                    dLeft++;
                    if (dLeft > 2)
                        dLeft = 0;
                    return false;
                }
            } else {
                dLeft = 0;
                return false;
            }
        }
    }

    /**
     * Mirror of isLeftPressed for the right square (x 105–150) and the '6' group, or the '8' group
     * on portrait screens.
     */
    public boolean isRightPressed() {
        if (isTouch && isReleased && xTouch >= 105 && xTouch <= 150) {
            if (yTouch >= 187 && yTouch <= 232) {
                if (isPaused || (state != -2 && state != -1 && state != 0 && !isDisplayingMenu && !creditDisplayed && !helpDisplayed && !ending)) {
                    gImage.drawImage(iKanan, 105, 187, 0);
                 return true;
                }                
            }
        }
        if (isRotated) {            
            if (pressed.contains(new Integer('8'))
                    || pressed.contains(new Integer(-2))
                    || pressed.contains(new Integer('B'))
                    || pressed.contains(new Integer('b'))
                    || pressed.contains(new Integer('8'))
                    || released.contains(new Integer('8'))
                    || released.contains(new Integer(-2))
                    || released.contains(new Integer('B'))
                    || released.contains(new Integer('b'))
                    || released.contains(new Integer('8'))) {
                if (dDown == 0) {
                    dDown++;
                    return true;
                } else {
                    dDown++;
                    if (dDown > 2)
                        dDown = 0;
                    return false;
                }
            } else {
                dDown = 0;
                return false;
            }
        } else {
            if (pressed.contains(new Integer('6'))
                    || pressed.contains(new Integer(-4))
                    || pressed.contains(new Integer('H'))
                    || pressed.contains(new Integer('h'))
                    || pressed.contains(new Integer('6'))
                    || released.contains(new Integer('6'))
                    || released.contains(new Integer(-4))
                    || released.contains(new Integer('H'))
                    || released.contains(new Integer('h'))
                    || released.contains(new Integer('6'))) {
                if (dRight == 0) {
                    dRight++;
                    return true;
                } else {
                    dRight++;
                    if (dRight > 2)
                        dRight = 0;
                    return false;
                }
            } else {
                dRight = 0;
                return false;
            }
        }
    }

    /**
     * Up square is x 55–100, y 137–182. On portrait screens the '6' group acts as up and shares
     * dRight with isRightPressed's normal keys.
     */
    public boolean isUpPressed() {
        if (isTouch && isReleased && xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 137 && yTouch <= 182) {
                if (isPaused || (state != -2 && state != -1 && state != 0 && !isDisplayingMenu && !creditDisplayed && !helpDisplayed && !ending)) {
                    gImage.drawImage(iAtas, 55, 137, 0);
                 return true;
                }                
            }
        }
        if (isRotated) {
            if (pressed.contains(new Integer('6'))
                    || pressed.contains(new Integer(-4))
                    || pressed.contains(new Integer('H'))
                    || pressed.contains(new Integer('h'))
                    || pressed.contains(new Integer('6'))
                    || released.contains(new Integer('6'))
                    || released.contains(new Integer(-4))
                    || released.contains(new Integer('H'))
                    || released.contains(new Integer('h'))
                    || released.contains(new Integer('6'))) {
                if (dRight == 0) {
                    dRight++;
                    return true;
                } else {
                    dRight++;
                    if (dRight > 2)
                        dRight = 0;
                    return false;
                }
            } else {
                dRight = 0;
                return false;
            }
        } else {
            if (pressed.contains(new Integer('2'))
                    || pressed.contains(new Integer(-1))
                    || pressed.contains(new Integer('T'))
                    || pressed.contains(new Integer('t'))
                    || pressed.contains(new Integer('2'))
                    || released.contains(new Integer('2'))
                    || released.contains(new Integer(-1))
                    || released.contains(new Integer('T'))
                    || released.contains(new Integer('t'))
                    || released.contains(new Integer('2'))) {
                if (dUp == 0) {
                    dUp++;
                    return true;
                } else {
                    dUp++;
                    if (dUp > 2)
                        dUp = 0;
                    return false;
                }
            } else {
                dUp = 0;
                return false;
            }
        }
    }

    /**
     * Down square is x 55–100, y 187–232. On portrait screens the '4' group acts as down, using
     * dLeft.
     */
    public boolean isDownPressed() {
        if (isTouch && isReleased && xTouch >= 55 && xTouch <= 100) {
            if (yTouch >= 187 && yTouch <= 232) {
                if (isPaused || (state != -2 && state != -1 && state != 0 && !isDisplayingMenu && !creditDisplayed && !helpDisplayed && !ending)) {
                    gImage.drawImage(iBawah, 55, 187, 0);
                 return true;
                }
            }
        }
        if (isRotated) {
            if (pressed.contains(new Integer('4'))
                    || pressed.contains(new Integer(-3))
                    || pressed.contains(new Integer('F'))
                    || pressed.contains(new Integer('f'))
                    || pressed.contains(new Integer('4'))
                    || released.contains(new Integer('4'))
                    || released.contains(new Integer(-3))
                    || released.contains(new Integer('F'))
                    || released.contains(new Integer('f'))
                    || released.contains(new Integer('4'))) {
                if (dLeft == 0) {
                    dLeft++;
                    return true;
                } else {
                    dLeft++;
                    if (dLeft > 2)
                        dLeft = 0;
                    return false;
                }
            } else {
                dLeft = 0;
                return false;
            }
        } else {
            if (pressed.contains(new Integer('8'))
                    || pressed.contains(new Integer(-2))
                    || pressed.contains(new Integer('B'))
                    || pressed.contains(new Integer('b'))
                    || pressed.contains(new Integer('8'))
                    || released.contains(new Integer('8'))
                    || released.contains(new Integer(-2))
                    || released.contains(new Integer('B'))
                    || released.contains(new Integer('b'))
                    || released.contains(new Integer('8'))) {
                if (dDown == 0) {
                    dDown++;
                    return true;
                } else {
                    dDown++;
                    if (dDown > 2)
                        dDown = 0;
                    return false;
                }
            } else {
                dDown = 0;
                return false;
            }
        }
    }

    /**
     * Touch counts in more states than the arrows: only state -1, state 0 and the main menu ignore
     * it, so the OK of the network and banner screens works by touch. Keys use the '5' group with
     * the same every-third-call repeat as the arrows.
     */
    public boolean isFirePressed() {
        if (isTouch && isReleased) {
            if (xTouch >= 257 && xTouch <= 315) {
                if (yTouch >= 187 && yTouch <= 232) {
                    if (isPaused || (state != -1 && state != 0 && !isDisplayingMenu)) {
                        gImage.drawImage(iOKPush, 257, 174, 0);
                        // A released tap lasts one frame, and some screens poll fire twice in that
                        // frame. cekTouch makes the first call return true and the second return
                        // false.
                        if (cekTouch) {
                            cekTouch = false;
                            return false;
                        } else {
                            cekTouch = true;
                            return true;
                        }
                    }
                }
            }
            // Any frame without a tap on OK clears the toggle, so the next tap reads true again.
            cekTouch =false;
        }else{
            cekTouch = false;
        }
        if (pressed.contains(new Integer('5'))
                || pressed.contains(new Integer(-5))
                || pressed.contains(new Integer('G'))
                || pressed.contains(new Integer('g'))
                || pressed.contains(new Integer('5'))
                || released.contains(new Integer('5'))
                || released.contains(new Integer(-5))
                || released.contains(new Integer('G'))
                || released.contains(new Integer('g'))
                || released.contains(new Integer('5'))) {
            if (dFire == 0) {
                dFire++;
                return true;
            } else {
                dFire++;
                if (dFire > 2)
                    dFire= 0;
                return false;
            }
        } else {
            dFire = 0;
            return false;
        }
    }

    /**
     * One step of a fade to black. Alpha rises by 63, so starting from 0 the overlay is drawn at
     * 63, 126, 189 and 252, and the fifth call fills black and returns true. opacityTransisi is
     * then 315, so callers set it to 255 or 0 before the next fade.
     */
    public boolean drawDarkening() {
        opacityTransisi += 63;
        // Shifting the alpha into the top byte gives a black pixel with that opacity, e.g. 126 <<
        // 24 = 0x7E000000.
        opacity = opacityTransisi << 24;
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        if (opacityTransisi >= 255) {
            gImage.setColor(0x00000000);
            gImage.fillRect(0, 0, 320, 240);
            return true;
        } else {
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            return false;
        }
    }

    /**
     * One step of a fade from black. Starting from 255 the overlay is drawn at 192, 129, 66 and 3;
     * the fifth call draws nothing and returns true, leaving opacityTransisi at -60.
     */
    public boolean drawLightening() {
        opacityTransisi -= 63;
        opacity = opacityTransisi << 24;
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        if (opacityTransisi <= 0) {
            return true;
        } else {
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            return false;
        }
    }

    /**
     * White version of drawDarkening: the same alpha steps over white, ending in a full white
     * fill.
     */
    public boolean drawDarkeningWhite() {
        opacityTransisi += 63;
        opacity = opacityTransisi << 24;
        opacity += 16777215; //0x00 FF FF FF = WHITE
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        if (opacityTransisi >= 255) {
            gImage.setColor(0x00FFFFFF);
            gImage.fillRect(0, 0, 320, 240);
            return true;
        } else {
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            return false;
        }
    }

    /**
     * White version of drawLightening, which takes the white overlay off over five calls.
     */
    public boolean drawLighteningWhite() {
        opacityTransisi -= 63;
        opacity = opacityTransisi << 24;
        opacity += 16777215;
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }

        if (opacityTransisi <= 0) {
            return true;
        } else {
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            return false;
        }
    }

    /**
     * Button image with its label offset 12 pixels right and 8 down.
     */
    public void drawButton(String kataTombol, int x, int y) {
        gImage.drawImage(iButton, x, y, 0);
        kuningTitle.drawString(gText, kataTombol, x + 12, y + 8);
    }

    public void drawDialogKiri(String nama, String[] kata) {
        gImage.drawImage(iDialog, 0, 0, 0);
        itemTitle.drawString(gText, nama, 15, 10);
        gImage.setColor(0x000000);
        gImage.drawLine(0, 25, 280, 25);
        for (int i=0; i < kata.length; i++) {
            itemText.drawString(gText, kata[i], 10, 30 + (i * 13));
        }
    }
    public void drawDialogKanan(String nama, String[] kata) {
        // The 316x79 dialog is flipped horizontally and placed at x 4. The name and text therefore
        // move 36 px right of drawDialogKiri's positions.
        gImage.drawRegion(iDialog, 0, 0, 316, 79, Sprite.TRANS_MIRROR, 4, 0, 0 );
        itemTitle.drawString(gText, nama, 51, 10);
        gImage.setColor(0x000000);
        gImage.drawLine(36, 25, 320, 25);
        for (int i=0; i < kata.length; i++) {
            itemText.drawString(gText, kata[i], 46, 30 + (i * 13));
        }
    }

    /**
     * Shows a floating number for a hit taken at xPosition. Slots cycle 0, 1, 2, so the fourth hit
     * reuses slot 0.
     */
    public void addDamage(int dmg, int xPosition) {
        listDamaged[damageCount].init(xPosition, dmg);
        damageCount ++;
        if (damageCount >= this.listDamaged.length) {
            damageCount = 0;
        }
    }

	
	/**
	 * Same ring of three slots for hits dealt.
	 */
	public void addAttack(int value, int xPosition) {
		listAttack[attackCount].init(xPosition, value);
		attackCount++;
		if (attackCount >= listAttack.length) {
			attackCount = 0;
		}
	}

	/**
	 * Covers the whole frame in black and shows the logo with a chapter title. Numbers other than
	 * 1 to 3 get only the logo and the rule.
	 */
	public void drawChapterInfo (int chapterNumber) {
			gImage.setColor(0);
			
			gImage.fillRect(0, 0, 320, 240);
			
			gImage.drawImage(iLogo, 62, 51, 0);

			gImage.setColor(16777215);
			gImage.drawRect(62, 192, 200, 1);

			if (chapterNumber == 1) {
				putihTitle.drawStringCenter(gText, "Chuong 1", 160, 179);
				putihTitle.drawStringCenter(gText, "Toi dang o dau?", 160, 201);
			}
			else if (chapterNumber == 2) {
				putihTitle.drawStringCenter(gText, "Chuong 2", 160, 179);
				putihTitle.drawStringCenter(gText, "Cong su", 160, 201);
			}
			else if (chapterNumber == 3) {
				putihTitle.drawStringCenter(gText, "Chuong 3", 160, 179);
				putihTitle.drawStringCenter(gText, "The Tower of Greed", 160, 201);
			}
	}
	
	/**
	 * Greatest common divisor by Euclid's rule. Example: fpb(12, 18) → fpb(18, 12) → fpb(12, 6) →
	 * fpb(6, 0) = 6.
	 */
	private int fpb(int a, int b) {
		if (b == 0){
			return a;
		}
		else {
			return fpb(b, a % b);
		}
	}

	/**
	 * Least common multiple. Example: kpk(12, 18) = 216 / 6 = 36. If both values are zero, the
	 * division by zero throws. The product a * b is formed first, so it can overflow for large
	 * speeds.
	 */
	private int kpk(int a, int b) {
		return (a*b/fpb(a, b));
	}
	
	/**
	 * Sets up the next ordinary battle. It counts the battle, picks a monster for the new count,
	 * returns the hero, HUD and floating numbers to their pre-intro places, computes the turn
	 * meters and rolls a background. The caller sets state 5.
	 */
	public void prepareBeginningBattle() {
		// Raised first, so the tiers below see the number of the battle about to start: after 10
		// battles, the 11th uses the "up to 25" tier.
		battleCount++;
		
		chara.addBattleTakoTribe();
		queue.clearAll();
		
		// Tiers by battleCount. Within a tier, one roll is compared with rising bounds, so each
		// monster's share is the gap between bounds. Example for the tier up to 25: nextInt(10)
		// gives 0–2 for the first (30 %), 3–5 (30 %), 6–7 (20 %) and 8–9 (20 %). The second
		// constructor argument changes between tiers.
		if(battleCount <= 3) {
			monster = new SlimeBiru(gImage, 1);
		}
		else if (battleCount <= 10) {
			hasilRandom = rand.nextInt(10);
			if (hasilRandom < 5) {
				monster = new SlimeBiru(gImage, 1);
			}
			else {
				monster = new SlimeMerah(gImage, 1);
			}
		}
		else if (battleCount <= 25) {
			hasilRandom = rand.nextInt(10);
			if (hasilRandom < 3) {
				monster = new SlimeBiru(gImage, 2);
			}
			else if (hasilRandom < 6) {
				monster = new SlimeMerah(gImage, 1);
			}
			else if (hasilRandom < 8) {
				monster = new BabiPink(gImage, 1);
			}
			else {
				monster = new BabiCoklat(gImage, 1);
			}
		}
		else if (battleCount <= 50) {
			hasilRandom = rand.nextInt(10);
			if (hasilRandom < 2) {
				monster = new SlimeBiru(gImage, 2);
			}
			else if (hasilRandom < 4) {
				monster = new SlimeMerah(gImage, 2);
			}
			else if (hasilRandom < 6) {
				monster = new BabiPink(gImage, 1);
			}
			else if (hasilRandom < 8) {
				monster = new BabiCoklat(gImage, 1);
			}
			else {
				monster = new BabiHutan(gImage, 1);
			}
		}
		else if (battleCount <= 85) {
			// From this tier on the rolls use 12 or 15 outcomes, which allows finer shares.
			hasilRandom = rand.nextInt(12);
			if (hasilRandom < 1) {
				monster = new SlimeBiru(gImage, 3);
			}
			else if (hasilRandom < 2) {
				monster = new SlimeMerah(gImage, 2);
			}
			else if (hasilRandom < 4) {
				monster = new BabiPink(gImage, 2);
			}
			else if (hasilRandom < 6) {
				monster = new BabiCoklat(gImage, 2);
			}
			else if (hasilRandom < 8) {
				monster = new BabiHutan(gImage, 1);
			}
			else if (hasilRandom < 10) {
				monster = new DombaPutih(gImage, 1);
			}
			else {
				monster = new SlimeIjo(gImage, 1);
			}
		}
		else if (battleCount <= 125) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new SlimeBiru(gImage, 4);
			}
			else if (hasilRandom < 2) {
				monster = new SlimeMerah(gImage, 3);
			}
			else if (hasilRandom < 3) {
				monster = new BabiPink(gImage, 3);
			}
			else if (hasilRandom < 5) {
				monster = new BabiCoklat(gImage, 2);
			}
			else if (hasilRandom < 7) {
				monster = new BabiHutan(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new DombaPutih(gImage, 1);
			}
			else if (hasilRandom < 13) {
				monster = new SlimeIjo(gImage, 1);
			}
			else {
				monster = new DombaEs(gImage, 1);
			}
		}
		else if (battleCount <= 170) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new SlimeBiru(gImage, 5);
			}
			else if (hasilRandom < 2) {
				monster = new SlimeMerah(gImage, 4);
			}
			else if (hasilRandom < 3) {
				monster = new BabiPink(gImage, 4);
			}
			else if (hasilRandom < 4) {
				monster = new BabiCoklat(gImage, 4);
			}
			else if (hasilRandom < 6) {
				monster = new BabiHutan(gImage, 3);
			}
			else if (hasilRandom < 8) {
				monster = new DombaPutih(gImage, 2);
			}
			else if (hasilRandom < 12) {
				monster = new SlimeIjo(gImage, 2);
			}
			else if (hasilRandom < 14) {
				monster = new DombaEs(gImage, 1);
			}
			else {
				monster = new DombaApi(gImage, 1);
			}
		}
		else if (battleCount <= 240) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new BabiPink(gImage, 4);
			}
			else if (hasilRandom < 2) {
				monster = new BabiCoklat(gImage, 4);
			}
			else if (hasilRandom < 3) {
				monster = new BabiHutan(gImage, 3);
			}
			else if (hasilRandom < 5) {
				monster = new DombaPutih(gImage, 2);
			}
			else if (hasilRandom < 7) {
				monster = new SlimeIjo(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new DombaEs(gImage, 2);
			}
			else if (hasilRandom < 13) {
				monster = new DombaApi(gImage, 2);
			}
			else {
				monster = new SlimeItem(gImage, 1);
			}
		}
		else if (battleCount <= 300) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new BabiHutan(gImage, 4);
			}
			else if (hasilRandom < 2) {
				monster = new DombaPutih(gImage, 3);
			}
			else if (hasilRandom < 3) {
				monster = new SlimeIjo(gImage, 2);
			}
			else if (hasilRandom < 5) {
				monster = new DombaEs(gImage, 2);
			}
			else if (hasilRandom < 7) {
				monster = new DombaApi(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new SlimeItem(gImage, 2);
			}
			else if (hasilRandom < 13) {
				monster = new BabiGaruru(gImage, 1);
			}
			else {
				monster = new DombaDark(gImage, 1);
			}
		}
		else if (battleCount <= 375) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new DombaPutih(gImage, 5);
			}
			else if (hasilRandom < 2) {
				monster = new SlimeIjo(gImage, 3);
			}
			else if (hasilRandom < 3) {
				monster = new DombaEs(gImage, 3);
			}
			else if (hasilRandom < 5) {
				monster = new DombaApi(gImage, 3);
			}
			else if (hasilRandom < 7) {
				monster = new SlimeItem(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new BabiGaruru(gImage, 1);
			}
			else if (hasilRandom < 13) {
				monster = new DombaDark(gImage, 1);
			}
			else {
				monster = new DombaGold(gImage, 1);
			}
		}
		else if (battleCount <= 450) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new DombaEs(gImage, 3);
			}
			else if (hasilRandom < 2) {
				monster = new DombaApi(gImage, 3);
			}
			else if (hasilRandom < 3) {
				monster = new SlimeItem(gImage, 2);
			}
			else if (hasilRandom < 5) {
				monster = new BabiGaruru(gImage, 2);
			}
			else if (hasilRandom < 7) {
				monster = new DombaDark(gImage, 1);
			}
			else if (hasilRandom < 10) {
				monster = new DombaGold(gImage, 1);
			}
			else if (hasilRandom < 13) {
				monster = new EvilBlueDomba(gImage, 1);
			}
			else {
				monster = new EvilRedDomba(gImage, 1);
			}
		}
		else if (battleCount <= 525) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new BabiGaruru(gImage, 3);
			}
			else if (hasilRandom < 2) {
				monster = new DombaDark(gImage, 2);
			}
			else if (hasilRandom < 3) {
				monster = new DombaGold(gImage, 2);
			}
			else if (hasilRandom < 5) {
				monster = new EvilBlueDomba(gImage, 2);
			}
			else if (hasilRandom < 7) {
				monster = new EvilRedDomba(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new SlimeKuning(gImage, 1);
			}
			else if (hasilRandom < 13) {
				monster = new BabiGaruruHutan(gImage, 1);
			}
			else {
				monster = new EvilDomba(gImage, 1);
			}
		}
		else if (battleCount <= 650) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new DombaDark(gImage, 4);
			}
			else if (hasilRandom < 2) {
				monster = new DombaGold(gImage, 4);
			}
			else if (hasilRandom < 3) {
				monster = new EvilBlueDomba(gImage, 3);
			}
			else if (hasilRandom < 5) {
				monster = new EvilRedDomba(gImage, 3);
			}
			else if (hasilRandom < 7) {
				monster = new SlimeKuning(gImage, 2);
			}
			else if (hasilRandom < 10) {
				monster = new BabiGaruruHutan(gImage, 2);
			}
			else if (hasilRandom < 13) {
				monster = new EvilDomba(gImage, 2);
			}
			else {
				monster = new EvilBlueDombaGold(gImage, 1);
			}
		}
		else if (battleCount <= 700) {
			hasilRandom = rand.nextInt(15);
			if (hasilRandom < 1) {
				monster = new DombaGold(gImage, 5);
			}
			else if (hasilRandom < 2) {
				monster = new EvilBlueDomba(gImage, 4);
			}
			else if (hasilRandom < 3) {
				monster = new EvilRedDomba(gImage, 4);
			}
			else if (hasilRandom < 5) {
				monster = new SlimeKuning(gImage, 3);
			}
			else if (hasilRandom < 7) {
				monster = new BabiGaruruHutan(gImage, 3);
			}
			else if (hasilRandom < 10) {
				monster = new EvilDomba(gImage, 3);
			}
			else if (hasilRandom < 13) {
				monster = new EvilBlueDombaGold(gImage, 2);
			}
			else {
				monster = new EvilRedDombaGold(gImage, 2);
			}
		}
		else if (battleCount <= 800) {
			hasilRandom = rand.nextInt(10);
			if (hasilRandom < 1) {
				monster = new SlimeKuning(gImage, 4);
			}
			else if (hasilRandom < 2) {
				monster = new BabiGaruruHutan(gImage, 4);
			}
			else if (hasilRandom < 3) {
				monster = new EvilDomba(gImage, 4);
			}
			else if (hasilRandom < 5) {
				monster = new EvilBlueDombaGold(gImage, 3);
			}
			else if (hasilRandom < 7) {
				monster = new EvilRedDombaGold(gImage, 3);
			}
			else if (hasilRandom < 10) {
				monster = new EvilDombaGold(gImage, 1);
			}
		}
		else {
			hasilRandom = rand.nextInt(10);
			if (hasilRandom < 1) {
				monster = new SlimeKuning(gImage, 6);
			}
			else if (hasilRandom < 2) {
				monster = new BabiGaruruHutan(gImage, 6);
			}
			else if (hasilRandom < 3) {
				monster = new EvilDomba(gImage, 6);
			}
			else if (hasilRandom < 5) {
				monster = new EvilBlueDombaGold(gImage, 6);
			}
			else if (hasilRandom < 7) {
				monster = new EvilRedDombaGold(gImage, 6);
			}
			else if (hasilRandom < 10) {
				monster = new EvilDombaGold(gImage, 6);
			}
		}

		// Stats are recomputed before the HUD reads maxHp and maxMp.
		chara.itungStat();
		// The hero starts off screen left and walks in; the intro in state 5 stops him at x 0.
		chara.x = -80;
		chara.walk();
		monster.walk();

		barHpPlayer.setHpMpPlayer(chara.maxHp, chara.maxMp, chara.hp, chara.mp);
		barHpMusuh.setHp(monster.maxHp);
		skillBoxs[0].setQOrC(chara.getActiveSkill());
		skillBoxs[0].setAvailable(chara.activeSkillAvailable);
		skillBoxs[1].setQOrC(chara.getPassiveSkill());
		skillBoxs[1].setAvailable(chara.passiveSkillAvailable);
		skillBoxs[2].setQOrC(chara.hpItem);
		skillBoxs[2].setAvailable(chara.itemHpAvailable);
		skillBoxs[3].setQOrC(chara.mpItem);
		skillBoxs[3].setAvailable(chara.itemMpAvailable);

		// cleanUp runs after the boxes have received their new contents.
		for (int i=0; i<4; i++) {
			skillBoxs[i].cleanUp();
		}

		// The HUD goes back off screen so the intro can slide it in again.
		barHpPlayer.x = -35;
		barHpMusuh.x = 338;

		for (int i=0; i<4; i++) {
			skillBoxs[i].y = -45;
		}

		// Start points of the "Enemy" and "Spotted" banners. textDelay 5 is the number of frames
		// they hold at mid screen.
		xText1 = -126;
		xText2 = 320;
		textDelay = 5;

		for (int i=0; i<listDamaged.length; i++) {
			listDamaged[i].reset();
			listAttack[i].reset();
		}

		// stateBattle 0 and transisiState 0 start the intro of state 5.
		stateBattle = 0;
		transisiState = 0;

		// Needs the new monster's speed, so it must come after the monster is made.
		itungTurn();

		// rand bg
		if (chapter == 1 || chapter == 2) {
			// Forest chapters only roll the scroll offsets.
			posLangit = rand.nextInt(83);
			posPohon = rand.nextInt(175);
		}
		else {
			// Tower chapters re-roll every brick and start the clouds at offset 0.
			for (int i=0; i<2; i++) {
				for (int j=0; j<5; j++) {
					randomBata[i][j] = rand.nextInt(2);
				}
			}

			posLangit = rand.nextInt(85);
			posPohon = 0;
		}

	}
	
	/**
	 * Sets up the turn meters for the current pair. The hero's speed is spd plus the shoe bonus,
	 * raised by efekAgility percent while agility lasts; e.g. spd 10, efekAgility 20 and eSepatu 5
	 * give 10 * 120 / 100 + 5 = 17. Each side's step is the other side's speed, so with hero 6 and
	 * foe 4 the meters meet at 12, and the hero acts 3 times (steps of 4) for every 2 foe actions
	 * (steps of 6).
	 */
	public void itungTurn() {
		if (chara.timeAgility > 0) {
			totGentong = kpk(chara.spd*(100+chara.efekAgility)/100+chara.eSepatu, monster.spd);
		
		}
		else {
			totGentong = kpk(chara.spd+chara.eSepatu, monster.spd);
		}
		gentongMusuh = 0;
		gentongPlayer = 0;
		speedIsiPlayer = monster.spd;
		if (chara.timeAgility > 0) {
			speedIsiMusuh = chara.spd*(100+chara.efekAgility)/100+chara.eSepatu;
		} 
		else {
			speedIsiMusuh = chara.spd+chara.eSepatu;
		}
		
	}
			
	/**
	 * Draws the scene background for the chapter. Tiles overhang the right edge so that a shift of
	 * up to one tile never leaves a gap: sky tiles of 84 start at 0, 84 … 336 and are shifted left
	 * by posLangit (under 84), and tree strips of 176 are shifted by posPohon (under 176).
	 */
	public void drawBg() {
		if (chapter == 1) {
			for (int i=0; i<337; i+=84) {
				gImage.drawImage(iLangitTerang, i-posLangit, 0, 0);
			}
			
			for (int i=0; i<353; i+=176) {
				gImage.drawImage(iPohonTerang, i-posPohon, 31, 0);
			}
			
			for (int i=0; i<336; i+=21) {
				gImage.drawImage(iRumput, i, 232, 0);
			}
		}
		else if (chapter == 2) {
			for (int i=0; i<337; i+=84) {
				gImage.drawImage(iLangitGelap, i-posLangit, 0, 0);
			}
			
			for (int i=0; i<353; i+=176) {
				gImage.drawImage(iPohonGelap, i-posPohon, 31, 0);
			}
			
			for (int i=0; i<336; i+=21) {
				gImage.drawImage(iRumputGelap, i, 232, 0);
			}
		}
		else {
			// Tower: the clouds drift left one pixel per call and wrap after 202 pixels, two cloud
			// spacings, so the loop is seamless. Calling drawBg therefore also animates the
			// clouds.
			for (int i=0; i<313; i+=24) {
				gImage.drawImage(iLangit, i, 0, 0);
			}
			
			for (int i=0; i<5; i++) {
				if (i % 2 == 0) {
					gImage.drawImage(iAwan, i*101+posPohon, 100, 0);
				}
				else {
					gImage.drawImage(iAwan, i*101+posPohon, 60, 0);
				}
			}
			
			posPohon--;
			if (posPohon <= -202) {
				posPohon = 0;
			}
			
			// Two brick rows at y 0 and 180, five 82-pixel tiles each, with frames taken from
			// randomBata.
			for (int i=0; i<2; i++) {
				for (int j=0; j<5; j++) {
					sTembok.setRefPixelPosition(j*82, i*180);
					sTembok.setFrame(randomBata[i][j]);
					sTembok.paint(gImage);
				}
			}
			
			for (int i=0; i<321; i+=80) {
				gImage.drawImage(jendela, i, 52, 0);
			}
			
			gImage.drawImage(tanda, 225, 102, 0);
			
			if (isLastBoss) {
				gImage.drawImage(iSumur, 150, 80, 0);
			}
		}
	}
	
	/**
	 * Foreground of tower scenes, drawn over the actors: the left door, a mirrored right door
	 * unless this is the last boss, and the floor row at y 232.
	 */
	public void drawPintu() {
		gImage.drawImage(pintu, 0, 0, 0);
		if (!isLastBoss) {
			// A mirrored 70x232 slice is placed at x 250, so its right edge lands at 320.
			gImage.drawRegion(pintu, 0, 0, 70, 232, Sprite.TRANS_MIRROR, 250, 0, 0);
		}
		for (int i=0; i<336; i+=21) {
			gImage.drawImage(lantai, i, 232, 0);
		}
	}
	
	/**
	 * Builds a fresh hero from the given values and resets the battle bookkeeping. Callers pass
	 * either the saved mirrors to continue, or fixed starting values: chapter 1 or -1, level 1,
	 * exp 294 (exp counts the points still needed for the next level), STR 3, DEX 2, INT 2, hp0
	 * and mp0 of 5, and 100 gold.
	 */
	public void prepareGame(int chapter, 
					int level, int exp, int str, int dex, int intel,
					int statPoint, int hp0, int hp1, int hp2, int hp3, 
					int mp0, int mp1, int mp2, int mp3, int money,
					int pedang, int badan, int sepatu,  
					int activeTakoTribe, int nKnight, int nMage, int nDoctor) {
		this.chapter = chapter;
		bossFight = false;
		isLastBoss = false;
		// The upgraded look is on for sandbox and for every chapter after the first.
		chara = new MainChar(gImage, -80, 0, 
		level, exp, str, dex, intel, statPoint, hp0, hp1, hp2, hp3, 
		mp0, mp1, mp2, mp3, money, 
		((chapter == -1)||(chapter > 1)), chapter, pedang, badan, sepatu, this, activeTakoTribe,
		new int[]{nKnight, nMage, nDoctor});

		barHpPlayer.setHpMpPlayer(chara.maxHp, chara.maxMp, chara.hp, chara.mp);
		barHpMusuh.setHp(0);

		// Sandbox and a fresh story count from zero; continuing takes the saved count.
		if (chapter == -1 || isNewGame) {
			battleCount = 0;
		}
		else {
			battleCount = battleCountData;
		}
		isNewGame = false;

		// Two battles come before the first event roll: itungNext lowers this after each battle
		// and rolls only once it reaches 0.
		battleLeft = 2;
		selectedSkillBox = 0;
		skillBoxs[0].hover();
		skillBoxs[1].deHover();
		skillBoxs[2].deHover();
		skillBoxs[3].deHover();

		for (int i=0; i<4; i++) {
			skillBoxs[i].activeIcon = 0;
		}
		
		attackCount = 0;
		damageCount = 0;

		stateBattle = 0;

		// Only a caller already in state 5 gets its first battle here. Sandbox goes through the
		// companion choice (state 9) first.
		if (state == 5) {
			prepareBeginningBattle();
		}
	}

	/**
	 * Pause-screen touch overlay: draws the OK button and the pad on the pause buffer, then drops
	 * the tap so it is not read again.
	 */
	public void touchKomplit() {
			drawTouchOkPaused();
			drawTouchButtonPaused();

			clearTouch();
	}

	public void touchSound() {
		// This only acts on release. The left box (x 87–134) sets soundOn true and calls
		// unMuteSound. The right box (x 202–240) sets it false and calls muteSound. Both boxes
		// span y 135–165.
		if (xTouch >= 87 && xTouch <= 134 && yTouch >= 135 && yTouch <= 165 && isReleased == true) {
			selectYesNo = true;
			soundOn = selectYesNo;
			if (!soundOn) {
				soundPlayer.muteSound();
			}
			else {
				soundPlayer.unMuteSound();
			}
			
			// Starts the fade-out of the sound question, which leads to the splash.
			transisiState = 2;
			opacityTransisi = 0;
		}
		else if (xTouch >= 202 && xTouch <= 240 && yTouch >= 135 && yTouch <= 165 && isReleased == true) {
			selectYesNo = false;
			soundOn = selectYesNo;
			if (!soundOn) {
				soundPlayer.muteSound();
			}
			else {
				soundPlayer.unMuteSound();
			}
			transisiState = 2;
			opacityTransisi = 0;
		}
	}



    /**
     * Maps a touch on the menu column (x 209–318) to a row. Rows are 30 pixels tall and 38 apart
     * from y 7, matching mainMenuKode * 38. The continue row responds only when a save exists.
     * Sandbox and help open their panels, about shows the credits overlay, and new game, continue
     * and quit start the fade.
     */
    public void touchMenu(){
        if (xTouch >= 209 && xTouch <= 318) {
            if (yTouch >= 7 && yTouch <= 36) {
                mainMenuKode = 0;
                transisiState = 2;
            } else if (yTouch >= 45 && yTouch <= 74 && saveDataExist) {
                mainMenuKode = 1;
                transisiState = 2;
            } else if (yTouch >= 83 && yTouch <= 112) {
                mainMenuKode = 2;
                transisiState = 3;
            } else if (yTouch >= 121 && yTouch <= 150) {
                mainMenuKode = 3;
                helpDisplayed = true;
                transisiState = 6;
            } else if (yTouch >= 159 && yTouch <= 188) {
                mainMenuKode = 4;
                creditDisplayed = true;
            } else if (yTouch >= 197 && yTouch <= 226) {
                mainMenuKode = 5;
                transisiState = 2;
            }
        }
    }



    /**
     * Help overlay. It draws rgbPixel as the last dimming or fade left it, without refilling it,
     * then the text. On portrait screens the 2/8 and 4/6 lines swap, because the keys are
     * remapped. Fire returns to the menu.
     */
    public void drawHelp() {
        isDisplayingMenu = false;
        gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);

        kuningTitle.drawStringCenter(gText, "TRO GIUP", 160, 12);
        gImage.setColor(0xFFCC33);
        gImage.drawRect(10, 33, 300, 1);

        kuningTitle.drawStringCenter(gText, "Phim chien dau", 160, 40);
        if (isRotated) {
            kuningText.drawStringCenter(gText, "2,8 hoac len, xuong de thay doi lua chon ky nang.", 160, 59);
            kuningText.drawStringCenter(gText, "4,6 hoac trai, phai de thay doi ky nang hoac vat pham.", 160, 72);
        } else {
            kuningText.drawStringCenter(gText, "4,6 hoac trai, phai de thay doi lua chon ky nang.", 160, 59);
            kuningText.drawStringCenter(gText, "2,8 hoac len, xuong de thay doi ky nang hoac vat pham.", 160, 72);
        }
        kuningText.drawStringCenter(gText, "5 hoac nut giua de xac nhan.", 160, 85);

        kuningText.drawStringCenter(gText, "2,4,6,8 hoac len, trai, phai, xuong", 160, 124);
        kuningText.drawStringCenter(gText, "5 hoac nut giua de xac nhan.", 160, 150);
        kuningText.drawStringCenter(gText, "Bam # de tro choi tam dung bat cu luc nao.", 160, 176);
        kuningTitle.drawStringCenter(gText, "Dieu khien co ban", 160, 105);
        kuningText.drawStringCenter(gText, "De di chuyen con tro.", 160, 137);

        gImage.drawImage(iButton, 110, 200, 0);
        kuningTitle.drawStringCenter(gText, "OK", 165, 207);
        gImage.drawImage(iKursorButton, 95, 197, 0);
        if (isFirePressed()) {
            helpDisplayed = false;
            isDisplayingMenu = true;
            transisiState = 1;
        }
    }

    /**
     * Main menu, one frame per call: the scrolling background, the logo drop, the button slide and
     * the walking pair, then the buttons, the about overlay, and finally input handled by
     * transisiState.
     */
    public void mainMenu() {
        for (int i = 0; i < 313; i += 24) {
            gImage.drawImage(iLangit, i, 0, 0);
        }
        for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) {
                gImage.drawImage(iAwan, i * 101 + countDelay, 10, 0);
            } else {
                gImage.drawImage(iAwan, i * 101 + countDelay, 50, 0);
            }
        }
        for (int i = -37; i < 347; i += 131) {
            gImage.drawImage(iPohonCemara, i, 70, 0);
        }
        for (int i = 0; i < 320; i += 110) {
            gImage.drawImage(iSemak, i, 165, 0);
        }
        for (int i = 0; i < 336; i += 21) {
            gImage.drawImage(iRumput, i, 232, 0);
        }
        // The logo drops 10 pixels a frame from -107. It passes 3, overshoots to 13 for one frame
        // and then settles at 5, which gives a small bounce.
        if (yLogo < 5) {
            yLogo += 10;
        } else {
            yLogo = 5;
        }
        gImage.drawImage(iLogo, 1, yLogo, 0);

        // Buttons slide in 8 pixels a frame from 320 to 209. Menu input starts only when they
        // land, which moves transisiState from 0 to 1. By then the five-frame fade-in has already
        // finished.
        if (xButton > 209) {
            xButton -= 8;
        } else {
            xButton = 209;
            if (transisiState == 0) {
                transisiState = 1;
                charStory.walk();
                ayam.walk(); //burung
                ayam.restoreWalk(); //burung
            }
        }

        if (transisiState != 0) {
            // The pair walks across and back. Going right, once the hero passes 400 both turn and
            // restart from the right (hero 492, bird 357). Going left, once the hero is at or
            // below -80 they restart from the left (hero -172, bird -37). The bird always leads by
            // 135 pixels.
            if (playerIsRightMainMenu) {
                if (charStory.x >= 400) {
                    playerIsRightMainMenu = false;
                    charStory.flipWalk();
                    ayam.flipWalk(); //burung
                    charStory.x = 492;
                    ayam.x = 357; //burung: posisi awal
                } else {
                    charStory.x += 10;
                    ayam.x += 10; //burung
                }
            } else {
                if (charStory.x <= -80) {
                    playerIsRightMainMenu = true;
                    charStory.restoreWalk();
                    ayam.restoreWalk(); //burung
                    charStory.x = -172;
                    ayam.x = -37; //burung: posisi awal
                } else {
                    charStory.x -= 10;
                    ayam.x -= 10; //burung
                }
            }
            ayam.act(); //burung
            charStory.act();
        }

        drawButton("Tro choi moi", xButton, 7);
        if (saveDataExist) {
            drawButton("Tiep tuc", xButton, 45);
        }
        drawButton("Che do Sandbox", xButton, 83);
        drawButton("Tro giup", xButton, 121);
        drawButton("Thong tin", xButton, 159);
        drawButton("Thoat", xButton, 197);

        // About overlay drawn over the menu. Clearing isDisplayingMenu makes the touch OK button
        // show and lets touch fire count.
        if (creditDisplayed) {
            isDisplayingMenu = false;
            opacity = 0xCC000000;
            rgbPixel = new int[76800];
            for (i = 0; i < 76800; i++) {
                rgbPixel[i] = opacity;
            }
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            kuningTitle.drawStringCenter(gText, "About Beyond The Well version 1.1.2", 160, 12);
            gImage.setColor(0xFFCC33);
            gImage.drawRect(10, 33, 300, 1);

            gImage.drawImage(eldwin, 70, 40, 0);
            kuningText.drawString(gText, "Upload By GameHub.Pro.", 120, 50);
            kuningText.drawString(gText, "WwW.GameHub.Pro.", 120, 63);

            gImage.drawImage(jefvin, 70, 87, 0);
            kuningText.drawString(gText, "WwW.GameHub.Pro.", 120, 97);
            kuningText.drawString(gText, "WwW.GameHub.Pro.", 120, 110);

            gImage.drawImage(owngames, 35, 134, 0);
            kuningText.drawString(gText, "This game is presented by:", 120, 150);
            kuningText.drawString(gText, "Upload By GameHub.Pro.", 120, 163);
            kuningText.drawString(gText, "WwW.GameHub.Pro.", 120, 176);
            if (isTouch) {
                kuningText.drawStringCenter(gText, "Nhan OK de quay lai.", 160, 220);
            } else {
                kuningText.drawStringCenter(gText, "Bam 5 hoac nut giua de quay lai.", 160, 220);
            }
        }

        // Clouds drift one pixel per frame and wrap after 202 pixels, two spacings of 101.
        countDelay--;
        if (countDelay <= -202) {
            countDelay = 0;
        }

        // 0 fade-in, 1 input, 2 fade-out to the chosen screen, 3 sandbox info, 4 sandbox confirm,
        // 5 sandbox locked, 6 help.
        switch (transisiState) {
            case 0:
                if (drawLightening()) {
                    opacityTransisi = 0;
                }
                break;
            case 1:
                if (creditDisplayed) {
                    if (isFirePressed()) {
                        creditDisplayed = false;
                        isDisplayingMenu = true;
                    }
                } else {
                    if (isTouch) {
                        touchMenu();
                    }

                    gImage.drawImage(iKursorButton, xButton - 23, mainMenuKode * 38 + 5, 0);
                    if (isUpPressed()) {
                        mainMenuKode--;
                        // Continue is skipped when there is no save: from 2, up goes to 0, and
                        // from 0, down goes to 2.
                        if (mainMenuKode == 1 && !saveDataExist) {
                            mainMenuKode--;
                        }
                        if (mainMenuKode < 0) {
                            mainMenuKode = 5;
                        }
                    } else if (isDownPressed()) {
                        mainMenuKode++;
                        if (mainMenuKode == 1 && !saveDataExist) {
                            mainMenuKode++;
                        }
                        if (mainMenuKode > 5) {
                            mainMenuKode = 0;
                        }
                    } else if (isFirePressed()) {
                        // Help and about stay on the menu, sandbox first shows its panel, and new
                        // game, continue and quit fade out.
                        if (mainMenuKode == 3) {
                            transisiState = 6;
                        } else if (mainMenuKode == 4) {
                            creditDisplayed = true;
                        } else if (mainMenuKode == 2) {
                            transisiState = 3;
                        } else {
                            transisiState = 2;
                        }

                    }

                }
                break;
            // On full black the music stops and the chosen row decides the next state. The same
            // path finishes the sandbox confirm, where mainMenuKode is still 2.
            case 2:
                if (drawDarkening()) {
                    soundPlayer.stopOpen();
                    opacityTransisi = 255;
                    transisiState = 0;
                    if (mainMenuKode == 5) {
                        state = 2;
                    } else if (mainMenuKode == 0) {
                        state = 3;
                        isDisplayingMenu = false;
                    } else if (mainMenuKode == 1) {
                        state = 5;
                        isDisplayingMenu = false;
                        isNewGame = false;
                        battleCount = battleCountData;
                        // Continue rebuilds the hero from the save. The three saved HP and three
                        // saved MP item counts fill the first three slots, and the fourth slot
                        // starts at 0.
                        prepareGame(chapterData, levelData, expData, strData, dexData, intelData, statPointData, nIHp1, nIHp2, nIHp3, 0, nIMp1, nIMp2, nIMp3, 0, money, pedang, badan, sepatu,
                                activeTakoTribe, nKnight, nMage, nDoctor);
                    } else if (mainMenuKode == 2) {
                        state = 9;
                        isDisplayingMenu = false;
                        yKursor = 0;
                        // Sandbox starts a fresh hero in chapter -1 and goes to the companion
                        // choice.
                        prepareGame(-1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, 2, 0, 0, 0);
                    }
                }
                break;
            case 3: //sandbox mode
                isDisplayingMenu = false;
                drawPopUp("Chao mung ban den che do Sandbox!");
                itemText.drawStringCenter(gText, "Trong che do Sandbox ban co the choi", 160, 100);
                itemText.drawStringCenter(gText, "khong ngung trong Tower of Greed.", 160, 113);
                itemText.drawStringCenter(gText, "Co gang ton tai cang lau cang tot.", 160, 126);

                itemText.drawStringCenter(gText, "DIEM CAO:" + highScore, 160, 139);
                itemText.drawStringCenter(gText, "OK", 160, 160);
                gImage.drawImage(kursorGaris, 135, 167, 0);
                if (isFirePressed()) {
                    // Sandbox opens only with a save whose best chapter is 3. The confirm cursor
                    // starts on Khong (selectYesNo false).
                    if (saveDataExist && bestChapter == 3) {
                        selectYesNo = false;
                        transisiState = 4;
                    } else {
                        transisiState = 5;
                    }
                }
                break;
            case 4: // confirm sandbox
                drawConfirmationBox("Che do Sandbox", new String[]{"Bat dau che do Sandbox?"}, "OK", "Khong");

                // OK is the left option here, so selectYesNo true starts sandbox.
                if (isLeftPressed()) {
                    selectYesNo = true;
                } else if (isRightPressed()) {
                    selectYesNo = false;
                } else if (isFirePressed()) {
                    if (selectYesNo) {
                        transisiState = 2;
                    } else {
                        isDisplayingMenu = true;
                        transisiState = 1;
                    }
                }

                break;
            case 5: // sandbox locked
                drawPopUp("Chao mung ban den che do Sandbox!");
                itemText.drawStringCenter(gText, "Ban phai choi che do cot truyen", 160, 100);
                itemText.drawStringCenter(gText, "cho den chuong 3", 160, 113);
                itemText.drawStringCenter(gText, "de mo khoa che do Sandbox.", 160, 126);

                itemText.drawStringCenter(gText, "OK", 160, 160);
                gImage.drawImage(kursorGaris, 135, 167, 0);
                if (isFirePressed()) {
                    isDisplayingMenu = true;
                    transisiState = 1;
                }
                break;
            case 6: // help

                drawHelp();

                break;
        }
    }

    /**
     * Splash sequence on an amber background, one step per frame. transisiState steps through 0, 1
     * and -1 to -5, and finally 2, which fades into the main menu.
     */
    private void ownGames() {
        gImage.setColor(0xFFCC33);
        gImage.fillRect(0, 0, 320, 240);
        gImage.drawImage(iSplashLogo, 62, yLogo, 0);
        switch (transisiState) {
            case 0: // gerak ke atas.
                // The logo rises 26 pixels a frame from where the last screen left it (246 after
                // the sound question) and is held at 130 while the fade-in runs.
                if (yLogo > 130) {
                    yLogo -= 26;
                } else if (yLogo <= 130) {
                    yLogo = 130;
                }

                if (drawLightening()) {
                    yLogo = 130;
                    opacityTransisi = 0;
                    transisiState = 1;
                    countDelay = 0;
                    isNaek = true;
                }
                break;
            case 1: // goyang goyang diam.
                // Every third frame the logo jumps 22 pixels down or back, alternating between 152
                // and 130. After 20 frames the jingle plays and the logo flies up.
                if (countDelay % 3 == 0) {
                    if (isNaek) {
                        yLogo += 22;
                    } else {
                        yLogo -= 22;
                    }
                    isNaek = !isNaek;      //inversi (kalau true = false, kalau false = true)
                }

                if (countDelay >= 20) {
                    // play sound.
                    transisiState = -1;
                    soundPlayer.playOwn(); //jingle
                }
                countDelay++;
                break;
            case -1: // naik, hilang.
                // Rises 30 pixels a frame until it is above -169, then waits 10 frames.
                yLogo -= 30;
                if (yLogo <= -169) {
                    countDelay = 10;
                    transisiState = -2;
                }
                break;
            case -2: // stabil dulu...
                if (countDelay > 0) {
                    countDelay--;
                    break;
                } else {
                    transisiState = -3;
                }
                break;
            case -3: //turun
                // Drops 20 pixels a frame and lands at 36.
                yLogo += 20;
                if (yLogo >= 36) {
                    yLogo = 36;
                    transisiState = -4;
                    isNaek = true;
                    countDelay = 1;
                }
                break;
            case -4: //naik turun naik turun
                // A small 3-pixel bob that turns on every third count, from countDelay 1 up to 18,
                // followed by a 15-frame hold.
                if (isNaek) {
                    yLogo -= 3;
                    if (countDelay % 3 == 0) {
                        isNaek = false;
                    }

                } else {
                    yLogo += 3;
                    if (countDelay % 3 == 0) {
                        isNaek = true;
                    }
                }
                if (countDelay >= 18) {
                    countDelay = 15;
                    transisiState = -5;
                }
                countDelay++;
                break;
            case -5: //diem ok
                if (countDelay <= 0) {
                    transisiState = 2;
                    break;
                }
                countDelay--;
                break;
            // After the fade-out, the menu pieces are placed off screen for their entry: the logo
            // at -107, the buttons at 320 and the walkers at the left edge. The upgraded look
            // follows the same rule as in the constructor.
            case 2:
                if (drawDarkening()) {
                    opacityTransisi = 255;
                    transisiState = 0;
                    yLogo = -107;
                    xButton = 320;
                    mainMenuKode = 0;

                    charStory.x = -172;
                    charStory.restoreWalk();
                    if ((saveDataExist && (chapterData >= 2 || bestChapter >= 2))
                            || chapter >= 2) {
                        charStory.isUpgraded = true;
                    } else {
                        charStory.isUpgraded = false;
                    }

                    playerIsRightMainMenu = true;
                    ayam = new Ayam(gImage, -37, 0);

                    creditDisplayed = false;
                    soundPlayer.playOpen();
                    state = 1;
                    isDisplayingMenu = true;
                }
                break;
        }
    }




	/**
	 * Game loop; it never returns. Each pass draws either the pause screen or one frame of the
	 * current state, adds the touch overlay, copies the frame to the screen, clears the one-frame
	 * inputs and sleeps 60 ms, so a frame lasts the drawing time plus 60 ms.
	 */
	public void run() {
	//Thread Utama
		while (true) {

			if (isPaused) {
				drawPause();

				if (isTouch) {
					touchKomplit();
				}

				// TRANS_ROT90 turns the 320x240 frame into 240x320 for portrait screens; the
				// pointer handlers turn touch points back.
				if (isRotated) {
					gOutput.drawRegion(iPause, 0, 0, 320, 240, Sprite.TRANS_ROT90, 0, 0, 0);
				} else {
					gOutput.drawImage(iPause, 0, 0, 0);
				}
			} else {
				switch (state)
				{
					// Shows a wait message for one frame before the next state makes the ad
					// request on this thread, so the message is on screen while the request runs.
					case -5:
						//Resize game dan display screen tunggu ads
						if (getWidth() < getHeight())
							isRotated = true;
						gImage.setColor(0x000000);
						gImage.fillRect(0, 0, 320, 240);
						kuningTitle.drawStringCenter(gText, "Upload By portal.example.", 320/2, 110);
						kuningTitle.drawStringCenter(gText, "Vui long cho...", 320/2, 123);
						state = -4;
						break;
					case -4:
						//Display screen for ads
						ads = IADView.getBannerAdData(parent);
						// No data leads to the network screen; otherwise the banner screen
						// follows.
						if (ads != null) {
							url = (String) ads.elementAt(1);
							banner = (Image) ads.elementAt(0);
							width = banner.getWidth();
							height = banner.getHeight();
						} else {
							noConnection = true;
						}
						if (noConnection)
							state = -2;
						else
							state = -3;
						break;
					case -3:
						//Draw Ads Screen
						gImage.setColor(0x000000);
						gImage.fillRect(0, 0, 320, 240);
						kuningTitle.drawStringCenter(gText, "Advertisement", 320/2, 5);
						gImage.setColor(0xffcc33);
						gImage.fillRect(15, 20, 290, 2);
						kuningText.drawStringCenter(gText, "we can provide you a free, full version", 320/2, 27);
						kuningText.drawStringCenter(gText, "of this game thanks to our sponsors.", 320/2, 40);
						kuningText.drawStringCenter(gText, "visit our sponsor to help us provide you", 320/2, 53);
						kuningText.drawStringCenter(gText, "more free game.", 320/2, 66);
						if (getWidth() < getHeight())
							isRotated = true;
						// The banner is centred at (160, 100), and the two buttons sit 40 pixels
						// below its lower edge.
						gImage.drawImage(banner, 320/2 - width/2, 100 - height/2, 0);
						gImage.drawImage(iButton, 35, 140 + height/2, 0);
						gImage.drawImage(iButton, 180, 140 + height/2, 0);

						kuningTitle.drawStringCenter(gText, "GO", 90, 148 + height/2);
						kuningTitle.drawStringCenter(gText, "Bo qua", 235, 148 + height/2);

						if (selectAds)
						{
							gImage.drawImage(iKursorButton, 20, 138 + height/2, 0);
						}
						else
						{
							gImage.drawImage(iKursorButton, 165, 138 + height/2, 0);
						}

						if (isLeftPressed())
							selectAds = true;
						else if (isRightPressed())
							selectAds = false;

						// GO opens the link, then hides the canvas with stop set, which destroys
						// the MIDlet. Bo qua goes on to the sound question. If the link cannot be
						// opened, the exception is dropped and the screen stays as it is.
						if (isFirePressed()) {
							try {
								if (selectAds) {
									parent.platformRequest(url);
									stop = true;
									hideNotify();
								}
								else state = -1;
							} catch (ConnectionNotFoundException e) {}
						}
						break;
					// Shown when no ad data came back. Its OK, by key or touch, closes the MIDlet.
					case -2:
						//Resize game dan display koneksi
						if (getWidth() < getHeight())
							isRotated = true;
						gImage.setColor(0x000000);
						gImage.fillRect(0, 0, 320, 240);

						drawPopUp("0 the ket noi");
						itemText.drawStringCenter(gText, "de tiep tuc choi tro choi nay,", 320 / 2, 110);
						itemText.drawStringCenter(gText, "ban phai truy cap mang", 320 / 2, 123);

						itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
						gImage.drawImage(kursorGaris, 140, 165, 0);

						if (isFirePressed())
						{
							try {
								parent.destroyApp(true);
							}
							catch (MIDletStateChangeException ex) {}
						}
						break;
					// Sound question. Rotation is rechecked both ways on every frame here. The
					// cursor starts on the right option, because selectYesNo defaults to false.
					case -1:
						//Menu Sound On Off
						if (getWidth() < getHeight())
							isRotated = true;
						else
							isRotated = false;

						drawConfirmationBox("Cai dat am thanh",
							new String[] {
								"Mo am thanh?"}, "OK", "Khong");

						if (isTouch) {
							touchSound();
						}

						// Input is read only while transisiState is 1, so nothing is read once the
						// fade-out has begun.
						if (isLeftPressed() && transisiState == 1)
						{
							selectYesNo = true;
						}
						else if (isRightPressed() && transisiState == 1)
						{
							selectYesNo = false;
						}
						else if (isFirePressed() && transisiState == 1)
						{
							// "OK" is the left button, so soundOn ends up true when sound was
							// switched on, and true leads to unMuteSound.
							soundOn = selectYesNo;
							if (soundOn == false)
							{
								soundPlayer.muteSound();
							}
							else
							{
								soundPlayer.unMuteSound();
							}
							transisiState = 2;
							opacityTransisi = 0;
						}
						switch (transisiState)
						{
							case 2:
								if (drawDarkening())
								{
									opacityTransisi = 255;
									transisiState = 0;
									state = 0;
									// 246 puts the splash logo below the screen for its rise.
									yLogo = 167+79;
								}
								break;
						}
						break;
					case 0:
						//Splash screen
						ownGames();
						break;
					case 1:
						//Main Menu
						mainMenu();
						break;
					case 2:
						//Exit Game
						try
						{
							// Repeats every frame until the MIDlet is gone; a refused destroy is
							// ignored and tried again.
							parent.destroyApp(true);
						} catch (MIDletStateChangeException e) {}
						break;
					// Controls info. It fades in, waits for fire, then fades out and builds the
					// whole opening story while the screen is black: the HUD, skill boxes with
					// fixed tutorial values, and the script below.
					case 3:
						//Menu Control Info OK
						drawPopUp("Dieu khien co ban");

						if (isTouch) {
							itemText.drawStringCenter(gText, "Su dung len, trai, phai, xuong", 320 / 2, 100);
							itemText.drawStringCenter(gText, "Su dung OK de xac nhan.", 320 / 2, 126);
							itemText.drawStringCenter(gText, "Nhan tam dung de tam dung tro choi.", 320 / 2, 139);
						} else {
							itemText.drawStringCenter(gText, "Su dung len, trai, phai, xuong hoac 2,4,6,8", 320 / 2, 100);
							itemText.drawStringCenter(gText, "Su dung nut giua hoac 5 de xac nhan.", 320 / 2, 126);
							itemText.drawStringCenter(gText, "Bam # de tam dung tro choi.", 320 / 2, 139);
						}

						itemText.drawStringCenter(gText, "de di chuyen con tro.", 320 / 2, 113);

						itemText.drawStringCenter(gText, "OK", 320 / 2, 160);

						gImage.drawImage(kursorGaris, 135, 167, 0);

						switch (transisiState)
						{
							case 0:
								if (drawLightening())
								{
									opacityTransisi = 0;
									transisiState = 1;
								}
								break;
							case 1:
								if (isFirePressed())
									transisiState = 2;
								break;
							case 2:
								if (drawDarkening())
								{
									opacityTransisi = 255;
									transisiState = 0;
									state = 4;
									// The story music starts here; everything that follows sets up
									// state 4 before its first frame.
									soundPlayer.playBGM();

									//Inisialisasi Char Story
									charStory.x = 0;
									charStory.y = 0;
									charStory.isUpgraded = false;

									//Inisialisasi yang lain
									playerIsRightMainMenu = true;
									ayam = new Ayam(gImage, 320+40, 0);
									ayam.idle();
									charStory.idle();
									charStory.restoreWalk();
									barHpPlayer = new BarHPPlayer(gImage, 100, 100/2, -35, 15);
									barHpMusuh = new BarHp(gImage, 100, 320+18, 15);

									// New HUD objects replace the ones built in the constructor.
									skillBoxs = new SkillBox[4];

									skillBoxs[0] = new BoxActiveSkill
										(gImage, gText, 45, -45, new int[] {30, 0}, 0);
									skillBoxs[1] = new BoxPassiveSkill
										(gImage, gText, 45+55, -45, new int[2], 0);
									// The arrays are the counts shown in the boxes; the tutorial
									// sets them to 5 after one use.
									skillBoxs[2] = new BoxHP
										(gImage, gText, 45+55+55, -45, new int[] {6, 0, 0, 0}, 0);
									skillBoxs[3] = new BoxMP
										(gImage, gText, 45+55+55+55, -45, new int[] {6, 0, 0, 0}, 0);

									attackCount = 0;
									damageCount = 0;
									cleanUIDamage();

									stateBattle = 0;
									// chapter 0 selects the meadow background of the opening
									// story.
									chapter = 0;
									// The dialog panel slides in from x -316.
									xDialog = -316;
									storyCounter = 0;

									scrollCount3 = 0;
									scrollCount2 = 0;
									scrollCount1 = 0;
									// 50 slots, of which 0 to 44 are filled. Negative types are
									// the scripted steps that state 4 handles.
									cerita = new DialogText[50];

									cerita[0] = new DialogText("Hansel",
										new String[] {
											"Haaaaa...",
											"Sang som roi..."});
									cerita[1] = new DialogText("Hansel",
										new String[] {
											"Chi la 1 ngay binh thuong nhu moi khi..."});
									cerita[2] = new DialogText("Hansel",
										new String[] {
											"Toi nen bat dau di san hoac",
											"Tni se 0 co gi cho bua an toi ngay hom nay."});
									// Walk step: the world scrolls until ayam reaches x 283.
									cerita[3] = new DialogText(-1);

									cerita[4] = new DialogText("Hansel",
										new String[] {
											"Ah! 1 con ga!",
											"Hay lam thit no,kaka."});

									// Slides the HUD in for the tutorial fight.
									cerita[5] = new DialogText(-2);

									cerita[6] = new DialogText("Hansel",
										new String[] {
											"Toi co the chien dau 1 minh,",
											"do do ban 0 can phai lo lang ve toi."});

									// Scripted exchange of blows.
									cerita[7] = new DialogText(-3);

									cerita[8] = new DialogText("Hansel",
										new String[] {
											"Nhung ban co the giup toi bang cach noi toi khi",
											"Toi nen hoi phuc ban than minh."});

									if (isTouch) {
										cerita[9] = new DialogText("Hansel",
											new String[] {
												"Toi da bi thuong boi con ga T.T.",
												"Hay hoi phuc vet thuong",
												"Su dung Apple de hoi phuc cho toi."});
									} else {
										cerita[9] = new DialogText("Hansel",
											new String[] {
												"Toi da bi thuong boi con ga T.T.",
												"Hay hoi phuc vet thuong",
												"Bam 5 de su dung Apple hoi phuc cho toi."});
									}

									// Waits for the player to use the first HP item.
									cerita[10] = new DialogText(-4);

									cerita[11] = new DialogText("Hansel",
										new String[] {
											"Tot. Bay gio HP toi da hoi phuc."});

									cerita[12] = new DialogText("Hansel",
										new String[] {
											"Ban cung co the cho toi su dung ky nang.",
											"Ky nang se gay ra sat thuong lon hon",
											"cho ke thu."});

									// The instructions depend on the input: touch wording, the
									// remapped keys of portrait screens, or the plain keys.
									if (isTouch) {
										cerita[13] = new DialogText("Hansel",
											new String[] {
												"Nhan len va xuong",
												"de di chuyen cac bieu tuong tren.",
												"Sau do nhan OK",
												"vao bieu tuong Fire Slash."});
									} else if (isRotated) {
										cerita[13] = new DialogText("Hansel",
											new String[] {
												"Nhan len va xuong hoac 2 va 8",
												"de di chuyen cac bieu tuong tren.",
												"Sau do bam 5 hoac nut giua",
												"vao bieu tuong Fire Slash."});
									} else {
										cerita[13] = new DialogText("Hansel",
											new String[] {
												"Nhan trai va phai hoac 4 va 6",
												"de di chuyen cac bieu tuong tren.",
												"Sau do bam 5 hoac nut giua",
												"vao bieu tuong Fire Slash."});
									}

									// Waits for a fire slash from box 0.
									cerita[14] = new DialogText(-5);

									cerita[15] = new DialogText("Hansel",
										new String[] {
											"Moi luc ban cho toi su dung ky nang,",
											"MP toi se giam",
											"Vi vay, hay khon ngoan su dung no."});

									cerita[16] = new DialogText("Hansel",
										new String[] {
											"Nhung dung lo. Chung ta co the su dung",
											"Vat pham hoi phuc MP."});

									if (isTouch) {
										cerita[17] = new DialogText("Hansel",
											new String[] {
												"De hoi phuc MP cua toi, nhan OK",
												"vao bieu tuong hop sua."});
									} else {
										cerita[17] = new DialogText("Hansel",
											new String[] {
												"De hoi phuc MP cua toi, bam 5 hoac",
												"nut giua o bieu tuong hop sua."});
									}

									// Waits for the first MP item from box 3.
									cerita[18] = new DialogText(-6);

									cerita[19] = new DialogText("Hansel",
										new String[] {
											"Tuyet voi!",
											"Toi da hoi phuc tro lai."});

									// ayam runs off and the HUD slides away.
									cerita[20] = new DialogText(-7);

									cerita[21] = new DialogText("Hansel",
										new String[] {
											"FUCK! Con ga bo chay!",
											"FUCK YOU Chicken, dung lai!"});

									// Scrolls until iSumur reaches x 76.
									cerita[22] = new DialogText(-8);

									cerita[23] = new DialogText("Hansel",
										new String[] {
											"Huh?!",
											"A well of fortune?"});

									cerita[24] = new DialogText("Hansel",
										new String[] {
											"1 xu de uoc.",
											"Whoa..that la dat tien."});

									cerita[25] = new DialogText("Hansel",
										new String[] {
											"Upload By portal.example.",
											"Cung cap: portal.example.",
											"Hay xem thu."});

									// Walks to iSumur.
									cerita[26] = new DialogText(-9);

									cerita[27] = new DialogText("Hansel",
										new String[] {
											"Whoaa...",
											"Co rat nhieu xu trong nay"});

									cerita[28] = new DialogText("Hansel",
										new String[] {
											"Toi nghi se 0 sao neu toi lay 1 it."});

									// -10 and -11 each play one hero animation, -12 fades to the
									// chapter 1 card, and -13 walks off and starts chapter 1.
									cerita[29] = new DialogText(-10);

									cerita[30] = new DialogText("Hansel",
										new String[] {
											"Hmm....",
											"De xem..."});

									cerita[31] = new DialogText("Hansel",
										new String[] {
											"Co 10 vang! :)"});

									cerita[32] = new DialogText("Hansel",
										new String[] {
											"Woaa, lay them 1 it."});

									cerita[33] = new DialogText("Hansel",
										new String[] {
											"Co them 40 vang!"});

									cerita[34] = new DialogText("Hansel",
										new String[] {
											"1 chut nua ..."});

									cerita[35] = new DialogText("Hansel",
										new String[] {
											"Co them 50 vang!",
											"YEAH!!"});

									cerita[36] = new DialogText("Hansel",
										new String[] {
											"1 chut nua, lam on..."});

									cerita[37] = new DialogText("Hansel",
										new String[] {
											"Ups,",
											"Whoa.. whoa.."});

									cerita[38] = new DialogText(-11);

									cerita[39] = new DialogText("Hansel",
										new String[] {
											"WHOAAAAAAAAAAAAAAAAAAAAAAA!!!"});

									cerita[40] = new DialogText(-12);

									cerita[41] = new DialogText("Hansel",
										new String[] {
											"Ughhh...",
											"Te dau VL..."});

									cerita[42] = new DialogText("Hansel",
										new String[] {
											"Hmmm..",
											"Day la dau?"});

									cerita[43] = new DialogText("Hansel",
										new String[] {
											"Toi nen di xem xet xung quanh."});

									cerita[44] = new DialogText(-13);

									xSumur = 320;
								}
								break;
						}
						break;
					// Opening story frame: background and actors first, then the current script
					// step, then the dialog handled by transisiState.
					case 4:
						//Cerita Awal
						if (chapter == 0)
						{
							// Chapter 0 is the meadow with its scrolling layers and iSumur. Once
							// step -12 sets chapter to 1, the else branch draws the forest
							// instead.
							for (int i = 0; i <= 312; i += 24)
								gImage.drawImage(iLangit, i, 0, 0);
							for (int i = 0; i < 5; i++)
							{
								if (i % 2 == 0)
									gImage.drawImage(iAwan, i * 101 + countDelay, 10, 0);
								else
									gImage.drawImage(iAwan, i * 101 + countDelay, 50, 0);
							}
							for (int i = -37 - scrollCount1 * 2; i < 600; i += 200)
								gImage.drawImage(iPohonCemara, i, 70, 0);
							for (int i = 0 - scrollCount2 * 3; i < 320; i += 110)
								gImage.drawImage(iSemak, i, 165, 0);
							for (int i = 0 - scrollCount3 * 4; i < 320+16; i += 21)
								gImage.drawImage(iRumput, i, 232, 0);
							gImage.drawImage(iSumur, xSumur, 80, 0);

							ayam.act();
							charStory.act();
							barHpPlayer.draw();
							barHpMusuh.draw();

							for (int i = 0; i < 2; i++) {
								listDamaged[i].act();
								listAttack[i].act();
							}

							for (int i = 0; i < 4; i++)
							{
								skillBoxs[i].drawBox();
							}

							// The dialog panel slides 21 pixels a frame. Once it reaches 0 (after
							// 16 frames), transisiState 1 turns dialog input on, and this is
							// reapplied on every frame.
							if (xDialog < 0)
							{
								gImage.drawImage(iDialog, xDialog, 0, 0);
								xDialog += 21;
							}
							else
							{
								transisiState = 1;
							}

							// Clouds stop during entry 40, the chapter-card fade.
							if (storyCounter != 40) {
								countDelay--;
								if (countDelay <= -202)
								{
									countDelay = 0;
								}
							}
						}
						else
						{
							// Chapter 1 forest for the scenes after the chapter card.
							for (int i = 0; i <= 320+16; i += 84)
								gImage.drawImage(iLangitTerang, i, 0, 0);
							for (int i = 0; i <= 320+32; i += 176)
								gImage.drawImage(iPohonTerang, i, 31, 0);
							for (int i = 0; i < 320+16; i += 21)
								gImage.drawImage(iRumput, i, 232, 0);

							charStory.act();
						}

						// Walk step: the layers scroll 2, 3 and 4 pixels a frame while ayam closes
						// in 3 pixels a frame.
						if (cerita[storyCounter].type == -1)
						{
							scrollCount1++;
							if (scrollCount1 >= 200)
							{
								scrollCount1 = 0;
							}

							scrollCount2++;
							if (scrollCount2 >= 110) {
								scrollCount2 = 0;
							}

							scrollCount3++;
							if (scrollCount3 >= 21) {
								scrollCount3 = 0;
							}

							ayam.x -= 3;

							// 283 is where ayam stops for the tutorial fight.
							if (ayam.x <= 283) {
								storyCounter++;
								charStory.idle();
							}
						}
						else if (cerita[storyCounter].type == -2)   //Pindah ke battle
						{
							// HUD slide: the bars move 7 pixels and the boxes 5 pixels a frame,
							// and both are snapped into place once the boxes reach y 3.
							if (barHpPlayer.x < 2)
							{
								barHpPlayer.x += 7;
								barHpMusuh.x -= 7;
							}
							else
							{
								barHpPlayer.x = 2;
								barHpMusuh.x = 320 - 19;
							}

							for (int i = 0; i < 4; i++)
							{
								skillBoxs[i].y += 5;
							}

							if (skillBoxs[0].y >= 3)
							{
								barHpPlayer.x = 2;
								barHpMusuh.x = 320 - 19;
								for (int i = 0; i < 4; i++)
								{
									skillBoxs[i].y = 3;
								}
								storyCounter++;
							}
						}
						else if (cerita[storyCounter].type == -3)
						{
							// Fixed sequence. Both walk 25 pixels a frame until within 80 pixels,
							// the hero hits for 30, and both reset. They close in again and ayam
							// hits for 20. ayam then backs off to 283, and the HP box is selected
							// for the apple step. The bar values are set directly rather than
							// taken from fight stats.
							switch (stateBattle)
							{
							case 0:
								charStory.walk();
								ayam.walk();
								stateBattle = 1;
								break;
							case 1:
								charStory.x += 25;
								ayam.x -= 25;
								if (charStory.x + 40+40 >= ayam.x)
								{
									stateBattle = 2;
									charStory.attack();
									addAttack(30, ayam.x+15);
									barHpMusuh.hp = 70;
									ayam.damaged();
								}
								break;
							case 2:
								if ((charStory.state == 0) && (ayam.state == 0))
								{
									stateBattle = 3;
									ayam.walk();
									charStory.walk();
								}
								break;
							case 3:
								charStory.x += 25;
								ayam.x -= 25;
								if (charStory.x + 40+40 >= ayam.x)
								{
									stateBattle = 4;
									charStory.damaged();
									addDamage(20, charStory.x+6);
									barHpPlayer.hp = 80;
								}
								break;
							case 4:
								if (ayam.x < 283)
									ayam.x += 25;
								else
								{
									ayam.x = 283;
									ayam.idle();
								}
								if ((charStory.state == 0) && (ayam.state == 0))
								{
									stateBattle = 5;
									skillBoxs[2].setAvailable(1);
									skillBoxs[2].hover();
									selectedSkillBox = 2;
									storyCounter++;
								}
							}
						}
						else if (cerita[storyCounter].type == -4)
						{
							// Fire is read only while stateBattle is 5, meaning the step is
							// waiting. The apple use then plays once, and the step moves on when
							// the hero is idle.
							if ((stateBattle == 5) && (isFirePressed()))
							{
								stateBattle = 0;
								skillBoxs[2].selectBox();
								skillBoxs[2].setQOrC(new int[] {5, 0, 0, 0});
							}
							switch (stateBattle)
							{
							case 0:
								charStory.useApple();
								barHpPlayer.hp = 100;
								stateBattle = 1;
								break;
							case 1:
								if (charStory.state == 0)
								{
									stateBattle = -1;
									storyCounter++;
									skillBoxs[0].setAvailable(1);
								}
								break;
							}
						}
						else if (cerita[storyCounter].type == -5)
						{
							switch (stateBattle)
							{
							case -1:
								// The cursor can move over all four boxes, but only fire on box 0
								// moves the script on.
								if (isLeftPressed())
								{
									skillBoxs[selectedSkillBox].deHover();
									selectedSkillBox--;
									if (selectedSkillBox < 0) {
										selectedSkillBox = 3;
									}
									skillBoxs[selectedSkillBox].hover();
								}
								else if (isRightPressed())
								{
									skillBoxs[selectedSkillBox].deHover();
									selectedSkillBox++;
									if (selectedSkillBox > 3)
										selectedSkillBox = 0;
									skillBoxs[selectedSkillBox].hover();
								}
								else if ((isFirePressed()) && (selectedSkillBox == 0))
								{
									stateBattle = 0;
									charStory.walk();
									ayam.walk();
									skillBoxs[0].selectBox();
								}
								break;
							case 0:
								// Same approach as the scripted fight; the hit sets MP to 30 and
								// the foe's bar to 10.
								charStory.x += 25;
								ayam.x -= 25;
								if (charStory.x + 40+40 >= ayam.x)
								{
									stateBattle = 1;
									charStory.fireBlade();
									barHpPlayer.mp = 30;
									addAttack(60, ayam.x+25);
									barHpMusuh.hp = 10;
									ayam.damaged();
								}
								break;
							case 1:
								if ((charStory.state == 0) && (ayam.state == 0))
								{
									stateBattle = -1;
									skillBoxs[3].setAvailable(1);
									storyCounter++;
								}
								break;
							}
						}
						else if (cerita[storyCounter].type == -6)
						{
							switch (stateBattle)
							{
							case -1:
								if (isLeftPressed())
								{
									skillBoxs[selectedSkillBox].deHover();
									selectedSkillBox--;
									if (selectedSkillBox < 0)
										selectedSkillBox = 3;
									skillBoxs[selectedSkillBox].hover();
								}
								else if (isRightPressed())
								{
									skillBoxs[selectedSkillBox].deHover();
									selectedSkillBox++;
									if (selectedSkillBox > 3)
										selectedSkillBox = 0;
									skillBoxs[selectedSkillBox].hover();
								}
								else if ((isFirePressed()) && (selectedSkillBox == 3))
								{
									// Only fire on box 3 moves on; the MP bar is set to 50.
									stateBattle = 0;
									skillBoxs[3].selectBox();
									skillBoxs[3].setQOrC(new int[] {5, 0, 0, 0});
									charStory.useMilk();
									barHpPlayer.mp = 50;
								}
								break;
							case 0:
								if ((charStory.state == 0) && (ayam.state == 0))
								{
									stateBattle = -1;
									storyCounter++;
								}
								break;
							}
						}
						else if (cerita[storyCounter].type == -7)   //Ayam kabur
						{
							// ayam first steps past 283, then runs right while the HUD slides out.
							// Past 357 the boxes jump a further 45 pixels up and the step ends.
							if (ayam.x > 283)
							{
								if (ayam.x <= 357)
								{
									ayam.x += 10;
									barHpPlayer.x -= 7;
									barHpMusuh.x += 7;
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y -= 5;
									}
								}
								else
								{
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y -= 45;
									}
									storyCounter++;
								}
							}
							else
							{
								ayam.restoreWalk();
								ayam.x++;
							}
						}
						else if (cerita[storyCounter].type == -8)
						{
							scrollCount1++;
							if (scrollCount1 >= 200)
							{
								scrollCount1 = 0;
							}

							scrollCount2++;
							if (scrollCount2 >= 110) {
								scrollCount2 = 0;
							}

							scrollCount3++;
							if (scrollCount3 >= 21) {
								scrollCount3 = 0;
							}
							xSumur -= 3;

							// 76 places iSumur where the hero reaches it in the next step.
							if (xSumur <= 80 - 4) {
								storyCounter++;
								charStory.idle();
							}
						}
						else if (cerita[storyCounter].type == -9) {
							charStory.x += 10;
							if (charStory.x >= 160) {
								charStory.x = 160;
								charStory.ngintip();
								storyCounter++;
							}
						}
						else if (cerita[storyCounter].type == -10) {
							charStory.korek();
							charStory.x = 171;
							storyCounter++;
						}
						else if (cerita[storyCounter].type == -11) {
							charStory.ilang();
							storyCounter++;
							stateBattle = -1;
						}
						else if (cerita[storyCounter].type == -12) {
							// Chapter card: fade to black and switch to chapter 1, fade the card
							// in, hold it 30 frames, fade out, then fade back into the scene.
							switch (stateBattle)
							{
								case -1:
									if (drawDarkening())
									{
										opacityTransisi = 255;
										stateBattle = 0;
										chapter = 1;
										charStory.sekarat();
										charStory.x = 0;
									}
									break;
								case 0:
									drawChapterInfo(1);
									if (drawLightening())
									{
										opacityTransisi = 0;
										stateBattle = 1;
										countDelay = 30;
									}
									break;
								case 1:
									drawChapterInfo(1);
									if (countDelay > 0)
										countDelay--;
									else
										stateBattle = 2;
									break;
								case 2:
									drawChapterInfo(1);
									if (drawDarkening()) {
										opacityTransisi = 255;
										stateBattle = 3;
									}
									break;
								case 3:
									if (drawLightening()) {
										opacityTransisi = 0;
										stateBattle = 1;
										storyCounter++;
									}
									break;
							}
						} else if (cerita[storyCounter].type == -13) {
							// Walking off the right edge starts transisiState 2, which fades out
							// into chapter 1.
							charStory.x += 10;
							if (charStory.x >= 320) {
								charStory.x = 320;
								transisiState = 2;
							}
						}

						switch (transisiState)
						{
						case 0:
							if (drawLightening())
								opacityTransisi = 0;
							break;
						case 1:
							// Dialog steps: fire advances, and if the next step is a walk, the
							// walk animation starts here.
							if (storyCounter < cerita.length) {
								if (cerita[storyCounter].type == 0) {
									drawDialogKiri(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
							}

							if ((cerita[storyCounter].type == 0) && (isFirePressed()))
							{
								storyCounter++;
								if ((cerita[storyCounter].type == -1) || (cerita[storyCounter].type == -8) || cerita[storyCounter].type == -9 || cerita[storyCounter].type == -13) {
									charStory.walk();
								}
							}
							break;
						case 2:
							// Chapter 1 starts as a new game: battle count 0, both share rewards
							// reset, and the hero at the fixed starting values with no companion
							// (-1).
							if (drawDarkening())
							{
								soundPlayer.stopBGM();
								opacityTransisi = 255;
								transisiState = 0;
								state = 5;
								battleCount = 0;
								isNewGame = true;
								fb = 0; //Buat ads
								twit = 0;
								prepareGame(1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, -1, 0, 0, 0);
							}
							break;
						}
						break;
					case 5:
						//Battle
						drawBg();

						// Battle frame: actors, the door overlay, the HUD and the floating numbers
						// are drawn every frame, then the intro (transisiState 0) or the fight (1)
						// runs.
						monster.act();
						chara.act();

						//Pintu digambar di atas karakter
						if (chapter == -1 || chapter == 3)
						{
							drawPintu();
						}
						barHpPlayer.draw();
						barHpMusuh.draw();

						for (int i = 0; i < 3; i++) {
							listDamaged[i].act();
							listAttack[i].act();
						}

						for (int i = 0; i < 4; i++)
						{
							skillBoxs[i].drawBox();
						}

						switch (transisiState)
						{
						case 0:
							// The hero walks in from -80 and is stopped at x 0; the foe is stopped
							// at its own start x.
							if (chara.x > 0)
							{
								chara.x = 0;
								chara.idle();
							}
							if (monster.x < monster.xAwal)
							{
								monster.x = monster.xAwal;
								monster.idle();
							}
							// Banner intro. "Enemy" moves +29 and "Spotted" -34 a frame. After 6
							// frames "Enemy" lands on 48 and holds there while textDelay counts
							// down from 5. Then both fly on while the HUD slides in. When "Enemy"
							// passes 446 and "Spotted" passes -155 (14 more moves), the HUD snaps
							// into place and the fight starts.
							if ((xText1 != 48) && (xText2 != 204))
							{
								xText1 += 29;
								xText2 -= 34;
								if (textDelay <= 0)
								{
									if (barHpPlayer.x < 2)
									{
										barHpPlayer.x += 7;
										barHpMusuh.x -= 7;
									}
									else
									{
										barHpPlayer.x = 2;
										barHpMusuh.x = 320 - 19;
									}
									if (skillBoxs[0].y < 3) {
										for (int i = 0; i < 4; i++)
										{
											skillBoxs[i].y += 5;
										}
									}
									else {
										for (int i = 0; i < 4; i++)
										{
											skillBoxs[i].y = 3;
										}
									}
								}
							}
							else if (textDelay <= 0)
							{
								xText1 += 29;
								xText2 -= 34;
								if (barHpPlayer.x < 2)
								{
									barHpPlayer.x += 7;
									barHpMusuh.x -= 7;
								}
								else
								{
									barHpPlayer.x = 2;
									barHpMusuh.x = 320 - 19;
								}
								if (skillBoxs[0].y < 3) {
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y += 5;
									}
								}
								else {
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y = 3;
									}
								}
							}
							else {
								textDelay--;
							}
							gImage.drawImage(iEnemyText, xText1, 40, 0);
							gImage.drawImage(iSpottedText, xText2, 70, 0);
							// The result is ignored; the fade-in simply runs alongside the
							// banners.
							drawLightening();
							if ((xText1 >= 463 - 17) && (xText2 <= -157 + 2))
							{
								barHpPlayer.x = 2;
								barHpMusuh.x = 320 - 19;
								for (int i = 0; i < 4; i++)
								{
									skillBoxs[i].y = 3;
								}
								opacityTransisi = 0;
								transisiState = 1;
							}
							break;
						case 1:
							switch (stateBattle)
							{
							// Decision point, reached when both actors are idle. Queued buffs and
							// items are used here without walking. Attacks, and anything queued
							// while it is the foe's turn, send both walking to meet (stateBattle
							// 1).
							case 0:
								if ((chara.state == 0) && (monster.state == 0))
								{
									// Code 13 is replaced by a free strike aimed at the weakness:
									// weakness 1 gets ice (-2), weakness 2 gets fire (-3), and 0
									// or 3 gets a coin toss. With weakness 4 the code is removed
									// and nothing is pushed.
									if (queue.peek() == 13)    //INT Transform
									{
										queue.dequeue();
										if (monster.weakness == 1)
										{
											queue.sodok(-2);
											chara.setMageOnIce();
										}
										else if (monster.weakness == 2)
										{
											queue.sodok(-3);
											chara.setMageOnFire();
										}
										else if (monster.weakness == 0 || monster.weakness == 3)
										{
											if (rand.nextInt(2) == 0) {
												queue.sodok(-2);
												chara.setMageOnIce();
											}
											else {
												queue.sodok(-3);
												chara.setMageOnFire();
											}
										}
									}
									else if (queue.peek() != 12)
									{
										chara.turnCount();
									}

									// Codes 2 and above act only on the hero's turn, meaning his
									// meter is not above the foe's. Each use adds the foe's speed
									// to the hero's meter, just like an attack.
									if ((queue.peek() >= 2) && (gentongPlayer <= gentongMusuh))
									{
										soundPlayer.playHeal();
										int dequeue = queue.dequeue();

										//Buffing Skill
										if ((dequeue == 2) && (chara.mp >= chara.costBerserk))  //berserk
										{
											chara.mp -= chara.costBerserk;
											barHpPlayer.mp = chara.mp;
											skillBoxs[1].selectBox();
											chara.castBuffBerserk();
											gentongPlayer += speedIsiPlayer;
										}
										else if ((dequeue == 3) && (chara.mp >= chara.costAgility))  //agility
										{
											chara.mp -= chara.costAgility;
											barHpPlayer.mp = chara.mp;
											skillBoxs[1].selectBox();
											chara.castBuffAgility();
											gentongPlayer += speedIsiPlayer;
										}
										else if ((dequeue == 2) || (dequeue == 3))
										{
											// A buff without enough MP is dropped and its box
											// reset; no turn is used.
											skillBoxs[1].cleanUp();
										}
										else if (dequeue == 4)  //Use apple
										{
											skillBoxs[2].selectBox();
											skillBoxs[2].setQOrC(chara.hpItem);
											chara.useApple();
											barHpPlayer.hp = chara.hp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 5) { //Use banana
											skillBoxs[2].selectBox();
											skillBoxs[2].setQOrC(chara.hpItem);
											chara.useBanana();
											barHpPlayer.hp = chara.hp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 6) { //Use melon
											skillBoxs[2].selectBox();
											skillBoxs[2].setQOrC(chara.hpItem);
											chara.useMelon();
											barHpPlayer.hp = chara.hp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 7) { //Use dragon fruit
											skillBoxs[2].selectBox();
											skillBoxs[2].setQOrC(chara.hpItem);
											chara.useDragonFruit();
											barHpPlayer.hp = chara.hp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 8) {  //Use Milk
											skillBoxs[3].selectBox();
											skillBoxs[3].setQOrC(chara.mpItem);
											chara.useMilk();
											barHpPlayer.mp = chara.mp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 9) {  //Use Choco Milk
											skillBoxs[3].selectBox();
											skillBoxs[3].setQOrC(chara.mpItem);
											chara.useChocolateMilk();
											barHpPlayer.mp = chara.mp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 10) {  //Use Strawberry Milk
											skillBoxs[3].selectBox();
											skillBoxs[3].setQOrC(chara.mpItem);
											chara.useStrawberyMilk();
											barHpPlayer.mp = chara.mp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 11) {  //Use Golden Milk
											skillBoxs[3].selectBox();
											skillBoxs[3].setQOrC(chara.mpItem);
											chara.useGoldenMilk();
											barHpPlayer.mp = chara.mp;
											gentongPlayer += speedIsiPlayer;
										}
										else if (dequeue == 12) {
											// The companion heal costs no turn: the meter is left
											// as it is.
											chara.takoHeal();
											barHpPlayer.hp = chara.hp;
										}
									}
									else
									{
										stateBattle = 1;
										chara.walk();
										monster.walk();
									}
								}
								else if (monster.state == 5)
								{
									// monster.state 5 is a win. exp counts down to the next level,
									// so the reward is subtracted. The "Defeated" banners start at
									// -131 and 315.
									chara.exp -= monster.exp;
									chara.money += monster.money;
									chara.walk();
									xText1 = -175+44;
									xText2 = 420-105;
									stateBattle = 2;
									soundPlayer.playWin();
								}
								else if (chara.state == 8)
								{
									// chara.state 8 is a loss. The boss flags are cleared so that
									// a retry is an ordinary battle.
									stateBattle = 5;
									if (bossFight)
									{
										bossFight = false;
									}
									if (isLastBoss)
									{
										isLastBoss = false;
									}
									soundPlayer.playTewas();
								}
								// Input is read on every frame of the fight, so actions can be
								// queued during animations.
								gamePlayInput();
								break;
							case 1:
								// Once the two meet, the lower meter acts, and a coin toss decides
								// a tie. Example with hero 6 and foe 4 (total 12), hero first:
								// 4/0, 4/6, 8/6, 8/12, 12/12, then both restart.
								if (chara.x + 40 >= monster.x)
								{
									if (gentongPlayer == gentongMusuh)
									{
										if (rand.nextInt(2) == 0)
										{
											playerTurn();
										}
										else
										{
											enemyTurn();
										}
									}
									else if (gentongPlayer < gentongMusuh)
									{
										playerTurn();
									}
									else
									{
										enemyTurn();
									}

									//Akhir giliran, gentong diisi ulang
									if ((gentongMusuh == totGentong) && (gentongPlayer == totGentong))
									{
										// Both meters at the common multiple means the cycle is
										// complete, so both restart together.
										gentongMusuh = 0;
										gentongPlayer = 0;
									}
									stateBattle = 0;
								}
								gamePlayInput();
								break;
							case 2:
								// The HUD slides out as the banners fly in.
								if (barHpPlayer.x > -35)
								{
									barHpPlayer.x -= 7;
									barHpMusuh.x += 7;
								}
								else
								{
									barHpPlayer.x = -35;
									barHpMusuh.x = 320;
								}
								if (skillBoxs[0].y > -45) {
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y -= 5;
									}
								}
								else {
									for (int i = 0; i < 4; i++)
									{
										skillBoxs[i].y = -45;
									}
								}
								gImage.drawImage(iEnemyText, xText1, 30, 0);
								gImage.drawImage(iDefeatedText, xText2, 60, 0);
								// "Enemy" reaches 43 and "Defeated" 111 together after 6 frames
								// (-131 + 6 * 29 and 315 - 6 * 34), which ends this step.
								if ((xText1 == 43) && (xText2 == 111)) {
									textDelay = 5;
									stateBattle = 3;
									break;
								}
								xText1 += 29;
								xText2 -= 34;
								break;
							case 3:
								if (drawDarkening())
								{
									opacityTransisi = 0;
									stateBattle = 4;
									chara.idle();
								}
								gImage.drawImage(iEnemyText, xText1, 30, 0);
								gImage.drawImage(iDefeatedText, xText2, 60, 0);
								break;
							case 4:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
								gImage.drawImage(iEnemyText, xText1, 30, 0);
								gImage.drawImage(iDefeatedText, xText2, 60, 0);
								// Result lines appear one per frame as textDelay falls from 5 to
								// 1. The list then stays until textDelay reaches -30; fire skips
								// there at once.
								if (textDelay <= 5)
									kuningText.drawString(gText,
										"Gold gained: " + monster.money + " Gold", 86, 103);
								if (textDelay <= 4)
									kuningText.drawString(gText,
										"Total gold: " + chara.money + " Gold", 91, 123);
								if (textDelay <= 3)
									kuningText.drawString(gText,
										"Exp gained: " + monster.exp + " Points", 89, 153);
								if ((textDelay <= 2) && (chara.exp > 0))
									kuningText.drawString(gText,
										"Next Lv. Exp: " + chara.exp + " Points left", 74, 173);
								else if (textDelay <= 2)
									kuningText.drawString(gText,
										"Next Lv. Exp: 0 Points left", 74, 173);
								// Floors or miles left are the chapter's boss count (75, 225 or
								// 425) minus battleCount.
								if ((chapter == 3) && (textDelay <= 1))
									kuningText.drawString(gText,
										"Chapter progress: " + (425 - battleCount) + " Floors left", 50, 203);
								if ((chapter == 2) && (textDelay <= 1))
									kuningText.drawString(gText,
										"Chapter progress: " + (225 - battleCount) + " Miles left", 50, 203);
								if ((chapter == 1) && (textDelay <= 1))
									kuningText.drawString(gText,
										"Chapter progress: " + (75 - battleCount) + " Miles left", 50, 203);
								if ((chapter == -1) && (textDelay <= 1) && (battleCount > 1))
									kuningText.drawString(gText,
										"Sandbox mode progress: " + battleCount + " Floors", 17, 203);
								else if ((chapter == -1) && (textDelay <= 1))
									kuningText.drawString(gText,
										"Sandbox mode progress: 1 Floor", 17, 203);
								if (textDelay > -30)
								{
									textDelay--;
								}
								else
								{
									// Level up. naekLevel runs until exp is positive again, so one
									// reward can give several levels. Stats are then recomputed
									// and HP and MP refilled.
									if (chara.exp <= 0)
									{
										while (chara.exp <= 0)
											chara.naekLevel();
										chara.itungStat();
										chara.restoreStat();
										barHpPlayer.hp = chara.hp;
										barHpPlayer.mp = chara.mp;
										chara.naekLevels = 0;
									}
									else if (chara.takoTribeNaekLevel && chara.naekLevels == 4)
									{
										// No new level, but a companion level: go straight to the
										// notice step.
										chara.naekLevels = 3;
									}
									// naekLevels drives the pop-ups: 0 congratulations, 1 stat
									// points, 2 confirm, 3 skill and companion notices, 4 done,
									// which fades out to itungNext.
									if (chara.naekLevels == 0)
									{
										drawPopUp("Chuc mung!");
										itemText.drawStringCenter(gText,
											"You have reached Lv. " + chara.level + "!", 320 / 2, 110);
										itemText.drawStringCenter(gText,
											"You have " + chara.statPoint + " status points left.", 320 / 2, 123);
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											chara.naekLevels = 1;
											xKursor = 0;
											yKursor = 0;
										}
									}
									else if (chara.naekLevels == 1)
									{
										opacity = 0xcc000000;
										rgbPixel = new int[240*320];
										// Uses the field i as the index, like drawPopUp.
										for (this.i = 0; this.i < 240*320; this.i++) {
											rgbPixel[this.i] = opacity;
										}
										gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
										gImage.drawImage(popUp, 17, 59, 0);
										itemText.drawStringCenter(gText, "You have", 77, 90);
										itemText.drawStringCenter(gText, chara.statPoint + "", 77, 103);
										itemText.drawStringCenter(gText, "Status", 77, 116);
										if (chara.statPoint > 1)
											itemText.drawStringCenter(gText, "Points", 77, 129);
										else
											itemText.drawStringCenter(gText, "Point", 77, 129);
										itemText.drawStringCenter(gText, "left.", 77, 142);
										gImage.drawLine(106, 68, 106, 180);
										itemText.drawString(gText, "STR", 112, 77);
										itemText.drawString(gText, "DEX", 112, 120);
										itemText.drawString(gText, "INT", 115, 163);
										// Rows 0 to 2 are STR, DEX and INT, 40 pixels apart, each
										// with minus (xKursor 0) and plus (1); row 3 is confirm.
										for (int i = 0; i < 3; i++) {
											gImage.drawImage(iButtonMinus, 127 + 5, 71 + 40 * i, 0);
											gImage.drawImage(iBoxKosong, 131 + 27, 71 + 40 * i, 0);
											gImage.drawImage(iButtonPlus, 239 + 5, 71 + 40 * i, 0);
											if (i == yKursor)
											{
												if (xKursor == 0)
												{
													gImage.drawImage(iButtonSelected, 132, 71 + 40 * i, 0);
												}
												else
												{
													gImage.drawImage(iButtonSelected, 244, 71 + 40 * i, 0);
												}
											}
										}
										kuningTitle.drawStringRight(gText, chara.str + "", 163+69, 76);
										kuningTitle.drawStringRight(gText, chara.dex + "", 163+69, 116);
										kuningTitle.drawStringRight(gText, chara.intel + "", 163+69, 156);
										gImage.drawImage(iButton, 105+5, 200, 0);
										kuningTitle.drawStringCenter(gText, "Xac nhan", 160+5, 203 + 4);
										if (yKursor == 3)
										{
											gImage.drawImage(iKursorButton, 90+5, 197, 0);
										}
										// Left and right only switch between minus and plus on the
										// stat rows.
										if (yKursor < 3)
										{
											if (isLeftPressed())
											{
												xKursor = 0;
											}
											else if (isRightPressed())
											{
												xKursor = 1;
											}
										}
										if (isUpPressed())
										{
											yKursor--;
											if (yKursor < 0)
											{
												yKursor = 3;
											}
										}
										else if (isDownPressed())
										{
											yKursor++;
											if (yKursor > 3)
											{
												yKursor = 0;
											}
										}
										else if (isFirePressed())
										{
											if (yKursor == 0)
											{
												if (xKursor == 0)
												{
													chara.minStr();
												}
												else
												{
													chara.plusStr();
												}
											}
											else if (yKursor == 1)
											{
												if (xKursor == 0)
												{
													chara.minDex();
												}
												else
												{
													chara.plusDex();
												}
											}
											else if (yKursor == 2)
											{
												if (xKursor == 0)
												{
													chara.minInt();
												}
												else
												{
													chara.plusInt();
												}
											}
											else
											{
												chara.naekLevels = 2;
												selectYesNo = true;
											}
										}
									}
									else if (chara.naekLevels == 2)
									{
										// The left option here is Khong, so selectYesNo true goes
										// back to the stat rows, while false applies the stats and
										// refills HP and MP.
										if (chara.statPoint > 0)
										{
											drawConfirmationBox("Xac nhaan",
												new String[] {
													"Ban co chac ?",
													"You still have " + chara.statPoint + " status point left."},
												"Khong",
												"OK");
										}
										else
										{
											drawConfirmationBox("Xac nhaan",
												new String[] { "Ban co chac ?" },
												"Khong",
												"OK");
										}
										if (isLeftPressed())
										{
											selectYesNo = true;
										}
										else if (isRightPressed())
										{
											selectYesNo = false;
										}
										else if (isFirePressed())
										{
											if (selectYesNo)
											{
												chara.naekLevels = 1;
											}
											else
											{
												chara.naekLevels = 3;
												chara.itungStat();
												chara.restoreStat();
												barHpPlayer.hpMax = chara.maxHp;
												barHpPlayer.mpMax = chara.maxMp;
												barHpPlayer.hp = chara.hp;
												barHpPlayer.mp = chara.mp;
											}
										}
									}
									else if (chara.naekLevels == 3)
									{
										// One notice for each learned or raised skill, in the
										// order fire, ice, berserk, agility, companion. Each fire
										// press clears one flag and the next frame shows the next
										// notice; with none left, naekLevels becomes 4.
										if (chara.learnFire)
										{
											if (chara.lvlFire < 5)
											{
												drawSkillLevelUpBox("Fire Slash len cap!",
													new String[] {
														"Lv. " + (chara.lvlFire - 1) + " >> Lv. " + chara.lvlFire,
														"Atk +" + chara.getPrevFire() + "% >> +" + chara.efekFire + "%",
														"Cost " + chara.getPrevCostFire() + "MP >> " + chara.costFire + "MP"},
													0);
											}
											else
											{
												drawSkillLevelUpBox("Fire Slash len cap!",
													new String[] { "Lv. 4 >> Lv. Max",
														"Atk +35% >> +40%",
														"Cost 60MP >> 75MP" },
													0);
											}
											if (isFirePressed())
											{
												chara.learnFire = false;
											}
										}
										else if (chara.learnIce)
										{
											if (chara.lvlIce == 1)
											{
												drawSkillLevelUpBox("Ban hoc Ice Blade!",
													new String[] {
														"Nhan len hoac xuong",
														"O ky nang Fire Slash",
														"de su dung Ice Blade."},
													1);
											}
											else if (chara.lvlIce < 5)
											{
												drawSkillLevelUpBox("Ice Blade len cap!",
													new String[] {
														"Lv. " + (chara.lvlIce - 1) + " >> Lv. " + chara.lvlIce,
														"Atk +" + chara.getPrevIce() + "% >> +" + chara.efekIce + "%",
														"Cost " + chara.getPrevCostIce() + "MP >> " + chara.costIce + "MP"},
													1);
											}
											else
											{
												drawSkillLevelUpBox("Ice Blade len cap!",
													new String[] {
														"Lv. 4 >> Lv. Max",
														"Atk +" + chara.getPrevIce() + "% >> +" + chara.efekIce + "%",
														"Cost " + chara.getPrevCostIce() + "MP >> " + chara.costIce + "MP"},
													1);
											}
											if (isFirePressed())
											{
												chara.learnIce = false;
											}
										}
										else if (chara.learnBerserk)
										{
											if (chara.lvlBerserk == 1)
											{
												drawSkillLevelUpBox("Ban hoc Berserk!",
													new String[] {
														"Berserk se cho ban",
														"them suc manh trong",
														"4 luot."},
													2);
											}
											else if (chara.lvlBerserk < 5)
											{
												drawSkillLevelUpBox("Berserk len cap!",
													new String[] {
														"Lv. " + (chara.lvlBerserk - 1) + " >> Lv. " + chara.lvlBerserk,
														"Atk +" + chara.getPrevAtkBerserk() + "% >> +" + chara.efekBerserk + "%",
														"Cost " + chara.getPrevCostBerserk() + "MP >> " + chara.costBerserk + "MP",
														"Turn " + chara.getPrevTimeBerserk() + " >> " + chara.maxTimeBerserk},
													2);
											}
											else
											{
												drawSkillLevelUpBox("Berserk len cap!",
													new String[] {
														"Lv. 4 >> Lv. Max",
														"Atk +" + chara.getPrevAtkBerserk() + "% >> +" + chara.efekBerserk + "%",
														"Cost " + chara.getPrevCostBerserk() + "MP >> " + chara.costBerserk + "MP",
														"Turn " + chara.getPrevTimeBerserk() + " >> " + chara.maxTimeBerserk},
													2);
											}
											if (isFirePressed())
											{
												chara.learnBerserk = false;
											}
										}
										else if (chara.learnAgility)
										{
											if (chara.lvlAgility == 1)
											{
												drawSkillLevelUpBox("Ban hoc Agility!",
													new String[] {
														"Nhan len hoac xuong o",
														"Berserk ky nang de su dung.",
														"No se cho ban them",
														"toc do trong 4 luot."},
													3);
											}
											else if (chara.lvlAgility < 5)
											{
												drawSkillLevelUpBox("Agility len cap!",
													new String[] {
														"Lv. " + (chara.lvlAgility - 1) + " >> Lv. " + chara.lvlAgility,
														"Atk +" + chara.getPrevSpdAgility() + "% >> +" + chara.efekAgility + "%",
														"Cost " + chara.getPrevCostAgility() + "MP >> " + chara.costAgility + "MP",
														"Turn " + chara.getPrevTimeAgility() + " >> " + chara.maxTimeAgility},
													3);
											}
											else
											{
												drawSkillLevelUpBox("Agility len cap!",
													new String[] {
														"Lv. 4 >> Lv. Max",
														"Atk +" + chara.getPrevSpdAgility() + "% >> +" + chara.efekAgility + "%",
														"Cost " + chara.getPrevCostAgility() + "MP >> " + chara.costAgility + "MP",
														"Turn " + chara.getPrevTimeAgility() + " >> " + chara.maxTimeAgility},
													3);
											}
											if (isFirePressed())
											{
												chara.learnAgility = false;
											}
										}
										else if (chara.takoTribeNaekLevel)
										{
											drawTakoLevelUpBox();
											if (isFirePressed())
											{
												chara.takoTribeNaekLevel = false;
											}
										}
										else
										{
											chara.naekLevels = 4;
										}
									}
									else if (drawDarkening())
									{
										opacityTransisi = 255;
										stateBattle = 5;
										transisiState = 0;
										if (isLastBoss)
										{
											isLastBoss = false;
										}
										itungNext();
									}
								}
								// Skips the result list. It is polled after the pop-ups, so a
								// press that one of them already read this frame is not seen here
								// again.
								if (isFirePressed())
								{
									textDelay = -30;
								}
								break;
							case 5:
								if (drawDarkening())
								{
									opacityTransisi = 255;
									stateBattle = 6;
									selectYesNo = true;
									if (chapter == -1)
									{
										// Sandbox score is floors * 100 + gold; e.g. 37 battles
										// and 450 gold give 4150. A new high score is saved at
										// once.
										score = battleCount * 100 + chara.money;
										if (score > highScore)
										{
											highScore = score;
											saveData();
										}
									}
								}
								break;
							// The left option, OK (selectYesNo true), retries. Step 7 draws the
							// same box while the screen fades.
							case 6:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
								if (chapter == -1)
								{
									if (highScore == score)
									{
										drawConfirmationBox("DIEM CAO!",
											new String[] {
												"Tong diem cua ban la" + score, "Thu lai?" }, "OK", "Khong");
									}
									else
									{
										drawConfirmationBox("Game Over",
											new String[] {
												"Tong diem cua ban la" + score, "Thu lai?" },
											"OK",
											"Khong");
									}
								}
								else
								{
									drawConfirmationBox("Game Over",
										new String[] {
											"Ban thua tran dau.", "Tiep tuc?" },
										"OK",
										"Khong");
								}
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									stateBattle = 7;
									opacityTransisi = 0;
								}
								break;
							case 7:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
								if (chapter == -1)
								{
									if (highScore == score)
									{
										drawConfirmationBox("DIEM CAO!",
											new String[] {
												"Tong diem cua ban la" + score, "Thu lai?" },
											"OK",
											"Khong");
									}
									else
									{
										drawConfirmationBox("Game Over",
											new String[] {
												"Tong diem cua ban la" + score, "Thu lai?" },
											"OK",
											"Khong");
									}
								}
								else
								{
									drawConfirmationBox("Game Over",
										new String[] {
											"Ban thua tran dau.", "Tiep tuc?" },
										"OK",
										"Khong");
								}
								if (drawDarkening())
								{
									opacityTransisi = 255;
									transisiState = 0;

									// Sandbox retries with a fresh hero. The story reloads the
									// save, or, with no save, goes back to the controls screen and
									// a new story. Khong returns to the splash.
									if (chapter == -1)
									{
										if (selectYesNo)
										{
											state = 9;
											yKursor = 0;
											prepareGame(-1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, 2, 0, 0, 0);
										}
										else
										{
											state = 0;
										}
									}
									else
									{
										if (selectYesNo)
										{
											if (saveDataExist == true)
											{
												state = 5;
												isNewGame = false;
												battleCount = battleCountData;
												prepareGame(chapterData, levelData, expData, strData, dexData, intelData, statPointData, nIHp1, nIHp2, nIHp3, 0, nIMp1, nIMp2, nIMp3, 0, money, pedang, badan, sepatu, activeTakoTribe, nKnight, nMage, nDoctor);
											}
											else
											{
												state = 3;
											}
										}
										else
										{
											state = 0;
										}
									}
								}
								break;
							}
							break;
						}
						break;
					// Inn: the hero walks in while the gold box, the NPC panel and the HP bar
					// slide in. Each slide takes about five frames, the same as the fade-in, and
					// all are snapped into place when the fade ends.
					case 6:
						//Hotel
						drawBg();
						gImage.drawImage(iHotel, 160-3, 112, 0);

						purple.act();
						chara.act();

						if (chapter == -1 || chapter == 3)
						{
							drawPintu();
						}

						barHpPlayer.draw();
						gImage.drawImage(iNPCDialog, xDialogNPC, 0, 0);
						gImage.drawImage(iBoxDuit, 237, yBoxDuit, 0);
						kuningTitle.drawStringRight(gText, chara.money + "", 315, yBoxDuit + (115 - 109));
						switch (transisiState)
						{
						// 0 entry, 1 dialogue by stateBattle, 2 fade-out to itungNext.
						case 0:
							if (yBoxDuit < 0)
								yBoxDuit += 5;
							else
								yBoxDuit = 0;
							if (xDialogNPC > 40 - 5)
								xDialogNPC -= 57;
							else
								xDialogNPC = 40 - 5;
							if (barHpPlayer.x < 7 - 5)
								barHpPlayer.x += 7;
							else
								barHpPlayer.x = 7 - 5;
							if (chara.x > 10)
							{
								chara.x = 10;
								chara.idle();
							}
							if (drawLightening())
							{
								opacityTransisi = 0;
								purple.talk();
								transisiState = 1;

								yBoxDuit = 0;
								xDialogNPC = 40 - 5;
								barHpPlayer.x = 7 - 5;
								stateBattle = 0;
								if (chara.x > 10)
								{
									chara.x = 10;
									chara.idle();
								}
							}
							break;
						case 1:
							switch (stateBattle)
							{
							case 0:
								drawNPCTextChoice("Purple Forest Spirit",
									new String[] {
										"Ban co muon nghi ngoi?",
										"Se tieu hao 50 vang."},
									"OK",
									"Khong");
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									// Resting costs 50 gold; without enough gold a notice shows
									// instead.
									if (selectYesNo) {
										if (chara.money >= 50) {
											stateBattle = 1;
										}
										else {
											stateBattle = 6;
										}
									}
									else
									{
										chara.walk();
										stateBattle = 5;
									}
								}
								break;
							case 1:
								// The gold is paid and the hero healed while the screen is black,
								// followed by 15 black frames.
								if (drawDarkening())
								{
									chara.money -= 50;
									chara.restoreStat();
									barHpPlayer.hp = chara.hp;
									barHpPlayer.mp = chara.mp;
									stateBattle = 2;
									countDelay = 15;
								}
								break;
							case 2:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
								countDelay--;
								if (countDelay <= 0)
								{
									// Sandbox skips the save question.
									if (chapter == -1)
									{
										stateBattle = 4;
										opacityTransisi = 255;
									}
									else
									{
										stateBattle = 3;
										selectYesNo = true;
									}
								}
								break;
							case 3:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);

								if (saveDataExist)
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?", "No se thay the du lieu hien tai cua ban." },
										"OK",
										"Khong");
								}
								else
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?" },
										"OK",
										"Khong");
								}
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									// Saves only if OK (the left option) was chosen. Then, unless
									// both share rewards have been taken, the reward screen opens
									// with the cursor on the first one still open.
									trySave();

									if (fb != 0 && twit != 0) {
										stateBattle = 4;
									} else {
										stateBattle = 7;

										if (fb == 0) {
											idxKursor = 0;
										} else {
											idxKursor = 1;
										}

										adsState = -1;
									}

									opacityTransisi = 255;
								}
								break;
							case 4:
								drawNPCText("Purple Forest Spirit", new String[] {"Chuc may man."});

								if (drawLightening())
								{
									stateBattle = 5;
									chara.walk();
								}
								break;
							case 5:
								drawNPCText("Purple Forest Spirit", new String[] {"Chuc may man."});

								if (chara.x >= 320)
								{
									chara.idle();
									transisiState = 2;
								}
								break;
							case 6:
								drawNPCTextChoice("Purple Forest Spirit",
									new String[] {
										"Ban co muon nghi ngoi?",
										"Se tieu hao 50 vang."},
									"OK",
									"Khong");

								drawPopUp("Notificiation");
								itemText.drawStringCenter(gText, "Ban 0 du tien.", 320 / 2, 110);
								itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
								gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);

								if (isFirePressed())
								{
									stateBattle = 0;
								}
								break;
							// Reward screen: buttons appear only for rewards not yet taken, and
							// taken ones show a thank-you.
							case 7:
								gImage.setColor(0x333333);
								gImage.fillRect(0, 0, 320, 240);

								gImage.setColor(0xffcc33);
								gImage.fillRect(15, 40, 290, 2);
								gImage.fillRect(15, 40+67, 290, 2);
								gImage.fillRect(15, 40+67+67, 290, 2);

								gImage.drawImage(iBox, 25, 52, 0);
								gImage.drawImage(iFb, 30, 57, 0);

								gImage.drawImage(iBox, 25, 52+67, 0);
								gImage.drawImage(iTwit, 30, 57+67, 0);

								gImage.drawImage(iButton, 120-15, 195, 0);
								if (fb == 0) {
									gImage.drawImage(iButton, 186, 63, 0);
									kuningTitle.drawString(gText, "Like Us!", 240-15, 71);
								}
								if (twit == 0) {
									gImage.drawImage(iButton, 186, 63+67, 0);
									kuningTitle.drawString(gText, "Tweet Us!", 235-15, 71+67);
								}

								kuningTitle.drawStringCenter(gText, "Get More Golds For Free!!!", 320/2, 15);

								if (fb == 1) {
									kuningText.drawString(gText, "Thank you for", 75, 60);
									kuningText.drawString(gText, "visiting our", 75, 73);
									kuningText.drawString(gText, "FB page!", 75, 86);
								} else {
									kuningText.drawString(gText, "Get 500 Gold!", 75, 60);
									kuningText.drawString(gText, "Visit our FB page", 75, 73);
									kuningText.drawString(gText, "and like us!", 75, 86);
								}

								if (twit == 1) {
									kuningText.drawString(gText, "Thank you for", 75, 60+67);
									kuningText.drawString(gText, "tweeting us!", 75, 73+67);
								} else {
									kuningText.drawString(gText, "Get 500 Gold!", 75, 60+67);
									kuningText.drawString(gText, "Tweet about", 75, 73+67);
									kuningText.drawString(gText, "our games!", 75, 86+67);
								}

								kuningTitle.drawString(gText, "Bo qua", 150, 203);

								if (idxKursor == 2) {
									gImage.drawImage(iKursorButton, 103, 197-7, 0);
								} else if (idxKursor == 0) {
									gImage.drawImage(iKursorButton, 184, 63-5, 0);
								} else if (idxKursor == 1) {
									gImage.drawImage(iKursorButton, 184, 63+67-5, 0);
								}

								// -1 fade-in, 0 choose, 1 confirm, 2 skip.
								switch (adsState) {
								case -1:
									if (drawLightening()) {
										adsState = 0;
									}
									break;
								case 0:
									// Down skips a reward already taken and wraps past Skip to 0.
									// Up moves toward 0 and never below it. Example with fb taken:
									// down from 1 goes to 2, then to 0, which is taken, so it
									// lands on 1.
									if (isDownPressed()) {
										idxKursor++;

										if (idxKursor == 1 && twit == 1) {
											idxKursor = 2;
										}

										if (idxKursor >= 3) {
											idxKursor = 0;
										}

										if (idxKursor == 0 && fb == 1) {
											idxKursor = 1;
										}
									}

									if (isUpPressed()) {
										idxKursor--;

										if (idxKursor == 0 && fb == 1) {
											idxKursor = 1;
										}

										if (idxKursor == 1 && twit == 1) {
											idxKursor = 0;
										}

										if (idxKursor < 0) {
											idxKursor = 0;
										}
									}

									if (isFirePressed()) {
										if (idxKursor == 0 || idxKursor == 1) {
											adsState = 1;
										} else if (idxKursor == 2) {
											adsState = 2;
										}
									}
									break;
								case 1:
									drawAdsBox("Xac nhaan",
										new String[] { "We will give you extra 500 Gold,", "save your progress, exit the game", "and open your browser.", "Ready?" });

									if (isLeftPressed())
										selectYesNo = true;
									if (isRightPressed())
										selectYesNo = false;

									if (isFirePressed()) {
										// Gives 500 gold to the live hero and to the saved mirror,
										// writes the save, then opens the page; with stop set,
										// hideNotify closes the MIDlet. saveData writes the
										// mirrors, which hold the last saved values plus this
										// bonus.
										if (selectYesNo) {
											if (idxKursor == 0) {
												fb = 1;

												chara.money += 500;
												money += 500;

												saveData();

												try {
													parent.platformRequest("http://social.example/studio-page");
													stop = true;
													hideNotify();
												} catch (ConnectionNotFoundException e) {}

											} else if (idxKursor == 1) {
												twit = 1;

												chara.money += 500;
												money += 500;

												saveData();

												try {
													parent.platformRequest("http://share.example/share?text=I%20play%20Beyond%20The%20Well%20http://store.example/studio");
													stop = true;
													hideNotify();
												} catch (ConnectionNotFoundException e) {}
											}
										} else {
											adsState = 0;
										}
									}
									break;
								case 2:
									// Skip fades out into the farewell line.
									if (drawDarkening()) {
										stateBattle = 4;
										opacityTransisi = 255;
									}
									break;
								}
								break;
							}
							break;
						case 2:
							drawNPCText("Purple Forest Spirit", new String[] {"Chuc may man."});
							if (drawDarkening())
							{
								transisiState = 0;
								opacityTransisi = 255;

								itungNext();
							}
							break;
						}
						break;
					// Shop: the same entry as the inn, then a menu (stateBattle 2) with an
					// equipment tab and an item grid, with pop-ups driven by shopState.
					case 7:
						//Shop
						drawBg();
						gImage.drawImage(iShop, 120+7, 148, 0);

						blue.act();
						chara.act();

						if (chapter == -1 || chapter == 3)
						{
							drawPintu();
						}

						barHpPlayer.draw();
						gImage.drawImage(iNPCDialog, xDialogNPC, 0, 0);
						gImage.drawImage(iBoxDuit, 237, yBoxDuit, 0);
						kuningTitle.drawStringRight(gText, chara.money + "", 315, yBoxDuit + (115 - 109));

						switch (transisiState)
						{
						case 0:
							if (yBoxDuit < 0)
								yBoxDuit += 5;
							else
								yBoxDuit = 0;
							if (xDialogNPC > 40 - 5)
								xDialogNPC -= 57;
							else
								xDialogNPC = 40 - 5;
							if (barHpPlayer.x < 7 - 5)
								barHpPlayer.x += 7;
							else
								barHpPlayer.x = 7 - 5;
							if (chara.x > 10)
							{
								chara.x = 10;
								chara.idle();
							}
							if (drawLightening())
							{
								opacityTransisi = 0;
								blue.talk();
								transisiState = 1;

								yBoxDuit = 0;
								xDialogNPC = 40 - 5;
								barHpPlayer.x = 7 - 5;
								stateBattle = 0;
								if (chara.x > 10)
								{
									chara.x = 10;
									chara.idle();
								}
							}
							break;
						case 1:
							switch (stateBattle)
							{
							case 0:
								drawNPCTextChoice("Blue Forest Spirit",
									new String[] {
										"Toi ban 1 so vat pham de giup ban tren cunc hanh trinh.",
										"Ban co muon mua gi 0?" },
									"OK",
									"Khong");
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									if (selectYesNo)
									{
										stateBattle = 1;
									}
									else
									{
										chara.walk();
										stateBattle = 4;
									}
								}
								break;
							case 1:
								if (drawDarkening())
								{
									stateBattle = 2;
									xKursor = 0;
									yKursor = 0;
									isViewEquip = true;
									shopState = 0;
								}
								break;
							case 2:
								gImage.setColor(0x363636);
								gImage.fillRect(0, 0, 320, 240);
								gImage.drawImage(iShopText, 5, 7, 0);
								gImage.drawImage(iDialog, 0, 158, 0);
								for (int i = 0; i < 3; i++) {
									gImage.drawImage(iButton, 5, 39 + i * 34, 0);
									if ((xKursor == 0) && (yKursor == i))
									{
										gImage.drawImage(iKursorButton, 1, 36 + i * 34, 0);
										if (i == 0)
											drawDialogTextTitleSingle("Equip",
												"Upgrade you equip to raise your status.");
										else if (i == 1)
											drawDialogTextTitleSingle("Item",
												"Mua vat pham de giup ban tren cuoc hanh trinh.");
										else
											drawDialogTextTitleSingle("Thoat",
												"Hay quay lai :).");
									}
								}
								kuningTitle.drawString(gText, "Equip", 45, 45);
								kuningTitle.drawString(gText, "Item", 45, 79);
								kuningTitle.drawString(gText, "Thoat", 45, 113);
								gImage.drawImage(iBoxDuit, 3+6, 141, 0);
								kuningTitle.drawStringRight(gText, chara.money + "", 87, 147);
								// Equipment: an upgrade shows when the slot is below 9 and
								// battleCount has reached the level set for its current step. The
								// name, text and price are those at the current index, and the
								// gain is efek[current + 1].
								if (isViewEquip)
								{
									equipShopList[0].drawBox(battleCount, chara.getPedang());
									equipShopList[1].drawBox(battleCount, chara.getBadan());
									equipShopList[2].drawBox(battleCount, chara.getSepatu());
									for (int i = 0; i < 3; i++) {
										equipShopList[i].deHover();
									}
									if (xKursor == 1)
									{
										equipShopList[yKursor].hover();
									}
									if ((chara.getPedang() < 9) && (battleCount >= equipShopList[0].listLevel[chara.getPedang()]))
									{
										gImage.drawImage(iButton, 167 + 35, 24, 0);
										kuningTitle.drawString(gText, "Upgrade Sword", 149 + 65, 31);
										if ((xKursor == 1) && (yKursor == 0))
										{
											gImage.drawImage(iKursorButton, 178, 21, 0);
											drawDialogDisplayEquip(equipShopList[0].nama[chara.getPedang()],
												equipShopList[0].ket[chara.getPedang()],
												"Raises attack power by " + equipShopList[0].efek[(chara.getPedang() + 1)] + " points.",
												equipShopList[0].harga[chara.getPedang()]);
										}
									}
									else if (chara.getPedang() == 9)
									{
										kuningTitle.drawString(gText, "No More", 167 + 35, 24);
										kuningTitle.drawString(gText, "Swords Available", 167 + 35, 37);
									}
									else
									{
										kuningTitle.drawString(gText, "Nothing New", 167 + 35, 24);
										kuningTitle.drawString(gText, "Available", 167 + 35, 37);
									}
									if ((chara.getBadan() < 9) && (battleCount >= equipShopList[1].listLevel[chara.getBadan()]))
									{
										gImage.drawImage(iButton, 167 + 35, 20 + 52, 0);
										kuningTitle.drawString(gText, "Upgrade Armor", 149 + 65, 27 + 52);
										if ((xKursor == 1) && (yKursor == 1))
										{
											gImage.drawImage(iKursorButton, 178, 21 + 48, 0);
											drawDialogDisplayEquip(equipShopList[1].nama[chara.getBadan()],
												equipShopList[1].ket[chara.getBadan()],
												"Raises attack power by " + equipShopList[1].efek[(chara.getBadan() + 1)] + " points.",
												equipShopList[1].harga[chara.getBadan()]);
										}
									}
									else if (chara.getBadan() == 9)
									{
										kuningTitle.drawString(gText, "No More", 167 + 35, 72);
										kuningTitle.drawString(gText, "Armor Available", 167 + 35, 85);
									}
									else
									{
										kuningTitle.drawString(gText, "Nothing New", 167 + 35, 72);
										kuningTitle.drawString(gText, "Available", 167 + 35, 85);
									}
									if ((chara.getSepatu() < 9) && (battleCount >= equipShopList[2].listLevel[chara.getSepatu()]))
									{
										gImage.drawImage(iButton, 167 + 35, 20 + 100, 0);
										kuningTitle.drawString(gText, "Upgrade Shoes", 149 + 65, 27 + 100);
										if ((xKursor == 1) && (yKursor == 2))
										{
											gImage.drawImage(iKursorButton, 178, 20 + 97, 0);
											drawDialogDisplayEquip(equipShopList[2].nama[chara.getSepatu()],
												equipShopList[2].ket[chara.getSepatu()],
												"Raises attack power by " + equipShopList[2].efek[(chara.getSepatu() + 1)] + " points.",
												equipShopList[2].harga[chara.getSepatu()]);
										}
									}
									else if (chara.getSepatu() == 9)
									{
										kuningTitle.drawString(gText, "No More", 167 + 35, 120);
										kuningTitle.drawString(gText, "Shoes Available", 167 + 35, 133);
									}
									else
									{
										kuningTitle.drawString(gText, "Nothing New", 167 + 35, 120);
										kuningTitle.drawString(gText, "Available", 167 + 35, 133);
									}
									// 3 thanks, 2 confirm, 1 cannot upgrade.
									switch (shopState)
									{
									case 3:
										drawPopUp("Thank you!!");
										if (yKursor == 0)
										{
											itemText.drawStringCenter(gText, "You have upgraded your sword!",
												320 / 2, 105);
											// The slot has just been raised, so the price paid is
											// the one at the index below.
											itemText.drawStringCenter(gText, "for " + equipShopList[0].harga[(chara.getPedang() - 1)] + " Gold",
												320 / 2, 115 + 3);
										}
										else if (yKursor == 1)
										{
											itemText.drawStringCenter(gText, "You have upgraded your armor!",
												320 / 2, 105);
											itemText.drawStringCenter(gText, "for " + equipShopList[1].harga[(chara.getBadan() - 1)] + " Gold",
												320 / 2, 115 + 3);
										}
										else if (yKursor == 2)
										{
											itemText.drawStringCenter(gText, "You have upgraded your shoes!",
												320 / 2, 105);
											itemText.drawStringCenter(gText, "for " + equipShopList[2].harga[(chara.getSepatu() - 1)] + " Gold",
												320 / 2, 115 + 3);
										}
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											shopState = 0;
										}
										break;
									case 2:
										// The left option is Khong: selectYesNo true cancels, and
										// false pays the current price and raises the slot.
										drawConfirmationBox("Upgrade " + (yKursor == 0 ? "Sword" : yKursor == 1 ? "Armor" : "Shoes") + " Confirmation",
											new String[] { "Ban co chac ?" }, "Khong", "OK");
										if (isLeftPressed())
										{
											selectYesNo = true;
										}
										else if (isRightPressed())
										{
											selectYesNo = false;
										}
										else if (isFirePressed())
										{
											if (selectYesNo)
											{
												shopState = 0;
											}
											else
											{
												shopState = 3;
												if (yKursor == 0)
												{
													chara.money -= equipShopList[0].harga[chara.getPedang()];
													chara.pedangLevelUp();
												}
												else if (yKursor == 1)
												{
													chara.money -= equipShopList[1].harga[chara.getBadan()];
													chara.badanLevelUp();
												}
												else if (yKursor == 2)
												{
													chara.money -= equipShopList[2].harga[chara.getSepatu()];
													chara.sepatuLevelUp();
												}
											}
										}
										break;
									case 1:
										// Explains why fire did nothing: the slot is at 9, it is
										// too early, or there is not enough gold.
										if ((yKursor == 0) && ((chara.getPedang() >= 9) || (battleCount < equipShopList[0].listLevel[chara.getPedang()])))
										{
											drawPopUp("Cannot Upgrade Sword");
											if (chara.getPedang() >= 9)
												itemText.drawStringCenter(gText, "You have equipped the best weapon.",
													320 / 2, 115 + 3);
											else
												itemText.drawStringCenter(gText, "There is nothing new available.",
													320 / 2, 115 + 3);
										}
										else if ((yKursor == 1) && ((chara.getBadan() >= 9) || (battleCount < equipShopList[1].listLevel[chara.getBadan()])))
										{
											drawPopUp("Cannot Upgrade Armor");
											if (chara.getBadan() >= 9)
												itemText.drawStringCenter(gText, "You have equipped the best armor.",
													320 / 2, 115 + 3);
											else
												itemText.drawStringCenter(gText, "There is nothing new available.",
													320 / 2, 115 + 3);
										}
										else if ((yKursor == 2) && ((chara.getSepatu() >= 9) || (battleCount < equipShopList[2].listLevel[chara.getSepatu()])))
										{
											drawPopUp("Cannot Upgrade Shoes");
											if (chara.getSepatu() >= 9)
												itemText.drawStringCenter(gText, "You have equipped the best shoes.",
													320 / 2, 115 + 3);
											else
												itemText.drawStringCenter(gText, "There is nothing new available.",
													320 / 2, 115 + 3);
										}
										else
										{
											drawPopUp("You Don't Have Enough Money");
											itemText.drawStringCenter(gText, "Ban 0 du tien.",
												320 / 2, 115 + 3);
										}
										if (yKursor == 0)
											itemText.drawStringCenter(gText, "Sorry, cannot upgrade your sword.",
												320 / 2, 105);
										else if (yKursor == 1)
											itemText.drawStringCenter(gText, "Sorry, cannot upgrade your armor.",
												320 / 2, 105);
										else if (yKursor == 2)
											itemText.drawStringCenter(gText, "Sorry, cannot upgrade your shoes.",
												320 / 2, 105);
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											shopState = 0;
										}
										break;
									}
								}
								else
								{
									for (int i = 0; i < 3; i++) {
										for (int j = 0; j < 4; j++)
										{
											// Story stock: only grid columns below the chapter
											// number, and never the gem row. Chapter 1 sells the
											// first HP and MP item, and chapter 3 the first three
											// of each. Sandbox sells everything.
											if ((chapter != -1) && ((i == 2) || (j >= chapter)))
											{
												itemShopList[i][j].drawBox(false);
											}
											else
											{
												itemShopList[i][j].drawBox(true);
											}
											if ((i == yKursor) && (j == xKursor - 1))
											{
												itemShopList[i][j].hover();
												// Gems cost the base price plus 1000 for each
												// earlier purchase of that gem; e.g. the third Ruby
												// costs 5000 + 2 * 1000 = 7000.
												if (i == 2)
												{
													if ((chapter == -1) || ((i != 2) && (j < chapter)))
													{
														drawDialogDisplayItem(itemShopList[i][j].nama,
															itemShopList[i][j].keterangan,
															itemShopList[i][j].harga + 1000 * chara.specialCount[(xKursor - 1)]);
													}
												}
												else if ((chapter == -1) || ((i != 2) && (j < chapter)))
												{
													drawDialogDisplayItem(itemShopList[i][j].nama,
														itemShopList[i][j].keterangan,
														itemShopList[i][j].harga);
												}
											}
											else
											{
												itemShopList[i][j].deHover();
											}
										}
									}
									switch (shopState)
									{
									// Quantity pop-up. The top row is -10, -1, +1 and +10, keeping
									// the count between 1 and 999 minus what is owned. The bottom
									// row is confirm or cancel. Example: owning 995 apples, +10
									// from 1 gives 11, which is cut to 4.
									case 1:
										drawPopUp("Buy " + itemShopList[yKursor][(xKursor - 1)].nama);
										// This is only a warning; confirm checks the gold again.
										if (countItem * itemShopList[yKursor][(xKursor - 1)].harga > chara.money)
										{
											itemText.drawStringCenter(gText, "You don't have enough money!", 320 / 2, 100);
										}
										else
										{
											itemText.drawStringCenter(gText, "How many?", 320 / 2, 100);
										}
										gImage.drawImage(iButtonDoubleMinus, 52, 115, 0);
										if (shopKursorY == 0 && shopKursorX == 0)
										{
											gImage.drawImage(iButtonDoubleSelected, 52, 115, 0);
										}
										gImage.drawImage(iButtonMinus, 92, 115, 0);
										if (shopKursorY == 0 && shopKursorX == 1)
										{
											gImage.drawImage(iButtonSelected, 92, 115, 0);
										}
										gImage.drawImage(iBoxKosong, 118, 115, 0);
										gImage.drawImage(iButtonPlus, 203, 115, 0);
										if (shopKursorY == 0 && shopKursorX == 2)
										{
											gImage.drawImage(iButtonSelected, 203, 115, 0);
										}
										gImage.drawImage(iButtonDoublePlus, 230, 115, 0);
										if (shopKursorY == 0 && shopKursorX == 3)
										{
											gImage.drawImage(iButtonDoubleSelected, 230, 115, 0);
										}
										kuningTitle.drawStringRight(gText, countItem + "", 195, 122);
										itemText.drawStringCenter(gText, "Total cost: " + (countItem * itemShopList[yKursor][(xKursor - 1)].harga) + " Gold",
											320 / 2, 145);
										itemText.drawString(gText, "Xac nhan", 100, 160);
										itemText.drawString(gText, "Huy", 190, 160);
										if (shopKursorY == 1)
										{
											if (shopKursorX == 0)
											{
												gImage.drawImage(kursorGaris, 97, 167, 0);
											}
											else
											{
												gImage.drawImage(kursorGaris, 180, 167, 0);
											}
										}
										// Down goes to the bottom row with the cursor on cancel (x
										// 1).
										if (isUpPressed())
										{
											shopKursorY = 0;
										}
										else if (isDownPressed())
										{
											shopKursorY = 1;
											shopKursorX = 1;
										}
										else if (isLeftPressed())
										{
											if (shopKursorX > 0)
											{
												shopKursorX--;
											}
										}
										else if (isRightPressed())
										{
											if (shopKursorY == 0 && shopKursorX < 3)
											{
												shopKursorX++;
											}
											else if (shopKursorY == 1 && shopKursorX < 1)
											{
												shopKursorX++;
											}
										}
										else if (isFirePressed())
										{
											// Adjusts the count; the cap uses the HP counts on row
											// 0 and the MP counts otherwise.
											if (shopKursorY == 0)
											{
												if (shopKursorX == 0)
												{
													countItem -= 10;
													if (countItem < 1)
													{
														countItem = 1;
													}
												}
												else if (shopKursorX == 1)
												{
													countItem--;
													if (countItem < 1)
													{
														countItem = 1;
													}
												}
												else if (shopKursorX == 2)
												{
													countItem++;
													if (yKursor == 0)
													{
														if (countItem > 999 - chara.hpItem[(xKursor - 1)])
														{
															countItem = 999 - chara.hpItem[(xKursor - 1)];
														}
													}
													else if (countItem > 999 - chara.mpItem[(xKursor - 1)])
													{
														countItem = 999 - chara.mpItem[(xKursor - 1)];
													}
												}
												else if (shopKursorX == 3)
												{
													countItem += 10;
													if (yKursor == 0)
													{
														if (countItem > 999 - chara.hpItem[(xKursor - 1)])
														{
															countItem = 999 - chara.hpItem[(xKursor - 1)];
														}
													}
													else if (countItem > 999 - chara.mpItem[(xKursor - 1)])
													{
														countItem = 999 - chara.mpItem[(xKursor - 1)];
													}
												}
											}
											else if ((shopKursorX == 0) && (countItem * itemShopList[yKursor][(xKursor - 1)].harga <= chara.money))
											{
												// Confirm with enough gold pays and adds the items
												// to the matching row's counts.
												chara.money -= countItem * itemShopList[yKursor][(xKursor - 1)].harga;
												if (yKursor == 0)
												{
													chara.hpItem[(xKursor - 1)] += countItem;
												}
												else if (yKursor == 1)
												{
													chara.mpItem[(xKursor - 1)] += countItem;
												}
												shopState = 2;
											}
											else
											{
												// Cancel, or confirm without enough gold, closes the
												// pop-up.
												shopState = 0;
											}
										}
										break;
									// Reached when the chosen item is already at 999.
									case 3:
										drawPopUp("Cannot Buy Anymore");
										itemText.drawStringCenter(gText, "You already have 999 " + itemShopList[yKursor][(xKursor - 1)].nama,
											320 / 2, 105);
										itemText.drawStringCenter(gText, "You cannot buy " + itemShopList[yKursor][(xKursor - 1)].nama + " anymore.",
											320 / 2, 115 + 3);
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											shopState = 0;
										}
										break;
									case 4:
										drawPopUp("You Don't Have Enough Money");
										itemText.drawStringCenter(gText, "Sorry you cannot buy " + itemShopList[yKursor][(xKursor - 1)].nama,
											320 / 2, 105);
										itemText.drawStringCenter(gText, "Ban 0 du tien.", 320 / 2, 115 + 3);
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											shopState = 0;
										}
										break;
									// Gem confirm; the Diamond adds a second line with the exp
									// left.
									case 5:
										if (xKursor != 4)
										{
											drawConfirmationBox("Buy " + itemShopList[yKursor][(xKursor - 1)].nama + " Confirmation",
												new String[] { "Ban co chac ?" }, "Khong", "OK");
										}
										else
										{
											drawConfirmationBox("Buy " + itemShopList[yKursor][(xKursor - 1)].nama + " Confirmation",
												new String[] { "Ban co chac ?", "You have " + chara.exp + " exp left." }, "Khong", "OK");
										}
										if (isLeftPressed())
										{
											selectYesNo = true;
										}
										else if (isRightPressed())
										{
											selectYesNo = false;
										}
										else if (isFirePressed())
										{
											if (selectYesNo)
											{
												shopState = 0;
											}
											else
											{
												// Pays the rising price and counts the purchase. The
												// Diamond sets exp to 0 and levels up once, opening
												// the stat pop-up (shopState 6) with its cursor on
												// row 0. The other gems add 5 to one stat.
												chara.money -= itemShopList[yKursor][(xKursor - 1)].harga + 1000 * chara.specialCount[(xKursor - 1)];
												chara.specialCount[(xKursor - 1)] += 1;
												if (xKursor == 4)
												{
													chara.exp = 0;
													chara.naekLevel();
													shopState = 6;
													chara.naekLevels = 1;
													shopKursorY = 0;
													shopKursorX = 2;
												}
												else
												{
													countItem = 1;
													shopState = 2;
												}
												if (xKursor == 1)
												{
													chara.str += 5;
												}
												else if (xKursor == 2)
												{
													chara.dex += 5;
												}
												else if (xKursor == 3)
												{
													chara.intel += 5;
												}
											}
										}
										break;
									case 2:
										drawPopUp("Thank you!!");
										itemText.drawStringCenter(gText, "You have bought " + countItem + " " + itemShopList[yKursor][(xKursor - 1)].nama,
											320 / 2, 105);
										// For gems the purchase has already raised specialCount,
										// so one is taken back to show the price paid.
										if (yKursor == 2)
										{
											itemText.drawStringCenter(gText, "for " + (itemShopList[yKursor][(xKursor - 1)].harga + 1000 * (chara.specialCount[(xKursor - 1)] - 1)) + " Gold",
												320 / 2, 115 + 3);
										}
										else
										{
											itemText.drawStringCenter(gText, "for " + (countItem * itemShopList[yKursor][(xKursor - 1)].harga) + " Gold",
												320 / 2, 115 + 3);
										}
										itemText.drawStringCenter(gText, "OK", 320 / 2, 160);
										gImage.drawImage(kursorGaris, 140 - 5, 165 + 2, 0);
										if (isFirePressed())
										{
											shopState = 0;
										}
										break;
									case 6:
										if (chara.naekLevels == 1)
										{
											opacity = 0xcc000000;
											rgbPixel = new int[240*320];
											for (this.i = 0; this.i < 240*320; this.i++) {
												rgbPixel[this.i] = opacity;
											}
											gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
											gImage.drawImage(popUp, 17, 59, 0);
											itemText.drawStringCenter(gText, "You have", 77, 90);
											itemText.drawStringCenter(gText, chara.statPoint + "", 77, 103);
											itemText.drawStringCenter(gText, "Status", 77, 116);
											if (chara.statPoint > 1)
												itemText.drawStringCenter(gText, "Points", 77, 129);
											else
												itemText.drawStringCenter(gText, "Point", 77, 129);
											itemText.drawStringCenter(gText, "left.", 77, 142);
											gImage.drawLine(106, 68, 106, 180);
											itemText.drawString(gText, "STR", 112, 77);
											itemText.drawString(gText, "DEX", 112, 120);
											itemText.drawString(gText, "INT", 115, 163);
											for (int i = 0; i < 3; i++)
											{
												gImage.drawImage(iButtonMinus, 127 + 5, 71 + 40 * i, 0);
												gImage.drawImage(iBoxKosong, 131 + 27, 71 + 40 * i, 0);
												gImage.drawImage(iButtonPlus, 239 + 5, 71 + 40 * i, 0);
												if (i == shopKursorY)
												{
													if (shopKursorX == 0)
													{
														gImage.drawImage(iButtonSelected, 132, 71 + 40 * i, 0);
													}
													else
													{
														gImage.drawImage(iButtonSelected, 244, 71 + 40 * i, 0);
													}
												}
											}
											kuningTitle.drawStringRight(gText, chara.str + "", 163+69, 76);
											kuningTitle.drawStringRight(gText, chara.dex + "", 163+69, 116);
											kuningTitle.drawStringRight(gText, chara.intel + "", 163+69, 156);
											gImage.drawImage(iButton, 105+5, 200, 0);
											kuningTitle.drawStringCenter(gText, "Xac nhan", 160+5, 203 + 4);
											if (shopKursorY == 3)
											{
												gImage.drawImage(iKursorButton, 90+5, 197, 0);
											}
											if (shopKursorY < 3)
											{
												if (isLeftPressed())
												{
													shopKursorX = 0;
												}
												else if (isRightPressed())
												{
													shopKursorX = 1;
												}
											}
											if (isUpPressed())
											{
												shopKursorY--;
												if (shopKursorY < 0)
												{
													shopKursorY = 3;
												}
											}
											else if (isDownPressed())
											{
												shopKursorY++;
												if (shopKursorY > 3)
												{
													shopKursorY = 0;
												}
											}
											else if (isFirePressed())
											{
												if (shopKursorY == 0)
												{
													if (shopKursorX == 0)
													{
														chara.minStr();
													}
													else
													{
														chara.plusStr();
													}
												}
												else if (shopKursorY == 1)
												{
													if (shopKursorX == 0)
													{
														chara.minDex();
													}
													else
													{
														chara.plusDex();
													}
												}
												else if (shopKursorY == 2)
												{
													if (shopKursorX == 0)
													{
														chara.minInt();
													}
													else
													{
														chara.plusInt();
													}
												}
												else
												{
													chara.naekLevels = 2;
													selectYesNo = true;
												}
											}
										}
										else if (chara.naekLevels == 2)
										{
											if (chara.statPoint > 0)
											{
												drawConfirmationBox("Xac nhaan",
													new String[] { "Ban co chac ?", "You still have " + chara.statPoint + " status point left." }, "Khong", "OK");
											}
											else
											{
												drawConfirmationBox("Xac nhaan", new String[] { "Ban co chac ?" }, "Khong", "OK");
											}
											if (isLeftPressed())
											{
												selectYesNo = true;
											}
											else if (isRightPressed())
											{
												selectYesNo = false;
											}
											else if (isFirePressed())
											{
												if (selectYesNo)
												{
													chara.naekLevels = 1;
												}
												else
												{
													chara.naekLevels = 3;
													chara.itungStat();
													chara.restoreStat();
													barHpPlayer.hpMax = chara.maxHp;
													barHpPlayer.mpMax = chara.maxMp;
													barHpPlayer.hp = chara.hp;
													barHpPlayer.mp = chara.mp;
												}
											}
										}
										else if (chara.naekLevels == 3)
										{
											if (chara.learnFire)
											{
												if (chara.lvlFire < 5)
												{
													drawSkillLevelUpBox("Fire Slash len cap!",
														new String[] {
															"Lv. " + (chara.lvlFire - 1) + " >> Lv. " + chara.lvlFire,
															"Atk +" + chara.getPrevFire() + "% >> +" + chara.efekFire + "%",
															"Cost " + chara.getPrevCostFire() + "MP >> " + chara.costFire + "MP" },
														0);
												}
												else
												{
													drawSkillLevelUpBox("Fire Slash len cap!",
														new String[] { "Lv. 4 >> Lv. Max",
															"Atk +35% >> +40%",
															"Cost 60MP >> 75MP" },
														0);
												}
												if (isFirePressed())
												{
													chara.learnFire = false;
												}
											}
											else if (chara.learnIce)
											{
												if (chara.lvlIce == 1)
												{
													drawSkillLevelUpBox("Ban hoc Ice Blade!",
														new String[] {
															"Nhan len hoac xuong",
															"O ky nang Fire Slash",
															"de su dung Ice Blade."},
														1);
												}
												else if (chara.lvlIce < 5)
												{
													drawSkillLevelUpBox("Ice Blade len cap!",
														new String[] {
															"Lv. " + (chara.lvlIce - 1) + " >> Lv. " + chara.lvlIce,
															"Atk +" + chara.getPrevIce() + "% >> +" + chara.efekIce + "%",
															"Cost " + chara.getPrevCostIce() + "MP >> " + chara.costIce + "MP" },
														1);
												}
												else
												{
													drawSkillLevelUpBox("Ice Blade len cap!",
														new String[] {
															"Lv. 4 >> Lv. Max",
															"Atk +" + chara.getPrevIce() + "% >> +" + chara.efekIce + "%",
															"Cost " + chara.getPrevCostIce() + "MP >> " + chara.costIce + "MP" },
														1);
												}
												if (isFirePressed())
												{
													chara.learnIce = false;
												}
											}
											else if (chara.learnBerserk)
											{
												if (chara.lvlBerserk == 1)
												{
													drawSkillLevelUpBox("Ban hoc Berserk!",
														new String[] {
															"Berserk se cho ban",
															"them suc manh trong",
															"4 luot." },
														2);
												}
												else if (chara.lvlBerserk < 5)
												{
													drawSkillLevelUpBox("Berserk len cap!",
														new String[] {
															"Lv. " + (chara.lvlBerserk - 1) + " >> Lv. " + chara.lvlBerserk,
															"Atk +" + chara.getPrevAtkBerserk() + "% >> +" + chara.efekBerserk + "%",
															"Cost " + chara.getPrevCostBerserk() + "MP >> " + chara.costBerserk + "MP",
															"Turn " + chara.getPrevTimeBerserk() + " >> " + chara.maxTimeBerserk },
														2);
												}
												else
												{
													drawSkillLevelUpBox("Berserk len cap!",
														new String[] {
															"Lv. 4 >> Lv. Max",
															"Atk +" + chara.getPrevAtkBerserk() + "% >> +" + chara.efekBerserk + "%",
															"Cost " + chara.getPrevCostBerserk() + "MP >> " + chara.costBerserk + "MP",
															"Turn " + chara.getPrevTimeBerserk() + " >> " + chara.maxTimeBerserk },
														2);
												}
												if (isFirePressed())
												{
													chara.learnBerserk = false;
												}
											}
											else if (chara.learnAgility)
											{
												if (chara.lvlAgility == 1)
												{
													drawSkillLevelUpBox("Ban hoc Agility!",
														new String[] {
															"Nhan len hoac xuong o Bersek",
															"Ky nang de su dung Agility.",
															"No se cho ban them", "toc do trong 4 luot."},
														3);
												}
												else if (chara.lvlAgility < 5)
												{
													drawSkillLevelUpBox("Agility len cap!",
														new String[] {
															"Lv. " + (chara.lvlAgility - 1) + " >> Lv. " + chara.lvlAgility,
															"Atk +" + chara.getPrevSpdAgility() + "% >> +" + chara.efekAgility + "%",
															"Cost " + chara.getPrevCostAgility() + "MP >> " + chara.costAgility + "MP",
															"Turn " + chara.getPrevTimeAgility() + " >> " + chara.maxTimeAgility},
														3);
												}
												else
												{
													drawSkillLevelUpBox("Agility len cap!",
														new String[] {
															"Lv. 4 >> Lv. Max",
															"Atk +" + chara.getPrevSpdAgility() + "% >> +" + chara.efekAgility + "%",
															"Cost " + chara.getPrevCostAgility() + "MP >> " + chara.costAgility + "MP",
															"Turn " + chara.getPrevTimeAgility() + " >> " + chara.maxTimeAgility },
														3);
												}
												if (isFirePressed())
												{
													chara.learnAgility = false;
												}
											}
											else if (chara.takoTribeNaekLevel)
											{
												drawTakoLevelUpBox();
												if (isFirePressed())
												{
													chara.takoTribeNaekLevel = false;
												}
											}
											else
											{
												chara.naekLevels = 4;
											}
										}
										else
										{
											shopState = 0;
										}
										break;
									}
								}
								if (shopState == 0)
								{
									if (isUpPressed())
									{
										yKursor--;
										if (yKursor < 0)
										{
											yKursor = 2;
										}
									}
									else if (isDownPressed())
									{
										yKursor++;
										if (yKursor > 2)
										{
											yKursor = 0;
										}
									}
									else if (isLeftPressed())
									{
										if (xKursor > 0)
										{
											xKursor--;
										}
									}
									else if (isRightPressed())
									{
										if (!isViewEquip && xKursor < 4)
										{
											xKursor++;
										}
										else if (isViewEquip && xKursor < 1)
										{
											xKursor++;
										}
									}
									else if (isFirePressed())
									{
										if (xKursor == 0)
										{
											if (yKursor == 0)
												isViewEquip = true;
											else if (yKursor == 1)
												isViewEquip = false;
											else
												stateBattle = 3;
										}
										else if (isViewEquip)
										{
											if (((yKursor == 0) && (chara.getPedang() < 9)) && ((battleCount >= equipShopList[0].listLevel[chara.getPedang()]) && (chara.money >= equipShopList[0].harga[chara.getPedang()])))
											{
												shopState = 2;
											}
											else if (((yKursor == 1) && (chara.getBadan() < 9)) && ((battleCount >= equipShopList[1].listLevel[chara.getBadan()]) && (chara.money >= equipShopList[1].harga[chara.getBadan()])))
											{
												shopState = 2;
											}
											else if (((yKursor == 2) && (chara.getSepatu() < 9)) && ((battleCount >= equipShopList[2].listLevel[chara.getSepatu()]) && (chara.money >= equipShopList[2].harga[chara.getSepatu()])))
											{
												shopState = 2;
											}
											else
											{
												shopState = 1;
											}
											selectYesNo = true;
										}
										else if ((chara.hpItem[(xKursor - 1)] >= 999) && (yKursor == 0)
												|| (chara.mpItem[(xKursor - 1)] >= 999) && (yKursor == 1))
										{
											shopState = 3;
										}
										else if (yKursor != 2)
										{
											if ((chapter == -1) || (xKursor - 1 < chapter))
											{
												shopState = 1;
												countItem = 1;
												shopKursorX = 2;
												shopKursorY = 0;
											}
										}
										else if (chapter == -1)
										{
											if (itemShopList[yKursor][(xKursor - 1)].harga + 1000 * chara.specialCount[(xKursor - 1)] > chara.money)
											{
												shopState = 4;
											}
											else
											{
												selectYesNo = true;
												shopState = 5;
											}
										}
									}
								}
								break;
							case 3:
								drawNPCText("Blue Forest Spirit", new String[] {"Upload By portal.example."});
								if (drawLightening())
								{
									stateBattle = 4;
									chara.walk();
								}
								break;
							case 4:
								drawNPCText("Blue Forest Spirit", new String[] {"Upload By portal.example."});

								if (chara.x >= 320)
								{
									chara.idle();
									transisiState = 2;
								}
								break;
							}
							break;
						case 2:
							drawNPCText("Blue Forest Spirit", new String[] {"Upload By portal.example."});
							if (drawDarkening())
							{
								transisiState = 0;
								opacityTransisi = 255;

								itungNext();
							}
							break;
						}
						break;
					case 8:
						//Tako Tribe
						drawBg();

						if (chara.activeTakoTribe == 0) {
							sTakoTribeMage.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeMage.setRefPixelPosition(320-80, 130 - yGerakTakoTribe);
							if (yGerakTakoTribe == 0) {
								sTakoTribeMage.setFrame(1);
							} else {
								sTakoTribeMage.setFrame(0);
							}
							sTakoTribeMage.paint(gImage);

							sTakoTribeDoctor.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeDoctor.setRefPixelPosition(320-40, 130 + yGerakTakoTribe);
							if (yGerakTakoTribe == 3) {
								sTakoTribeDoctor.setFrame(1);
							} else {
								sTakoTribeDoctor.setFrame(0);
							}
							sTakoTribeDoctor.paint(gImage);
						} else if (chara.activeTakoTribe == 1) {
							sTakoTribeKnight.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeKnight.setRefPixelPosition(320-80, 130 - yGerakTakoTribe);
							if (yGerakTakoTribe == 0) {
								sTakoTribeKnight.setFrame(1);
							} else {
								sTakoTribeKnight.setFrame(0);
							}
							sTakoTribeKnight.paint(gImage);

							sTakoTribeDoctor.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeDoctor.setRefPixelPosition(320-40, 130 + yGerakTakoTribe);
							if (yGerakTakoTribe == 3) {
								sTakoTribeDoctor.setFrame(1);
							} else {
								sTakoTribeDoctor.setFrame(0);
							}
							sTakoTribeDoctor.paint(gImage);
						} else if (chara.activeTakoTribe == 2) {
							sTakoTribeKnight.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeKnight.setRefPixelPosition(320-80, 130 - yGerakTakoTribe);
							if (yGerakTakoTribe == 0) {
								sTakoTribeKnight.setFrame(1);
							} else {
								sTakoTribeKnight.setFrame(0);
							}
							sTakoTribeKnight.paint(gImage);

							sTakoTribeMage.setTransform(Sprite.TRANS_MIRROR);
							sTakoTribeMage.setRefPixelPosition(320-40, 130 + yGerakTakoTribe);
							if (yGerakTakoTribe == 3) {
								sTakoTribeMage.setFrame(1);
							} else {
								sTakoTribeMage.setFrame(0);
							}
							sTakoTribeMage.paint(gImage);
						}

						chara.act();

						if (chapter == -1 || chapter == 3)
						{
							drawPintu();
						}

						gImage.drawImage(iNPCDialog, xDialogNPC, 0, 0);

						if (takoTribeNaek)
						{
							yGerakTakoTribe++;
							if (yGerakTakoTribe > 6)
							{
								yGerakTakoTribe = 5;
								takoTribeNaek = false;
							}
						}
						else
						{
							yGerakTakoTribe--;
							if (yGerakTakoTribe < -6)
							{
								yGerakTakoTribe = -5;
								takoTribeNaek = true;
							}
						}

						switch (transisiState)
						{
						case 0:
							if (xDialogNPC > 40 - 5)
								xDialogNPC -= 57;
							else
								xDialogNPC = 40 - 5;
							if (chara.x > 10)
							{
								chara.x = 10;
								chara.idle();
							}
							if (drawLightening())
							{
								opacityTransisi = 0;
								transisiState = 1;

								xDialogNPC = 40 - 5;
								stateBattle = 0;
								if (chara.x > 10)
								{
									chara.x = 10;
									chara.idle();
								}
							}
							break;
						case 1:
							switch (stateBattle)
							{
							case 0:
								if (chara.activeTakoTribe == 0) {
									drawNPCTextChoice("Tako Tribe Knight",
										new String[] {
											"Ah! Do la bro va sis cua toi!",
											"Ban co muon thay doi?"},
										"OK",
										"Khong");
								}
								else if (chara.activeTakoTribe == 1) {
									drawNPCTextChoice("Tako Tribe Mage",
										new String[] {
											"Ah! Do la anh toi!",
											"Ban co muon thay doi?"},
										"OK",
										"Khong");
								}
								else if (chara.activeTakoTribe == 2) {
									drawNPCTextChoice("Tako Tribe Doctor",
										new String[] {
											"Ah! Do la bro va sis cua toi!",
											"Ban co muon thay doi?"},
										"OK",
										"Khong");
								}

								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									if (selectYesNo)
										stateBattle = 1;
									else
									{
										chara.walk();
										stateBattle = 4;
									}
								}
								break;
							case 1:
								if (drawDarkening())
								{
									stateBattle = 2;
									shopState = 0;
								}
								break;
							case 2:
								gImage.setColor(0x363636);
								gImage.fillRect(0, 0, 320, 240);

								gImage.drawImage(iDialog, 0, 158, 0);
								gImage.drawImage(takoTribeText, 2, 10, 0);

								for (int i = 0; i < 3; i++) {
									takoBox[i].drawBox();

									if (i == yKursor) {
										takoBox[i].hover();
									} else {
										takoBox[i].deHover();
									}
								}

								sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
								sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
								sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);

								sTakoTribeKnight.setRefPixelPosition(32+32, 8);
								sTakoTribeMage.setRefPixelPosition(32+32, 61);
								sTakoTribeDoctor.setRefPixelPosition(32+32, 116);

								if (yGerakTakoTribe == 0) {
									sTakoTribeKnight.setFrame(1);
								} else {
									sTakoTribeKnight.setFrame(0);
								}
								if (yGerakTakoTribe == -2) {
									sTakoTribeMage.setFrame(1);
								} else {
									sTakoTribeMage.setFrame(0);
								}
								if (yGerakTakoTribe == 2) {
									sTakoTribeDoctor.setFrame(1);
								} else {
									sTakoTribeDoctor.setFrame(0);
								}

								sTakoTribeKnight.paint(gImage);
								sTakoTribeMage.paint(gImage);
								sTakoTribeDoctor.paint(gImage);

								kuningTitle.drawString(gText, "Tako Tribe Knight", 105, 5);

								if (chara.lvlTakoTribe[0] < 5) {
									kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[0], 270, 7);
								} else {
									kuningText.drawString(gText, "Lv. Max", 270, 7);
								}

								gImage.setColor(0xffcc33);
								gImage.drawLine(105, 5+13, 320, 5+13);
								kuningText.drawString(gText, "Raises attack power by " + chara.getPercentageKnight() + "%.", 105+5, 5+13+5);

								kuningTitle.drawString(gText, "Tako Tribe Mage", 105, 59);

								if (chara.lvlTakoTribe[1] < 5) {
									kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[1], 270, 61);
								} else {
									kuningText.drawString(gText, "Lv. Max", 270, 61);
								}

								gImage.setColor(0xffcc33);
								gImage.drawLine(105, 59+13, 320, 59+13);
								kuningText.drawString(gText, "Cho tinh trang nguyen to de tan cong.", 110, 77);
								kuningText.drawString(gText, chara.getPercentageMage() + "% success rate.", 110, 77+13);

								kuningTitle.drawString(gText, "Tako Tribe Doctor", 105, 113);

								if (chara.lvlTakoTribe[2] < 5) {
									kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[2], 270, 115);
								} else {
									kuningText.drawString(gText, "Lv. Max", 270, 115);
								}

								gImage.setColor(0xffcc33);
								gImage.drawLine(105, 113+13, 320, 113+13);
								kuningText.drawString(gText, "Hoi phuc 10%HP nhan vat giua luot.", 110, 131);
								kuningText.drawString(gText, chara.getPercentageDoctor() + "% success rate.", 110, 131+13);

								if (yKursor == 0) {
									drawDialogTextTitle("Tako Tribe Knight", new String[]
										{"Tako Tribe Knight se cho ban", "the luc trong tran dau."});
								} else if (yKursor == 1) {
									drawDialogTextTitle("Tako Tribe Mage", new String[]
										{"Tako Tribe Mage se cho", "phep thuat len kiem cua ban."});
								} else if (yKursor == 2) {
									drawDialogTextTitle("Tako Tribe Doctor", new String[]
										{"Tako Tribe Doctor se cho ban", "hoi phuc HP giua luot."});
								}

								switch (shopState) {
								case 0:
									if (isUpPressed())
									{
										yKursor--;

										if (yKursor < 0)
										{
											yKursor = 2;
										}
									}
									else if (isDownPressed())
									{
										yKursor++;

										if (yKursor > 2)
										{
											yKursor = 0;
										}
									}
									else if (isFirePressed())
									{
										shopState = 1;
										selectYesNo = true;
									}
									break;
								case 1:
									drawConfirmationBox("Xac nhaan",
										new String[] {
											"Tako Tribe " + (yKursor == 0 ? "Knight" : yKursor == 1 ? "Mage" : "Doctor") + "\u00a0se di cung ban.",
											"Ban co chac ?" },
										"Khong",
										"OK");
									if (isLeftPressed())
									{
										selectYesNo = true;
									}
									else if (isRightPressed())
									{
										selectYesNo = false;
									}
									else if (isFirePressed())
									{
										if (selectYesNo) {
											shopState = 0;
										}
										else
										{
											chara.initTakoTribe(yKursor);
											stateBattle = 3;
										}
									}
									break;
								}
								break;

							case 3:
								if (chara.activeTakoTribe == 0) {
									drawNPCText("Tako Tribe Knight", new String[] {"Okay! Di thoi!"});
								} else if (chara.activeTakoTribe == 1) {
									drawNPCText("Tako Tribe Mage", new String[] {"Chuc may man, anh trai!"});
								} else if (chara.activeTakoTribe == 2) {
									drawNPCText("Tako Tribe Doctor", new String[] {"Hen gap lai bro va sis!"});
								}
								if (drawLightening())
								{
									stateBattle = 4;
									chara.walk();
								}
								break;
							case 4:
								if (chara.activeTakoTribe == 0) {
									drawNPCText("Tako Tribe Knight", new String[] {"Okay! Di thoi!"});
								} else if (chara.activeTakoTribe == 1) {
									drawNPCText("Tako Tribe Mage", new String[] {"Chuc may man, anh trai!"});
								} else if (chara.activeTakoTribe == 2) {
									drawNPCText("Tako Tribe Doctor", new String[] {"Hen gap lai bro va sis!"});
								}
								if (chara.x >= 320)
								{
									chara.idle();
									transisiState = 2;
								}
								break;
							}
							break;
						case 2:
							if (chara.activeTakoTribe == 0) {
								drawNPCText("Tako Tribe Knight", new String[] {"Okay! Di thoi!"});
							} else if (chara.activeTakoTribe == 1) {
								drawNPCText("Tako Tribe Mage", new String[] {"Chuc may man, anh trai!"});
							} else if (chara.activeTakoTribe == 2) {
								drawNPCText("Tako Tribe Doctor", new String[] {"Hen gap lai bro va sis!"});
							}

							if (drawDarkening())
							{
								transisiState = 0;
								opacityTransisi = 255;

								itungNext();
							}
							break;
						}
						break;
					case 9:
						if (takoTribeNaek)
						{
							yGerakTakoTribe++;
							if (yGerakTakoTribe > 6)
							{
								yGerakTakoTribe = 5;
								takoTribeNaek = false;
							}
						}
						else
						{
							yGerakTakoTribe--;
							if (yGerakTakoTribe < -6)
							{
								yGerakTakoTribe = -5;
								takoTribeNaek = true;
							}
						}

						gImage.setColor(0x363636);
						gImage.fillRect(0, 0, 320, 240);

						gImage.drawImage(iDialog, 0, 158, 0);
						gImage.drawImage(takoTribeText, 2, 10, 0);

						for (int i = 0; i < 3; i++) {
							takoBox[i].drawBox();
							if (i == yKursor) {
								takoBox[i].hover();
							} else {
								takoBox[i].deHover();
							}
						}

						sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
						sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
						sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);

						sTakoTribeKnight.setRefPixelPosition(32+32, 8);
						sTakoTribeMage.setRefPixelPosition(32+32, 61);
						sTakoTribeDoctor.setRefPixelPosition(32+32, 116);

						if (yGerakTakoTribe == 0) {
							sTakoTribeKnight.setFrame(1);
						} else {
							sTakoTribeKnight.setFrame(0);
						}
						if (yGerakTakoTribe == -2) {
							sTakoTribeMage.setFrame(1);
						} else {
							sTakoTribeMage.setFrame(0);
						}
						if (yGerakTakoTribe == 2) {
							sTakoTribeDoctor.setFrame(1);
						} else {
							sTakoTribeDoctor.setFrame(0);
						}

						sTakoTribeKnight.paint(gImage);
						sTakoTribeMage.paint(gImage);
						sTakoTribeDoctor.paint(gImage);

						kuningTitle.drawString(gText, "Tako Tribe Knight", 105, 5);

						if (chara.lvlTakoTribe[0] < 5) {
							kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[0], 270, 7);
						} else {
							kuningText.drawString(gText, "Lv. Max", 270, 7);
						}

						gImage.setColor(0xffcc33);
						gImage.drawLine(105, 5+13, 320, 5+13);
						kuningText.drawString(gText, "Raises attack power by " + chara.getPercentageKnight() + "%.", 105+5, 5+13+5);

						kuningTitle.drawString(gText, "Tako Tribe Mage", 105, 59);

						if (chara.lvlTakoTribe[1] < 5) {
							kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[1], 270, 61);
						} else {
							kuningText.drawString(gText, "Lv. Max", 270, 61);
						}

						gImage.setColor(0xffcc33);
						gImage.drawLine(105, 59+13, 320, 59+13);
						kuningText.drawString(gText, "Cho tinh trang nguyen to de tan cong.", 110, 77);
						kuningText.drawString(gText, chara.getPercentageMage() + "% success rate.", 110, 77+13);

						kuningTitle.drawString(gText, "Tako Tribe Doctor", 105, 113);

						if (chara.lvlTakoTribe[2] < 5) {
							kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[2], 270, 115);
						} else {
							kuningText.drawString(gText, "Lv. Max", 270, 115);
						}

						gImage.setColor(0xffcc33);
						gImage.drawLine(105, 113+13, 320, 113+13);
						kuningText.drawString(gText, "Hoi phuc 10%HP nhan vat giua luot.", 110, 131);
						kuningText.drawString(gText, chara.getPercentageDoctor() + "% success rate.", 110, 131+13);

						if (yKursor == 0) {
							drawDialogTextTitle("Tako Tribe Knight", new String[]
								{"Tako Tribe Knight se cho ban", "the luc trong tran dau."});
						} else if (yKursor == 1) {
							drawDialogTextTitle("Tako Tribe Mage", new String[]
								{"Tako Tribe Mage se cho", "phep thuat len kiem cua ban."});
						} else if (yKursor == 2) {
							drawDialogTextTitle("Tako Tribe Doctor", new String[]
								{"Tako Tribe Doctor se cho ban", "hoi phuc HP giua luot."});
						}

						switch (transisiState)
						{
						case 0:
							if (drawLightening())
							{
								opacityTransisi = 0;
								transisiState = 1;
							}
							break;
						case 1:
							if (isUpPressed())
							{
								yKursor--;

								if (yKursor < 0)
								{
									yKursor = 2;
								}
							}
							else if (isDownPressed())
							{
								yKursor++;

								if (yKursor > 2)
								{
									yKursor = 0;
								}
							}
							else if (isFirePressed())
							{
								transisiState = 2;
								selectYesNo = true;
							}
							break;
						case 2:
							drawConfirmationBox("Xac nhaan",
								new String[] {
									"Tako Tribe " + (yKursor == 0 ? "Knight" : yKursor == 1 ? "Mage" : "Doctor") + "\u00a0se di cung ban.",
									"Ban co chac ?" },
								"Khong",
								"OK");
							if (isLeftPressed())
							{
								selectYesNo = true;
							}
							else if (isRightPressed())
							{
								selectYesNo = false;
							}
							else if (isFirePressed())
							{
								if (selectYesNo)
									transisiState = 1;
								else
								{
									chara.initTakoTribe(yKursor);
									transisiState = 3;
								}
							}
							break;

						case 3:
							if (drawDarkening())
							{
								opacityTransisi = 255;
								transisiState = 0;
								state = 5;

								prepareBeginningBattle();
							}
							break;
						}
						break;
					case 10:
						//cerita lanjutan
						drawBg();
						charStory.act();
						tako.act();
						monster.act();

						switch (cerita[storyCounter].type)
						{
						case -1:
							tako.x -= 15;
							if (tako.x < 0 - 40 - 15)
							{
								tako.idle();
								storyCounter++;
							}
							break;
						case -2:
							if (monster.x < monster.xAwal)
							{
								monster.idle();
								monster.x = monster.xAwal;
								storyCounter++;
							}
							break;
						case -3:
							chara.x = 0;
							opacityTransisi = 0;
							transisiState = 0;
							state = 5;
							break;
						case -4:
							if (drawDarkeningWhite())
							{
								storyCounter++;
								opacityTransisi = 255;
								charStory.isUpgraded = true;
								chara.isUpgraded = true;

								chara.hpItem[1] += 5;
								chara.mpItem[1] += 5;
							}
							break;
						case -5:
							if (drawLighteningWhite())
							{
								storyCounter++;
								stateBattle = -1;
							}
							break;
						case -6:
							switch (stateBattle)
							{
							case -1:
								if (drawDarkening())
								{
									opacityTransisi = 255;
									stateBattle = 0;
									chapter = 2;
									chara.chapter = 2;

									charStory.sekarat();
									charStory.x = 0;
								}
								break;
							case 0:
								drawChapterInfo(2);
								if (drawLightening())
								{
									opacityTransisi = 0;
									stateBattle = 1;
									countDelay = 15*2;
								}
								break;
							case 1:
								drawChapterInfo(2);
								if (countDelay > 0) {
									countDelay--;
								} else {
									stateBattle = 2;
								}
								break;
							case 2:
								drawChapterInfo(2);

								if (drawDarkening())
								{
									opacityTransisi = 255;
									stateBattle = 3;
									soundPlayer.stopBGM();
								}
								break;
							case 3:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);

								if (saveDataExist)
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?", "No se thay the du lieu hien tai cua ban." },
										"OK",
										"Khong");
								}
								else
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?" },
										"OK",
										"Khong");
								}
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									trySave();
									state = 5;
									prepareBeginningBattle();
									opacityTransisi = 255;
								}
								break;
							}
							break;
						}

						switch (transisiState)
						{
						case 0:
							if (cerita[storyCounter].type != -3)
								if (bossFight)
								{
									if (charStory.x < 0)
										charStory.x += 25;
									else
									{
										charStory.x = 0;
										charStory.idle();
									}
									if (drawLightening())
									{
										transisiState = 1;
										if (charStory.x != 0)
										{
											charStory.idle();
											charStory.x = 0;
										}
									}
								}
								else if (drawLightening())
								{
									transisiState = 1;
								}
							break;
						case 1:
							if (storyCounter < cerita.length) {
								if (cerita[storyCounter].type == 0) {
									drawDialogKiri(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								} else if (cerita[storyCounter].type == 1) {
									drawDialogKanan(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
							}
							if ((cerita[storyCounter].type == 0) || (cerita[storyCounter].type == 1))
								if (isFirePressed())
								{
									storyCounter++;
									if (!bossFight)
									{
										if (cerita[storyCounter].type == 0) {
											tako.talk();
										} else {
											tako.idle();
										}
									}
									if (cerita[storyCounter].type == -2) {
										monster.walk();
									}
								}
							break;
						}
						break;
					case 11:
						drawBg();
						charStory.act();

						if ((storyCounter >= 2) && (bossFight)) {
							monster.act();
						}
						if (!bossFight)
						{
							if (storyCounter < 7) {
								monster.drawDeathFrame();
							} else
							{
								if (chara.activeTakoTribe == 0)
								{
									sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
									sTakoTribeKnight.setRefPixelPosition(-40+35, 140 + yGerakTakoTribe);
								} else {
									sTakoTribeKnight.setTransform(Sprite.TRANS_MIRROR);
									sTakoTribeKnight.setRefPixelPosition(320-120, 130 + yGerakTakoTribe);
								}

								if (yGerakTakoTribe == -3) {
									sTakoTribeKnight.setFrame(1);
								} else {
									sTakoTribeKnight.setFrame(0);
								}

								if (chara.activeTakoTribe == 1) {
									sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
									sTakoTribeMage.setRefPixelPosition(-40+35, 140 - yGerakTakoTribe);
								} else {
									sTakoTribeMage.setTransform(Sprite.TRANS_MIRROR);
									sTakoTribeMage.setRefPixelPosition(320-80, 130 - yGerakTakoTribe);
								}

								if (yGerakTakoTribe == 0) {
									sTakoTribeMage.setFrame(1);
								} else {
									sTakoTribeMage.setFrame(0);
								}

								if (chara.activeTakoTribe == 2) {
									sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);
									sTakoTribeDoctor.setRefPixelPosition(-40+35, 140 + yGerakTakoTribe);
								} else {
									sTakoTribeDoctor.setTransform(Sprite.TRANS_MIRROR);
									sTakoTribeDoctor.setRefPixelPosition(320-40, 130 + yGerakTakoTribe);
								}

								if (yGerakTakoTribe == 3) {
									sTakoTribeDoctor.setFrame(1);
								} else {
									sTakoTribeDoctor.setFrame(0);
								}

								if (takoTribeNaek)
								{
									yGerakTakoTribe++;
									if (yGerakTakoTribe > 6)
									{
										yGerakTakoTribe = 5;
										takoTribeNaek = false;
									}
								}
								else
								{
									yGerakTakoTribe--;
									if (yGerakTakoTribe < -6)
									{
										yGerakTakoTribe = -5;
										takoTribeNaek = true;
									}
								}

								sTakoTribeKnight.paint(gImage);
								sTakoTribeMage.paint(gImage);
								sTakoTribeDoctor.paint(gImage);

								gImage.drawImage(iIkanTewas, monster.x, monster.yAwal, 0);
							}
						}

						switch (cerita[storyCounter].type)
						{
						case -1:
							countDelay--;
							if (countDelay % 2 == 1)
								monster.act();

							if (countDelay < 0)
								storyCounter++;
							break;
						case -2:
							chara.x = 0;
							opacityTransisi = 0;
							transisiState = 0;
							state = 5;
							break;
						case -3:
							if (drawDarkeningWhite())
							{
								storyCounter++;
								opacityTransisi = 255;
							}
							break;
						case -4:
							if (drawLighteningWhite())
							{
								storyCounter++;
							}
							break;
						case -5:
							//Pilih Tako Tribe
							gImage.setColor(0x363636);
							gImage.fillRect(0, 0, 320, 240);

							gImage.drawImage(iDialog, 0, 158, 0);
							gImage.drawImage(takoTribeText, 2, 10, 0);

							for (int i = 0; i < 3; i++) {
								takoBox[i].drawBox();
								if (i == yKursor) {
									takoBox[i].hover();
								} else {
									takoBox[i].deHover();
								}
							}

							sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
							sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
							sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);

							sTakoTribeKnight.setRefPixelPosition(32+32, 8);
							sTakoTribeMage.setRefPixelPosition(32+32, 61);
							sTakoTribeDoctor.setRefPixelPosition(32+32, 116);

							if (yGerakTakoTribe == 0) {
								sTakoTribeKnight.setFrame(1);
							} else {
								sTakoTribeKnight.setFrame(0);
							}
							if (yGerakTakoTribe == -2) {
								sTakoTribeMage.setFrame(1);
							} else {
								sTakoTribeMage.setFrame(0);
							}
							if (yGerakTakoTribe == 2) {
								sTakoTribeDoctor.setFrame(1);
							} else {
								sTakoTribeDoctor.setFrame(0);
							}

							sTakoTribeKnight.paint(gImage);
							sTakoTribeMage.paint(gImage);
							sTakoTribeDoctor.paint(gImage);

							kuningTitle.drawString(gText, "Tako Tribe Knight", 105, 5);

							if (chara.lvlTakoTribe[0] < 5) {
								kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[0], 270, 7);
							} else {
								kuningText.drawString(gText, "Lv. Max", 270, 7);
							}

							gImage.setColor(0xffcc33);
							gImage.drawLine(105, 5+13, 320, 5+13);
							kuningText.drawString(gText, "Raises attack power by " + chara.getPercentageKnight() + "%.", 105+5, 5+13+5);

							kuningTitle.drawString(gText, "Tako Tribe Mage", 105, 59);

							if (chara.lvlTakoTribe[1] < 5) {
								kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[1], 270, 61);
							} else {
								kuningText.drawString(gText, "Lv. Max", 270, 61);
							}

							gImage.setColor(0xffcc33);
							gImage.drawLine(105, 59+13, 320, 59+13);
							kuningText.drawString(gText, "Cho tinh trang nguyen to de tan cong.", 110, 77);
							kuningText.drawString(gText, chara.getPercentageMage() + "% success rate.", 110, 77+13);

							kuningTitle.drawString(gText, "Tako Tribe Doctor", 105, 113);

							if (chara.lvlTakoTribe[2] < 5) {
								kuningText.drawString(gText, "Lv. " + chara.lvlTakoTribe[2], 270, 115);
							} else {
								kuningText.drawString(gText, "Lv. Max", 270, 115);
							}

							gImage.setColor(0xffcc33);
							gImage.drawLine(105, 113+13, 320, 113+13);
							kuningText.drawString(gText, "Hoi phuc 10%HP nhan vat giua luot.", 110, 131);
							kuningText.drawString(gText, chara.getPercentageDoctor() + "% success rate.", 110, 131+13);

							if (yKursor == 0) {
								drawDialogTextTitle("Tako Tribe Knight", new String[]
									{"Tako Tribe Knight se cho ban", "the luc trong tran dau."});
							} else if (yKursor == 1) {
								drawDialogTextTitle("Tako Tribe Mage", new String[]
									{"Tako Tribe Mage se cho", "phep thuat len kiem cua ban."});
							} else if (yKursor == 2) {
								drawDialogTextTitle("Tako Tribe Doctor", new String[]
									{"Tako Tribe Doctor se cho ban", "hoi phuc HP giua luot."});
							}

							switch (shopState) {
							case 0:
								if (isUpPressed())
								{
									yKursor--;

									if (yKursor < 0)
									{
										yKursor = 2;
									}
								}
								else if (isDownPressed())
								{
									yKursor++;

									if (yKursor > 2)
									{
										yKursor = 0;
									}
								}
								else if (isFirePressed())
								{
									shopState = 1;
									selectYesNo = true;
								}
								break;
							case 1:
								drawConfirmationBox("Xac nhaan",
									new String[] {
										"Tako Tribe " + (yKursor == 0 ? "Knight" : yKursor == 1 ? "Mage" : "Doctor") + "\u00a0se di cung ban.",
										"Ban co chac ?" },
									"Khong",
									"OK");
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									if (selectYesNo) {
										shopState = 0;
									}
									else
									{
										chara.initTakoTribe(yKursor);
										storyCounter++;
										stateBattle = -1;
										if (yKursor == 0) {
											cerita[34] = new DialogText(1, "Tako Tribe Knight",
												new String[] {
													"Okay! Hansel!",
													"Hay chien dau theo cach cua ch\u00fang ta ra khoi the gioi nay!"});
											cerita[35] = new DialogText(1, "Tako Tribe Mage",
												new String[] {
													"Chung toi cung se vao toa thap.",
													"Neu gap chung toi, ban co the",
													"Thay doi cong su cua ban."});
										} else if (yKursor == 1) {
											cerita[34] = new DialogText(1, "Tako Tribe Mage",
												new String[] {
													"Hay lam het suc chung ta co the Hansel!"});
											cerita[35] = new DialogText(1, "Tako Tribe Knight",
												new String[] {
													"Chung toi cung se vao toa thap.",
													"Neu gap chung toi, ban co the",
													"Thay doi cong su cua ban."});
										} else {
											cerita[34] = new DialogText(1, "Tako Tribe Doctor",
												new String[] {
													"Argh..Toi van con thay met moi..",
													"Nhung, di thoi!"});
											cerita[35] = new DialogText(1, "Tako Tribe Knight",
												new String[] {
													"Chung toi cung se vao toa thap.",
													"Neu gap chung toi, ban co the",
													"Thay doi cong su cua ban."});
										}
									}
								}
								break;
							}
							break;
						case -6:
							switch (stateBattle)
							{
							case -1:
								if (drawDarkening())
								{
									opacityTransisi = 255;
									stateBattle = 0;
									chapter = 3;
									chara.chapter = 3;
								}
								break;
							case 0:
								drawChapterInfo(3);
								if (drawLightening())
								{
									opacityTransisi = 0;
									stateBattle = 1;
									countDelay = 15*2;
								}
								break;
							case 1:
								drawChapterInfo(3);
								if (countDelay > 0) {
									countDelay--;
								} else {
									stateBattle = 2;
								}
								break;
							case 2:
								drawChapterInfo(3);
								if (drawDarkening())
								{
									opacityTransisi = 255;
									stateBattle = 3;
									soundPlayer.stopBGM();
								}
								break;
							case 3:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);

								if (saveDataExist)
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?", "No se thay the du lieu hien tai cua ban." },
										"OK",
										"Khong");
								}
								else
								{
									drawConfirmationBox("Luu tro choi",
										new String[] { "Ban co muon luu?" },
										"OK",
										"Khong");
								}
								if (isLeftPressed())
								{
									selectYesNo = true;
								}
								else if (isRightPressed())
								{
									selectYesNo = false;
								}
								else if (isFirePressed())
								{
									trySave();
									state = 5;
									prepareBeginningBattle();
									opacityTransisi = 255;
								}
								break;
							}
							break;
						}
						switch (transisiState)
						{
						case 0:
							if (cerita[storyCounter].type != -2)
								if (bossFight)
								{
									if (charStory.x < 0)
										charStory.x += 25;
									else
									{
										charStory.x = 0;
										charStory.idle();
									}
									if (drawLightening())
									{
										transisiState = 1;
										if (charStory.x != 0)
										{
											charStory.idle();
											charStory.x = 0;
										}
									}
								}
								else if (drawLightening())
								{
									transisiState = 1;
								}
							break;
						case 1:
							if (storyCounter < cerita.length) {
								if (cerita[storyCounter].type == 0) {
									drawDialogKiri(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
								else if (cerita[storyCounter].type == 1) {
									drawDialogKanan(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
							}
							if ((cerita[storyCounter].type == 0) || (cerita[storyCounter].type == 1))
								if (isFirePressed())
								{
									storyCounter++;
								}
							break;
						}
						break;
					case 12:
						if (storyCounter >= 20) {
							for (int i = 0; i <= 320+16; i += 84)
								gImage.drawImage(iLangitGelap, i - posLangit, 0, 0);
							for (int i = 0; i <= 320+32; i += 176)
								gImage.drawImage(iPohonGelap, i - posPohon, 31, 0);
							for (int i = 0; i < 320+16; i += 21)
								gImage.drawImage(iRumputGelap, i, 232, 0);

							charStory.act();

							if (opacityTransisi == 255) {
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
							}
						} else if (cerita[storyCounter].type != -7) {
							drawBg();
							charStory.act();

							if ((storyCounter >= 8) && (bossFight))
								monster.act();

							if (chara.activeTakoTribe == 0)
							{
								sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
								sTakoTribeKnight.setRefPixelPosition(-40+35, 140 + yGerakTakoTribe);
								if (yGerakTakoTribe == -3) {
									sTakoTribeKnight.setFrame(1);
								} else {
									sTakoTribeKnight.setFrame(0);
								}
								sTakoTribeKnight.paint(gImage);
							}
							else if (chara.activeTakoTribe == 1)
							{
								sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
								sTakoTribeMage.setRefPixelPosition(-40+35, 140 - yGerakTakoTribe);
								if (yGerakTakoTribe == 0) {
									sTakoTribeMage.setFrame(1);
								} else {
									sTakoTribeMage.setFrame(0);
								}
								sTakoTribeMage.paint(gImage);
							}
							else if (chara.activeTakoTribe == 2)
							{
								sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);
								sTakoTribeDoctor.setRefPixelPosition(-40+35, 140 + yGerakTakoTribe);
								if (yGerakTakoTribe == 3) {
									sTakoTribeDoctor.setFrame(1);
								} else {
									sTakoTribeDoctor.setFrame(0);
								}
								sTakoTribeDoctor.paint(gImage);
							}

							if (takoTribeNaek)
							{
								yGerakTakoTribe++;
								if (yGerakTakoTribe > 6)
								{
									yGerakTakoTribe = 5;
									takoTribeNaek = false;
								}
							}
							else
							{
								yGerakTakoTribe--;
								if (yGerakTakoTribe < -6)
								{
									yGerakTakoTribe = -5;
									takoTribeNaek = true;
								}
							}

							drawPintu();
						}
						tanganinStoryTerakhir();
						switch (transisiState)
						{
						case 0:
							if (cerita[storyCounter].type != -3)
								if (bossFight)
								{
									if (charStory.x < 0)
										charStory.x += 25;
									else
									{
										charStory.x = 0;
										charStory.idle();
									}
									if (drawLightening())
									{
										transisiState = 1;
										if (charStory.x != 0)
										{
											charStory.idle();
											charStory.x = 0;
										}
									}
								}
								else if (drawLightening())
								{
									transisiState = 1;
								}
							break;
						case 1:
							if (storyCounter < cerita.length) {
								if (cerita[storyCounter].type == 0) {
									drawDialogKiri(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
								else if (cerita[storyCounter].type == 1) {
									drawDialogKanan(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
							}
							if ((cerita[storyCounter].type == 0) || (cerita[storyCounter].type == 1))
								if (isFirePressed())
								{
									storyCounter++;
								}
							break;
						}
						break;
				}

				if (isTouch && (state != -1 && state != 0 && isDisplayingMenu == false && state != -4)) {
					drawTouchOk();
				}

				if (isTouch && (state != -2 && state != -1 && state != 0 && state != -4 && isDisplayingMenu == false && creditDisplayed == false && helpDisplayed == false && ending == false)) {
					drawTouchButton();
				}

				if (state != 0 && state != -4 && state != -2 && state != -3 && isPaused == false) {
					if (isTouch)
						drawTouchPause();
					isPagerPressed();
				}

				if (isRotated)
					gOutput.drawRegion(iImage, 0, 0, 320, 240, Sprite.TRANS_ROT90, 0, 0, 0);
				else
					gOutput.drawImage(iImage, 0, 0, 0);
			}

			flushGraphics();

			if (isTouch) {
				clearTouch();
			}

			released.removeAllElements();

			try {
				Thread.sleep(60);
			} catch (InterruptedException ie) { }
		}
	}



    private void tanganinStoryTerakhir() {
        switch (cerita[storyCounter].type) {
            case -9:
                switch (creditsCount) {
                    case 0:
                        if (drawDarkening()) {
                            opacityTransisi = 0;
                            creditsCount = 1;
                            countDelay = 35;
                            gImage.setColor(0);
                            gImage.fillRect(0, 0, 320, 240);
                        }
                        break;
                    case 1:
                        gImage.setColor(0);
                        gImage.fillRect(0, 0, 320, 240);
                        putihTitle.drawStringCenter(gText, "to be continued", 160, 80);
                        putihTitle.drawStringCenter(gText, "in", 160, 100);
                        putihTitle.drawStringCenter(gText, "Beneath The Well", 160, 120);
                        countDelay--;
                        if (countDelay < 0) {
                            creditsCount = 2;
                        }
                        break;
                    case 2:
                        gImage.setColor(0);
                        gImage.fillRect(0, 0, 320, 240);
                        putihTitle.drawStringCenter(gText, "to be continued", 160, 80);
                        putihTitle.drawStringCenter(gText, "in", 160, 100);
                        putihTitle.drawStringCenter(gText, "Beneath The Well", 160, 120);
                        if (drawDarkening()) {
                            opacityTransisi = 0;
                            creditsCount = 3;
                            countDelay = 60;
                            gImage.setColor(0);
                            gImage.fillRect(0, 0, 320, 240);
                        }
                        break;
                    case 3:
                        gImage.setColor(0);
                        gImage.fillRect(0, 0, 320, 240);
                        putihTitle.drawStringCenter(gText, "0 bao gio lay nhung thu 0 phai cua minh,", 160, 80);
                        putihTitle.drawStringCenter(gText, "ban se 0 bao gio biet kho the nao", 160, 100);
                        putihTitle.drawStringCenter(gText, "tra lai cho chu so huu thuc su.", 160, 120);
                        countDelay--;
                        if (countDelay < 0) {
                            creditsCount = 4;
                        }
                        break;
                    case 4:
                        gImage.setColor(0);
                        gImage.fillRect(0, 0, 320, 240);
                        putihTitle.drawStringCenter(gText, "0 bao gio lay nhung thu 0 phai cua minh,", 160, 80);
                        putihTitle.drawStringCenter(gText, "ban se 0 bao gio biet kho the nao", 160, 100);
                        putihTitle.drawStringCenter(gText, "tra lai cho chu so huu thuc su.", 160, 120);

                        if (drawDarkening()) {
                            opacityTransisi = 0;
                            creditsCount = 5;
                            countDelay = 15;
                            gImage.setColor(0);
                            gImage.fillRect(0, 0, 320, 240);
                        }
                        break;
                    case 5:
                        gImage.setColor(0);
                        gImage.fillRect(0, 0, 320, 240);
                        
                        drawPopUp("Tro choi hoan thanh!");
                        itemText.drawStringCenter(gText, "Upload By DemoSite.example.", 160, 100);
                        itemText.drawStringCenter(gText, "Cam on da test XYZ tester01.", 160, 113);
                        itemText.drawStringCenter(gText, "WwW.DemoSite.example.", 160, 126);
                        itemText.drawStringCenter(gText, "for news and update.", 160, 139);
                        itemText.drawStringCenter(gText, "OK", 160, 160);
                        gImage.drawImage(kursorGaris, 135, 167, 0);

                        if (isFirePressed()) {
                            ending = false;
                            state = 0;
                            opacityTransisi = 255;
                            transisiState = 0;
                            soundPlayer.stopBGM();
                        }
                        break;
                    default:
                }
                break;
            case -8:
                if (drawLighteningWhite()) {
                    opacityTransisi = 0;
                    storyCounter++;
                    creditsCount = 0;
                }
                break;
            case -7:
                gImage.setColor(0);
                gImage.fillRect(0, 0, 320, 240);
                if (charStory.x < 110) {
                    charStory.x += 15;
                } else {
                    switch (creditsCount) {
                        case 0:
                            if (xSumur > 160) {
                                xSumur -= 25;
                            } else {
                                if (countDelay > 0) {
                                    xSumur = 160;
                                    countDelay--;
                                } else {
                                    xSumur -= 25;
                                    if (xSumur < -80) {
                                        creditsCount = 1;
                                        countDelay = 50;
                                        xSumur = 320;
                                    }
                                }
                            }
                            putihTitle.drawStringCenter(gText, "CREDITS", xSumur, 50);
                            break;
                        case 1:
                            if (xSumur > 55) {
                                xSumur -= 25;
                            } else {
                                if (countDelay > 0) {
                                    xSumur = 55;
                                    countDelay--;
                                } else {
                                    xSumur -= 25;
                                    if (xSumur < -150) {
                                        creditsCount = 2;
                                        countDelay = 50;
                                        xSumur = 320;
                                    }
                                }
                            }
                            gImage.drawImage(eldwin, xSumur, 40, 0);
                            putihTitle.drawString(gText, "Upload By DemoSite.example.", xSumur + 50, 50);
                            putihTitle.drawString(gText, "WwW.DemoSite.example.", xSumur + 50, 63);
                            break;
                        case 2:
                            if (xSumur > 80) {
                                xSumur -= 25;
                            } else {
                                if (countDelay > 0) {
                                    xSumur = 80;
                                    countDelay--;
                                } else {
                                    xSumur -= 25;
                                    if (xSumur < -100) {
                                        creditsCount = 3;
                                        countDelay = 50;
                                        xSumur = 500;
                                    }
                                }
                            }

                            gImage.drawImage(jefvin, xSumur, 40, 0);
                            putihTitle.drawString(gText, "WwW.DemoSite.example.", xSumur + 50, 50);
                            putihTitle.drawString(gText, "WwW.DemoSite.example.", xSumur + 50, 63);
                            break;
                        case 3:
                            if (xSumur > 160) {
                                xSumur -= 25;
                                putihTitle.drawStringCenter(gText, "Special thanks to:", xSumur, 50);
                                putihTitle.drawStringCenter(gText, "WwW.DemoSite.example.", xSumur, 63);
                                break;
                            }
                            if (countDelay > 0) {
                                xSumur = 160;
                                countDelay--;
                                putihTitle.drawStringCenter(gText, "Special thanks to:", xSumur, 50);
                                putihTitle.drawStringCenter(gText, "WwW.DemoSite.example.", xSumur, 63);
                                break;
                            }

                            xSumur -= 25;
                            if (xSumur < -150) {
                                creditsCount = 4;
                                countDelay = 50;
                                xSumur = 320;
                                break;
                            }

                            putihTitle.drawStringCenter(gText, "Special thanks to:", xSumur, 50);
                            putihTitle.drawStringCenter(gText, "WwW.DemoSite.example.", xSumur, 63);
                            break;
                        case 4:
                            if (xSumur > 35) {
                                xSumur -= 25;
                            } else {
                                if (countDelay > 0) {
                                    xSumur = 35;
                                    countDelay--;
                                } else {
                                    xSumur -= 25;
                                    if (xSumur < -150) {
                                        creditsCount = 5;
                                        countDelay = 50;
                                        xSumur = 320;
                                    }

                                }
                            }

                            gImage.drawImage(owngames, xSumur, 50, 0);
                            kuningText.drawString(gText, "This game is presented by:", xSumur + 85, 75);
                            kuningText.drawString(gText, "WwW.DemoSite.example.", xSumur + 85, 88);
                            break;
                        case 5:
                            charStory.x += 5;
                            if (charStory.x > 350) { //ganti scene
                                creditsCount = 6;
                            }
                            break;
                        case 6:
                            if (drawDarkeningWhite()) {
                                opacityTransisi = 255;
                                storyCounter++;
                                charStory.x = 0;
                                charStory.idle();
                                posLangit = rand.nextInt(83);
                                posPohon = rand.nextInt(175);
                                gImage.setColor(16777215);
                                gImage.fillRect(0, 0, 320, 240);
                            }
                            break;
                        default:
                    }
                }

                if (creditsCount == 6 && opacityTransisi == 255) { 
                    gImage.setColor(16777215);
                    gImage.fillRect(0, 0, 320, 240);
                } else {
                    charStory.act();
                }
                break;
            case -6:
                gImage.setColor(16777215);
                gImage.fillRect(0, 0, 320, 240);
                if (drawDarkening()) {
                    gImage.setColor(0);
                    gImage.fillRect(0, 0, 320, 240);
                    opacityTransisi = 0;
                    storyCounter++;
                    charStory.walk();
                    countDelay = 20;
                    xSumur = 400;
                    creditsCount = 0;
                    if (isLastBoss) {
                        isLastBoss = false;
                    }
                }
                break;
            case -5:
                ending = true;
                charStory.x += 15;
                if (drawDarkeningWhite()) {
                    opacityTransisi = 0;
                    storyCounter++;
                    gImage.setColor(16777215);
                    gImage.fillRect(0, 0, 320, 240);
                    charStory.idle();
                    charStory.x = -80;
                }
                break;
            case -4:
                charStory.walk();
                storyCounter++;
                break;
            case -3:
                chara.x = 0;
                opacityTransisi = 0;
                transisiState = 0;
                state = 5;
                break;
            case -2:
                countDelay--;
                if (countDelay % 2 == 1) {
                    monster.act();
                }
                if (countDelay < 0) {
                    storyCounter++;
                }
                break;
            case -1:
                countDelay--;
                if (countDelay % 2 == 1) {
                    gImage.setColor(16777215);
                    gImage.fillRect(0, 0, 320, 240);
                }
                if (countDelay < 0) {
                    storyCounter++;
                    countDelay = 10;
                }
                break;
        }
    }

    public void sodok(int item) {
        queue.sodok(item);
    }

    public void prepareStoryBoss1() {
        state = 10;
        bossFight = true;
        chara.x = -80;
        charStory.x = -80;
        charStory.walk();
        tako = new Tako(gImage, 375);
        tako.walk();
        transisiState = 0;
        storyCounter = 0;
        cerita = new DialogText[34];
        cerita[0] = new DialogText(1, "??????", new String[]{"Gyaaaaaaaaaa!!!"});
        cerita[1] = new DialogText(-1);
        cerita[2] = new DialogText(1, "??????", new String[]{"Ai do hay giup toi tu con ga nay!"});
        cerita[3] = new DialogText("Hansel", new String[]{"Ga? Ga nao?"});
        cerita[4] = new DialogText(-2);
        cerita[5] = new DialogText("Hansel", new String[]{"Whoaaa!!"});
        cerita[6] = new DialogText("Hansel", new String[]{"Do thuc su la 1 con ga?"});
        cerita[7] = new DialogText(-3);
        cerita[8] = new DialogText("??????", new String[]{"Huff..Cam on da giup toi", "tu con ga T.T."});
        cerita[9] = new DialogText(1, "Hansel", new String[]{"0 co gi.",
                "Du sao, ban la ai?",
                "Ban co biet noi nay la dau?"});
        cerita[10] = new DialogText("Tako", new String[]{"Ups..Toi quen gioi thieu ban than minh.",
                "Xin chao, toi ten la Tako.",
                "Rat vui duoc gap ban!"});
        cerita[11] = new DialogText(1, "Hansel", new String[]{"Rat vui duoc gap ban :).",
                "Ten toi la Hansel."});
        cerita[12] = new DialogText("Tako", new String[]{"Hmm..Vay, ban la 1 trong nhung nguoi",
                "nguoi da roi xuong gieng phai 0?"});
        cerita[13] = new DialogText("Tako", new String[]{"Chao mung ban den voi the gioi Beyond The Well.",
                "Ban chac da lam dieu gi do sai lam truoc day,",
                "do do, ban bi mac ket trong the gioi nay."});
        cerita[14] = new DialogText("Tako", new String[]{"Ban phai tim cach rieng cua ban de co the quay ve.",
                "the gioi cua ban. Truoc tien, ban phai tim",
                "1 cong su de huong dan ban tren cuoc hanh trinh."});
        cerita[15] = new DialogText(1, "Hansel", new String[]{"Well..", "Okay...", "Tai sao ban 0 tro thanh cong su cua toi?"});
        cerita[16] = new DialogText("Tako", new String[]{"Xin loi, toi 0 the la doi tac cua ban.",
                "Moi sinh vat trong the gioi nay", "chi co the tro thanh cong su cua 1 nguoi"});
        cerita[17] = new DialogText("Tako", new String[]{"that 0 may, toi da", "tro thanh cong su cua nguoi khac."});
        cerita[18] = new DialogText("Tako", new String[]{"Nhung dung lo lang. Ban chi can",
                "di theo con duong nay va", "vao rung bong toi."});
        cerita[19] = new DialogText("Tako", new String[]{"Ban se gap ban be cua toi trong rung",
                "va ho se giup ban."});
        cerita[20] = new DialogText(1, "Hansel", new String[]{"Rung bong toi?", "Uh oh..", "Nghe co ve kinh di."});
        cerita[21] = new DialogText("Tako", new String[]{"Binh tinh....", "Neu ban co the danh bai con ga,",
                "thi ban 0 phai so."});
        cerita[22] = new DialogText("Tako", new String[]{"Day, toi se cho ban vi da giup toi."});
        cerita[23] = new DialogText(-4);
        cerita[24] = new DialogText(-5);
        cerita[25] = new DialogText(1, "Hansel", new String[]{"Wow!", "That la tuyet!", "Cam on!"});
        cerita[26] = new DialogText("Tako", new String[]{"Ah, ban cung co the dung banana nay.",
                "No se cho ban HP nhieu hon Apple."});
        cerita[27] = new DialogText("Tako", new String[]{"Va chocolate milk nay.",
                "No se cho ban MP nhieu hon sua hop."});
        cerita[28] = new DialogText("Tako", new String[]{"Su dung vat pham, ban chi can nhan",
                "len hoac xuong tren Apple hoac Milk",
                "khi ban dang trong tran dau."});
        cerita[29] = new DialogText(1, "Hansel", new String[]{"Cam on rat nhieu!",
                "Ban la 1 nguoi rat tot der.. err .."});
        cerita[30] = new DialogText(1, "Hansel", new String[]{"1 sinh vat rat dep, toi nghi vay. Haha."});
        cerita[31] = new DialogText(1, "Hansel", new String[]{"Toi phai di ngay bay gio.",
                "Toi cung the.",
                "See ya!"});
        cerita[32] = new DialogText("Tako", new String[]{"Okay, chuc may man!"});
        cerita[33] = new DialogText(-6);
        setSkillBoxEmbel2();

        posLangit = rand.nextInt(83);
        posPohon = rand.nextInt(175);
    }

    public void prepareEndingChapter1() {
        state = 10;
        bossFight = false;
        charStory.flipIdle();
        charStory.x = 320;
        tako.x = 0;
        tako.talk();
        storyCounter++;
        soundPlayer.playBGM();
    }

    
    public void prepareStoryBoss2(){
        state = 11;
        bossFight = true;
        countDelay = 10;
        chara.x = -80;
        charStory.x = -80;
        charStory.walk();
        transisiState = 0;
        storyCounter = 0;
        cerita = new DialogText[37];
        
        cerita[0] = new DialogText("Hansel", new String[] {"Hmm.. ", "Toi cam thay 1 chut la o day .."});
        cerita[1] = new DialogText(-1);
        cerita[2] = new DialogText("Hansel", new String[] {"Whoaaa!!", "Do la gi?!"});
        cerita[3] = new DialogText(-2);
        cerita[4] = new DialogText("Hansel", new String[] {"1 con ghost fish(ca ma)?", "Toi biet co gi do khong dung", "trong khu rung nay."});
        cerita[5] = new DialogText("Hansel", new String[] {"Err..Toi nghi vay,", "Toi thay co gi di chuyen gan nhung con ca chet.", "That su con ca do da chet?"});
        cerita[6] = new DialogText(-3);
        cerita[7] = new DialogText(-4);
        cerita[8] = new DialogText(1, "Tako Tribe Knight", new String[] {"FINALLLLLYYYYYYYYYY!!!!"});
        cerita[9] = new DialogText(1, "Tako Tribe Mage", new String[] {"Yayyy!!!!!"});
        cerita[10] = new DialogText(1, "Tako Tribe Doctor", new String[] {"Toi luon biet rang chung toi", "se duoc tu do vao 1 ngay nao do."});
        cerita[11] = new DialogText(1, "Tako Tribe Knight", new String[] {"Hah! Silence Doc!", "Ban la nguoi da khoc suot ca thoi gian."});
        cerita[12] = new DialogText("Hansel", new String[] {"Err ..we we..", "Xin loi vi lam gian doan cuoc tro chuyen cua ban."});
        cerita[13] = new DialogText(1,"Tako Tribe Mage", new String[] {"Oh, Hi! Ban la ai?","Ban la nguoi da giet chet", "ca ma(ghost fish) phai 0?"});
        cerita[14] = new DialogText("Hansel", new String[] {"Ten toi la Hansel.","Con ca do tu nhien tan cong toi.", "Vi vay, toi chi bao ve ban than minh."});
        cerita[15] = new DialogText(1,"Tako Tribe Knight", new String[] {"Cam on ban rat nhieu!","Con ca do da bi the tu khi", "1 con ca binh thuong."});
        cerita[16] = new DialogText(1, "Tako Tribe Doctor", new String[] {"Chung toi nghi rang sau khi no chet", "chung toi se duoc tu do."});
        cerita[17] = new DialogText(1,"Tako Tribe Mage", new String[] {"Nhung, con ca con manh hon", "sau khi no chet."});
        cerita[18] = new DialogText(1,"Tako Tribe Mage", new String[] {"Vi the, chung toi da bi mac ket boi con ca do", "trong 1 thoi gian rat dai."});
        cerita[19] = new DialogText(1,"Tako Tribe Knight", new String[] {"Du sao,", "Cam on ban da giup chung toi!"});
        cerita[20] = new DialogText(1,"Tako Tribe Mage", new String[] {"Co bat cu dieu gi chung toi co the lam", "de cam on ban?"});
        cerita[21] = new DialogText("Hansel", new String[] {"Umm..That su toi dang tim", "1 cong su co the huong dan toi de tim","cach ra khoi the gioi nay."});
        cerita[22] = new DialogText("Hansel", new String[] {"Ai trong cac ban co the thanh cong su cua toi?"});
        cerita[23] = new DialogText(1,"Tako Tribe Mage", new String[] {"Ow, toi hieu...", "Vay, ban la 1 trong nhung nguoi", "can duoc giup do de tim thay loi ra."});
        cerita[24] = new DialogText(1,"Tako Tribe Knight", new String[] {"Tat nhien chung toi se giup ban ra ngoai.", "Chung toi luon biet lam the nao de cam on dung cach."});
        cerita[25] = new DialogText(1,"Tako Tribe Doctor", new String[] {"Mac du chung toi van met moi tu viec", "bi mac ket trong da day cua ca ma","trong 1 thoi gian dai."});
        cerita[26] = new DialogText(1,"Tako Tribe Knight", new String[] {"Silence Doc!"});
        cerita[27] = new DialogText(1,"Tako Tribe Mage", new String[] {"Hansel,", "Neu ban muon thoat ra khoi the gioi nay", "ban phai vao Tower Of Greed."});
        cerita[28] = new DialogText(1,"Tako Tribe Mage", new String[] {"May man thay, chung toi dang o gan do.", "Neu ban co the dat duoc muc do dau","ban se tim thay loi ra khoi the gioi nay."});
        cerita[29] = new DialogText(1, "Tako Tribe Doctor", new String[] {"Nhung co 1 van de.", "Ban chi co the co 1 cong su","di cung ban vao trong thap."});
        cerita[30] = new DialogText(1, "Tako Tribe Knight", new String[] {"Vi vay, ban chi co the chon 1 nguoi trong chung toi.", "di cung ban vao thap."});
        cerita[31] = new DialogText("Hansel", new String[] {"Ohh...khong co van de gi!", "1 la da qua du."});
        cerita[32] = new DialogText(1, "Tako Tribe Mage", new String[] {"Okay then,", "Hay chon 1 nguoi trong chung toi."});
        cerita[33] = new DialogText(-5);
        cerita[36] = new DialogText(-6);
        
        setSkillBoxEmbel2();
        
        
        posLangit = rand.nextInt(83);
        posPohon = rand.nextInt(175);
    }
    
    public void prepareEndingChapter2(){
        state = 11;
        bossFight = false;
        storyCounter ++;
        soundPlayer.playBGM();
        shopState = 0;
        yKursor = 0;
    }
    public void prepareStoryBoss3(){
        state = 12;
        bossFight = true;
        isLastBoss = true;
        countDelay = 10;
        chara.x = -80;
        
        
        charStory.x = -80;
        charStory.walk();
        transisiState = 0;
        String tempName;
        if(chara.activeTakoTribe == 0){
            tempName = "Tako Tribe Knight";
        }
        else if(chara.activeTakoTribe == 1){
            tempName = "Tako Tribe Mage";
        }
        else{
            tempName = "Tako Tribe Doctor";
        }
        storyCounter = 0;
        cerita = new DialogText[28];
        cerita[0] = new DialogText("Hansel", new String[] {"...", "...."});
        cerita[1] = new DialogText(tempName, new String[] {"Vang! Ban co the tro ve the gioi cua ban", "neu ban lam dieu tot."});
        cerita[2] = new DialogText("Hansel", new String[] {"Ha! Vay chung ta con doi lam gi?", "Di thoi!"});
        cerita[3] = new DialogText(-1);
        cerita[4] = new DialogText("Hansel", new String[] {"Cai gi da xay ra?"});
        cerita[5] = new DialogText(1, "??????", new String[] {"Ban ko duoc qua!"});
        cerita[6] = new DialogText("Hansel", new String[] {"Whoa! Do la ai?"});
        cerita[7] = new DialogText(-2);
        cerita[8] = new DialogText(1, "Greed Soul", new String[] {"Nhung nguoi co trai tim tham lam.", "khong bao gio duoc tro lai the gioi thuc."});
        cerita[9] = new DialogText("Hansel", new String[] {"Nay, toi xin loi vi da lay tien", "truoc do cung vay. Nhung toi thuc su", "can phai tro lai the gioi cua toi."});
        cerita[10] = new DialogText(1, "Greed Soul", new String[] {"Ban se 0 bao gio tro lai the gioi cua ban!"});
        cerita[11] = new DialogText(-3);
        cerita[12] = new DialogText("Hansel", new String[] {"Phu..Do la mot tran dau rat kho khan.", "Cai le gi thon?"});
        cerita[13] = new DialogText(tempName, new String[] {"No la linh hon tham lam cua ban .", "Do la linh hon duoc hinh thanh tu ban","thu thap 1 cai gi do 0 phai cua minh."});
        cerita[14] = new DialogText(tempName, new String[] {"Bay gio, ban da danh bai linh hon tham lam cua ban,", "ban co the tro lai the gioi cua ban."});
        if(chara.activeTakoTribe == 0){
            cerita[15] = new DialogText("Hansel", new String[] {"Oh yeah! Cam on ban rat nhieu", "huong dan toi den day, Knight!!"});
        }
        else if(chara.activeTakoTribe == 1){
            cerita[15] = new DialogText("Hansel", new String[] {"Oh yeah! Cam on ban rat nhieu", "huong dan toi den day, Mage!"});
        }
        else{
            cerita[15] = new DialogText("Hansel", new String[] {"Oh yeah! Cam on ban rat nhieu", "huong dan toi den day, Doc!"});
        }
        cerita[16] = new DialogText(-4);
        cerita[17] = new DialogText(-5);
        cerita[18] = new DialogText(-6);
        cerita[19] = new DialogText(-7);
        cerita[20] = new DialogText(-8);
        cerita[21] = new DialogText("Hansel", new String[] {"YEAH!!!", "Toi da tro lai!"});
        cerita[22] = new DialogText("Hansel", new String[] {"Doi da! Day 0 phai la nha cua toi!"});
        if(chara.activeTakoTribe == 0){
            cerita[23] = new DialogText("Hansel", new String[] {"Toi dang o dau??", "Hey Knight!"});
        }
        else if(chara.activeTakoTribe == 1){
            cerita[23] = new DialogText("Hansel", new String[] {"Toi dang o dau??", "Hey Mage!"});
        }
        else{
            cerita[23] = new DialogText("Hansel", new String[] {"Toi dang o dau??", "Hey Doc!"});
        }
        cerita[24] = new DialogText("Hansel", new String[] {"Huh?", "0 co ai o day"});
        cerita[25] = new DialogText("Hansel", new String[] {"Hey!"});
        cerita[26] = new DialogText("Hansel", new String[] {"Toi dang o dau?"});
        cerita[27] = new DialogText(-9);
        
        setSkillBoxEmbel2();
        
        
        for(int i = 0;i<2;i++){
            for(int j = 0;j<5;j++){
                randomBata[i][j] = rand.nextInt(2);
            }
        }
        posLangit = rand.nextInt(85);
        posPohon = 0;
        countDelay = 8;
    }
    public void setSkillBoxEmbel2(){
        chara.addBattleTakoTribe();
        queue.clearAll();
        if(chapter == 1){
            monster = new Unta(gImage, 1);
        }
        else if(chapter == 2){
            monster = new Ikan(gImage, 1);
        }
        else{
            monster = new LastBoss(gImage);
        }
        chara.itungStat();
        if(chapter == 1){
            monster.x = 320;
        }
        else{
            monster.x = monster.xAwal;
        }
        monster.idle();
        barHpPlayer.setHpMpPlayer(chara.maxHp, chara.maxMp, chara.hp, chara.mp);
        barHpMusuh.setHp(monster.maxHp);
        skillBoxs[0].setQOrC(chara.getActiveSkill());
        skillBoxs[0].setAvailable(chara.activeSkillAvailable);
        skillBoxs[1].setQOrC(chara.getPassiveSkill());
        skillBoxs[1].setAvailable(chara.passiveSkillAvailable);
        skillBoxs[2].setQOrC(chara.hpItem);
        skillBoxs[2].setAvailable(chara.itemHpAvailable);
        skillBoxs[3].setQOrC(chara.mpItem);
        skillBoxs[3].setAvailable(chara.itemMpAvailable);
        for(int i = 0;i<4;i++){
            skillBoxs[i].cleanUp();
        }
        barHpPlayer.x = -35;
        barHpMusuh.x = 338;
        for(int i = 0;i<4;i++){
            skillBoxs[i].y = -45;
        }
        xText1 = -126;
        xText2 = 320;
        textDelay = 5;
        for(int i = 0;i<listDamaged.length;i++){
            listDamaged[i].reset();
            listAttack[i].reset();
        }
        stateBattle = 0;
        chara.idle();
        itungTurn();
    }
    
    
    
    
    public void prepareEndingChapter3(){
        isLastBoss = true;
        state = 12;
        bossFight = false;
        soundPlayer.playBGM();
        storyCounter ++;
        shopState = 0;
        yKursor = 0;
    }
    
    
    public void itungNext(){
        cleanUIDamage();
        chara.timeAgility = 0;
        chara.timeBerserk = 0;
        if(battleCount == 75 && chapter == 1){
            if(!bossFight){
            prepareStoryBoss1();
            }
            else{
                prepareEndingChapter1();
            }
        }
        else if(battleCount == 225 && chapter == 2){
            
            if(!bossFight){
            prepareStoryBoss2();
            }
            else{
                prepareEndingChapter2();
            }
        }
        else if(battleCount == 425 && chapter == 3){
            if(!bossFight){
            prepareStoryBoss3();
            }
            else{
                prepareEndingChapter3();
            }
        }
        else{
            if(state == 5){
                battleLeft--;
            }
            if(battleLeft <= 0){
                if(chapter == -1 || chapter == 3){
                    hasilRandom = rand.nextInt(4);
                }
                else{
                hasilRandom = rand.nextInt(3);
                }
            }
            else{
                hasilRandom = 0;
            }
            switch(hasilRandom){
                case 0:
                    state = 5;
                    prepareBeginningBattle();
                    break;
                case 1:
                    state = 6;
                    chara.walk();
                    chara.x = -80;
                    purple.idle();
                    barHpPlayer.x = -35;
                    xDialogNPC = 320;
                    yBoxDuit = -25;
                    selectYesNo = true;
                    barHpPlayer.hp = chara.hp;
                    barHpPlayer.mp = chara.mp;
                    barHpPlayer.hpMax = chara.maxHp;
                    barHpPlayer.mpMax = chara.maxMp;
                    battleLeft = rand.nextInt(3)+1;
                    break;
                case 2:
                    state = 7;
                    chara.walk();
                    chara.x = -80;
                    blue.idle();
                    barHpPlayer.x = -35;
                    xDialogNPC = 320;
                    yBoxDuit = -25;
                    selectYesNo = true;
                    barHpPlayer.hp = chara.hp;
                    barHpPlayer.mp = chara.mp;
                    barHpPlayer.hpMax = chara.maxHp;
                    barHpPlayer.mpMax = chara.maxMp;
                    battleLeft = rand.nextInt(3)+1;
                    break;
                case 3:
                    state = 8;
                    chara.walk();
                    chara.x = -80;
                    
                    yKursor = 0;
                    selectYesNo = true;
                    barHpPlayer.hp = chara.hp;
                    barHpPlayer.mp = chara.mp;
                    barHpPlayer.hpMax = chara.maxHp;
                    barHpPlayer.mpMax = chara.maxMp;
                    battleLeft = rand.nextInt(3)+1;
                    break;
            }
        }
    }
    
    public void drawDialogTextTitle(String title, String[] deskripsi){
        itemTitle.drawString(gText, title, 10, 170);
        gImage.setColor(0);
        gImage.drawLine(0, 185,280,185);
        for(int i = 0;i<deskripsi.length;i++){
            itemText.drawString(gText, deskripsi[i], 5, (13*i)+190);
        }
    }
    
    public void drawDialogTextTitleSingle(String title, String deskripsi){
        itemTitle.drawString(gText, title, 10, 170);
        gImage.setColor(0);
        gImage.drawLine(0, 185,280,185);
        itemText.drawString(gText, deskripsi, 5, 190);
    }
    
    public void drawDialogDisplayEquip(String name, String ket,String efek,int price){
        drawDialogTextTitle(name, new String[]{ket,efek});
        itemText.drawStringRight(gText, price+" Gold", 280, 175);
    }
    
    public void drawDialogDisplayItem(String name, String deskripsi,int price){
        drawDialogTextTitleSingle(name, deskripsi);
        itemText.drawStringRight(gText, price+" Gold", 280, 175);
    }
    
    
    
    public void drawNPCText(String NPCName,String[] message){
        itemTitle.drawString(gText, NPCName, 75, 15);
        gImage.setColor(0);
        gImage.drawLine(70, 30,320,30);
        for(int i = 0;i<message.length;i++){
        itemText.drawString(gText, message[i], 75, 38+(i*13));
        }
    }
    
    public void drawNPCTextChoice(String NPCName,String[] message,String Yes,String No){
        drawNPCText(NPCName, message);
        itemText.drawString(gText, Yes, 100, 88);
        itemText.drawString(gText, No, 220, 88);
        if(selectYesNo){
            gImage.drawImage(kursorGaris, 85, 95, 0);
        }
        else{
            gImage.drawImage(kursorGaris, 205, 95, 0);
        }
        
    }
    
    public void drawSkillLevelUpBox(String skillName,String[] deskripsi,int kodeIcon){
        drawPopUp(skillName);
        for(int i = 0;i<deskripsi.length;i++){
            itemText.drawString(gText, deskripsi[i], 115, 100+(i*13));
        }
        // Icon codes are 0 fire, 1 ice, 2 berserk and 3 agility. Any other value draws no icon.
        if(kodeIcon == 0){
            iconSkill.drawFire();
        }
        else if(kodeIcon == 1){
            iconSkill.drawIce();
        }
        else if(kodeIcon == 2){
            iconSkill.drawBerserk();
        }
        else if(kodeIcon == 3){
            iconSkill.drawAgility();
        }
        itemText.drawStringCenter(gText, "OK", 160, 160);
        gImage.drawImage(kursorGaris, 135, 167, 0);
    }
    
    public void drawAdsBox(String header,String[] deskripsi){
        drawPopUp(header);
        for(int i = 0;i<deskripsi.length;i++){
            itemText.drawStringCenter(gText, deskripsi[i], 160, 100+(i*13));
        }
        
        itemText.drawString(gText, "OK", 97, 165);
        itemText.drawString(gText, "Khong", 212, 165);
        if(selectYesNo){
            gImage.drawImage(kursorGaris, 82, 172, 0);
        }
        else{
            gImage.drawImage(kursorGaris, 197, 172, 0);
        }
        
    }

	
	
	
	public void drawTakoLevelUpBox(){
		String s[] = {""};
		drawPopUp("Chuc Mung!");
		dispBox.drawBox();
		if(chara.activeTakoTribe==0){
			s = new String[]{"Tako Tribe Knight","has reached Lv. "+chara.lvlTakoTribe[0]};
			sTakoTribeKnight.setTransform(Sprite.TRANS_NONE);
			sTakoTribeKnight.setRefPixelPosition(65,103);
			sTakoTribeKnight.setFrame(0);
			sTakoTribeKnight.paint(gImage);
		}else if(chara.activeTakoTribe==1){
			s = new String[]{"Tako Tribe Mage","has reached Lv. "+chara.lvlTakoTribe[1]};
			sTakoTribeMage.setTransform(Sprite.TRANS_NONE);
			sTakoTribeMage.setRefPixelPosition(65,102);
			sTakoTribeMage.setFrame(0);
			sTakoTribeMage.paint(gImage);
		}else if(chara.activeTakoTribe==2){
			s = new String[]{"Tako Tribe Doctor","has reached Lv. "+chara.lvlTakoTribe[2]};
			sTakoTribeDoctor.setTransform(Sprite.TRANS_NONE);
			sTakoTribeDoctor.setRefPixelPosition(65,103);
			sTakoTribeDoctor.setFrame(0);
			sTakoTribeDoctor.paint(gImage);
		}
		for(int i=0;i<s.length;i++)
			itemText.drawString(gText, s[i], 115, 100+i*13);
		itemText.drawStringCenter(gText,"OK",160,160);
		gImage.drawImage(kursorGaris,135,167,0);
	} 
	
	/* Game Play */
	
	public void playerTurn(){
		gentongPlayer+=speedIsiPlayer;
		//**memilih skill mana yang dipakai effect dll
		int skill = queue.dequeue();
		if((skill==0 && chara.mp >= chara.costFire) || skill==-3){
			if(skill==0){
				chara.mp -= chara.costFire;
				barHpPlayer.mp = chara.mp;
				skillBoxs[0].selectBox();
			}
			soundPlayer.playAttack();
			chara.fireBlade();
			if(chara.timeBerserk>0)
				damageCounter = chara.atk*(100+chara.efekBerserk)/100*3+chara.atk*(100+chara.efekBerserk)/100*2-monster.def;
			else
				damageCounter = chara.atk*3-monster.def+2*chara.atk;
			if(monster.weakness==0){
				damageCounter = damageCounter*(100+chara.efekFire)/100;
			}else if(monster.weakness==1 || monster.weakness==4){
				damageCounter = damageCounter*80/100;
			}else if(monster.weakness==2 || monster.weakness==3){
				damageCounter = damageCounter*(100+(chara.efekFire<<1))/100;
			}
			//******rand 10% ke nilai damage
			if(rand.nextInt(2)==0){
				damageCounter = damageCounter*(100+rand.nextInt(11))/100;
			}else
				damageCounter = damageCounter*(100-rand.nextInt(11))/100;
			
			damageCounter = damageCounter+chara.ePedang+chara.intel;
			damageCounter = (damageCounter)*(100+chara.efekTakoTribeKnight)/100;
			if(damageCounter<=0)
				damageCounter=1;
			addAttack(damageCounter,monster.x+50+rand.nextInt(10));
			monster.damaged(damageCounter);
			barHpMusuh.hp = monster.hp;
		}else if((skill==1 && chara.mp >= chara.costIce) || skill==-2){
			if(skill==1){
					chara.mp -= chara.costIce;
					barHpPlayer.mp = chara.mp;
					skillBoxs[0].selectBox();
			}
			
			soundPlayer.playAttack();
			chara.iceSlash();
			if(chara.timeBerserk>0)
				damageCounter = chara.atk*(100+chara.efekBerserk)/100*3+chara.atk*(100+chara.efekBerserk)/100*2-monster.def;
			else
				damageCounter = chara.atk*3-monster.def+2*chara.atk;
			if(monster.weakness==0){
				damageCounter = damageCounter*(100+chara.efekIce)/100;
			}else if(monster.weakness==2 || monster.weakness==4){
				damageCounter = damageCounter*80/100;
			}else if(monster.weakness==1 || monster.weakness==3){
				damageCounter = damageCounter*(100+(chara.efekIce<<1))/100;
			}
			//******rand 10% ke nilai damage
			if(rand.nextInt(2)==0){
				damageCounter = damageCounter*(100+rand.nextInt(11))/100;
			}else
				damageCounter = damageCounter*(100-rand.nextInt(11))/100;
			
			damageCounter = damageCounter+chara.ePedang+chara.intel;
			damageCounter = (damageCounter)*(100+chara.efekTakoTribeKnight)/100;
			if(damageCounter<=0)
				damageCounter=1;
			addAttack(damageCounter,monster.x+50+rand.nextInt(10));
			monster.damaged(damageCounter);
			barHpMusuh.hp = monster.hp;
		}else{
			if(skill==0 || skill==1){
				skillBoxs[0].cleanUp();
			}else if(skill==-1){
				
			}else if(skill==12){
				queue.sodok(12);
			}else{
				queue.enqueue(skill);
			}
			soundPlayer.playAttack();
			chara.attack();
			if(chara.timeBerserk>0)
				damageCounter = chara.atk*(100+chara.efekBerserk)/100*3+chara.atk*(100+chara.efekBerserk)/100*2-monster.def;
			else
				damageCounter = chara.atk*3-monster.def+2*chara.atk;
			//******rand 10% ke nilai damage
			if(rand.nextInt(2)==0){
				damageCounter = damageCounter*(100+rand.nextInt(11))/100;
			}else
				damageCounter = damageCounter*(100-rand.nextInt(11))/100;
			
			damageCounter = damageCounter+chara.ePedang;
			damageCounter = (damageCounter)*(100+chara.efekTakoTribeKnight)/100;
			if(damageCounter<=0)
				damageCounter=1;
			addAttack(damageCounter,monster.x+50+rand.nextInt(10));
			monster.damaged(damageCounter);
			barHpMusuh.hp = monster.hp;
		}
	}
	
	public void enemyTurn(){
		soundPlayer.playDamaged();
		gentongMusuh+=speedIsiMusuh;
		damageCounter = monster.atk*3-chara.def+monster.atk;
		//******rand 10% ke nilai damage
		if(rand.nextInt(2)==0){
			damageCounter = damageCounter*(100+rand.nextInt(11))/100;
		}else
			damageCounter = damageCounter*(100-rand.nextInt(11))/100;
		
		damageCounter = damageCounter-chara.eBadan;
		
		if(damageCounter<=0)
			damageCounter=1;
		addDamage(damageCounter,chara.x-20-rand.nextInt(10));
		chara.damaged(damageCounter);
		barHpPlayer.hp = chara.hp;
		monster.goBack();
	}
	
	public void gamePlayInput(){
		if(isLeftPressed()){
			skillBoxs[selectedSkillBox].deHover();
			selectedSkillBox--;
			if(selectedSkillBox < 0)
				selectedSkillBox = 3;
			skillBoxs[selectedSkillBox].hover();
		}else if(isRightPressed()){
			skillBoxs[selectedSkillBox].deHover();
			selectedSkillBox++;
			if(selectedSkillBox > 3)
				selectedSkillBox = 0;
			skillBoxs[selectedSkillBox].hover();
		}else if(isUpPressed()){
			skillBoxs[selectedSkillBox].changeUp();
		}else if(isDownPressed()){
			skillBoxs[selectedSkillBox].changeDown();
		}else if(isFirePressed()){
			if( selectedSkillBox== 0 && skillBoxs[0].cekMP(chara.mp) ){
				if(skillBoxs[selectedSkillBox].activeIcon == 0  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(0);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 1  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(1);
				}
			}else if( selectedSkillBox ==  1 && skillBoxs[1].cekMP(chara.mp) ){
				if(skillBoxs[selectedSkillBox].activeIcon == 0  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(2);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 1  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(3);
				}
			}else if( selectedSkillBox ==  2 && skillBoxs[2].cekAvailable() ){
				if(skillBoxs[selectedSkillBox].activeIcon == 0  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(4);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 1  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(5);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 2  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(6);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 3  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(7);
				}
			}else if( selectedSkillBox ==  3 && skillBoxs[3].cekAvailable() ){
				if(skillBoxs[selectedSkillBox].activeIcon == 0  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(8);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 1  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(9);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 2  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(10);
				}else if(skillBoxs[selectedSkillBox].activeIcon == 3  && skillBoxs[selectedSkillBox].blockBox() ){
					queue.enqueue(11);
				}
			}
		}
	}
	
	public void loadData(){
		if(RecordStore.listRecordStores()!=null){
			saveDataExist = true;
			try{
				rs = RecordStore.openRecordStore(REC_STORE,true);
				
				battleCountData = getData(1);
				
				chapterData = getData(2);
				levelData = getData(3);
				expData = getData(4);
				strData = getData(5);
				dexData = getData(6);
				intelData = getData(7);
				
				statPointData = getData(8);
				
				nIHp1 = getData(9);
				nIHp2 = getData(10);
				nIHp3 = getData(11);
				
				nIMp1 = getData(12);
				nIMp2 = getData(13);
				nIMp3 = getData(14);
				
				money = getData(15);
				
				pedang = getData(16);
				badan = getData(17);
				sepatu = getData(18);
				
				activeTakoTribe = getData(19);
				nKnight = getData(20);
				nMage = getData(21);
				nDoctor = getData(22);
				
				highScore = getData(23);
				bestChapter = getData(24);
				
			}catch(Exception e){
				saveDataExist = false;
			}
			try{
				fb = getData(25);
				twit = getData(26);
			}catch(Exception e){
				fb = 0;
				twit = 0;
			}
			try{
				rs.closeRecordStore();
			}catch(Exception ex){
				
			}
		}else{
			saveDataExist = false;
		}
	}
	
	private int getData(int nRec)
		throws RecordStoreNotOpenException,InvalidRecordIDException,RecordStoreException{
		recData = new byte[rs.getRecordSize(nRec)];
		lenData = rs.getRecord(nRec, recData, 0);
		return Integer.parseInt(new String(recData,0,lenData));
	}
	
	public void trySave(){
		if(bestChapter < chapter){
			bestChapter = chapter;
		}
		if(selectYesNo){	//bila select yes
			battleCountData = battleCount;
			chapterData = chapter;
			levelData = chara.level;
			expData = chara.exp;
			strData = chara.str;
			dexData = chara.dex;
			intelData = chara.intel;
			statPointData = chara.statPoint;
			nIHp1 = chara.hpItem[0];
			nIHp2 = chara.hpItem[1];
			nIHp3 = chara.hpItem[2];
			nIMp1 = chara.mpItem[0];
			nIMp2 = chara.mpItem[1];
			nIMp3 = chara.mpItem[2];
			money = chara.money;
			pedang = chara.getPedang();
			badan = chara.getBadan();
			sepatu = chara.getSepatu();
			activeTakoTribe = chara.activeTakoTribe;
			nKnight = chara.nBattleTakoTribe[0];
			nMage = chara.nBattleTakoTribe[1];
			nDoctor = chara.nBattleTakoTribe[2];
			saveData();
		}
	}
	
	public void saveData(){
		if(RecordStore.listRecordStores()!=null){
			try{
				RecordStore.deleteRecordStore(REC_STORE);
			}catch(Exception ex){
			}
		}
		try{
			rs = RecordStore.openRecordStore(REC_STORE,true);
			addRecord(battleCountData);
			addRecord(chapterData);
			addRecord(levelData);
			addRecord(expData);
			addRecord(strData);
			addRecord(dexData);
			addRecord(intelData);
			
			addRecord(statPointData);
			
			addRecord(nIHp1);
			addRecord(nIHp2);
			addRecord(nIHp3);

			addRecord(nIMp1);
			addRecord(nIMp2);
			addRecord(nIMp3);
			
			addRecord(money);
			
			addRecord(pedang);
			addRecord(badan);
			addRecord(sepatu);
			
			addRecord(activeTakoTribe);
			addRecord(nKnight);
			addRecord(nMage);
			addRecord(nDoctor);
			
			addRecord(highScore);
			addRecord(bestChapter);
			
			addRecord(fb);
			addRecord(twit);
			saveDataExist = true;
			rs.closeRecordStore();
		}catch(Exception e){
			
		}
	}

	public void addRecord(int n) 
		throws RecordStoreNotOpenException,RecordStoreFullException,RecordStoreException{
		recData = (""+n).getBytes();
		rs.addRecord(recData, 0, recData.length);
	}
}
