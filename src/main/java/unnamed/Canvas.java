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

public class Canvas extends GameCanvas implements Runnable{
    private BeyondTheWell parent;
    private Thread thread;
    private Graphics gOutput;
    private Graphics gText; 
    private Graphics gImage;
    private Graphics gPauseImage;
    private Graphics gPauseText;
    private Image iImage;
    private Image iPause;
    private boolean isNaek,noConnection,selectAds;
    private Vector ads;
    private String url;
    private Image banner;
    private int width, height;
    private Vector pressed, released;
    private RecordStore rs = null;
    private boolean saveDataExist;
    private byte[] recData;
    private String str;
    private int lenData;
    static final String REC_STORE = "BeyondTheWellSaveData";
            
    private Image iSplashLogo;
    private Image iLogo;
    private Image iRumput, iAwan, iLangit, iPohonCemara, iSemak, iSumur;
    private Image iPohonTerang,iLangitTerang;
    private Image iRumputGelap,iPohonGelap,iLangitGelap;
    private Image pintu, jendela, tembok, lantai, tanda;
    private Sprite sTembok;
    private Image iAtas,iKanan,iBawah,iKiri,iOKPush,iOKReleased,iArah,iPauseReleased,iPausePush;
    private Image popUp, kursorGaris, iButton, iKursorButton;
    private Image eldwin, jefvin,  owngames, iDialog, takoTribeText, iHotel, iShop,iShopText,iNPCDialog,iBoxDuit;
    private Image iEnemyText,iDefeatedText,iSpottedText;
    private Image takoTribeKnight, takoTribeMage, takoTribeDoctor;
    private Sprite sTakoTribeKnight, sTakoTribeMage, sTakoTribeDoctor;
    private Image iBoxKosong,iButtonPlus,iButtonMinus,iButtonDoublePlus,iButtonDoubleMinus,iButtonSelected,iButtonDoubleSelected,iIkanTewas;
    private clsFont kuningText;
    private clsFont2 kuningTitle;
    private clsFont3 itemText;
    private clsFont4 itemTitle;
    private clsFont7 putihTitle;
    private int[] rgbPixel;
    private int opacity, opacityTransisi;
    private boolean selectYesNo;
    private int transisiState, countDelay, yLogo, xButton;
    private boolean playerIsRightMainMenu;
    private int xDialog, dUp, dDown, dLeft, dRight, dFire;
    private boolean creditDisplayed;
    private int scrollCount1, scrollCount2, scrollCount3;
    private BarHPPlayer barHpPlayer;
    private BarHp barHpMusuh;
        
    private int xSumur;
    
    private SkillBox[] skillBoxs;
    private int selectedSkillBox;
    private UIDamage[] listDamaged, listAttack;
    public int damageCount, attackCount;
    private int posLangit, posPohon;
    private Random rand;
    		    
    private int xText1,xText2, textDelay,xKursor,yKursor, xDialogNPC,yBoxDuit,shopKursorX, shopKursorY, countItem;
    
    private BoxSkillTampil iconSkill;
    
    private NPC purple;
    private NPC  blue;
    
    private boolean isViewEquip;
    public int shopState;
    private BoxItem[][] itemShopList;
    private BoxEquip[] equipShopList;
    private Box dispBox;
    private Box[] takoBox;
    private int yGerakTakoTribe;
    private boolean takoTribeNaek;
    private int[][] randomBata = new int[2][5];
    private boolean bossFight;
    private boolean isLastBoss;
    public int creditsCount;
    private boolean isRotated;
    
    private boolean isPaused;
    private int pauseKursor;
    private boolean isNewGame;
    private int hasilRandom;
    private int battleLeft;
    private int storyCounter;
    private DialogText[] cerita;
    public int state;
    private int stateBattle;
    
    private boolean soundMute;
    private int mainMenuKode;
    
    private MainChar chara;
    private MainCharStory charStory;
    private Monster monster;
    private Ayam ayam;
    private Tako tako;
    private int chapter;
    private int battleCount;
    private MyQueue queue;
    private int gentongPlayer;
    private int gentongMusuh;
    private int totGentong;
    private int speedIsiPlayer;
    private int speedIsiMusuh;
    private int damageCounter;
    
    private BTWSoundPlayer soundPlayer;
    private int i;
    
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
    private int highScore;
    private int bestChapter;
    private int score;
    
    private boolean isTouch, isReleased;
    private int xTouch, yTouch;
    private GestureRecognizer recognizer;
    private int inputTouch;
    private boolean isDisplayingMenu, helpDisplayed, ending, cekTouch;
    private int fb, twit, idxKursor,adsState;
    
    private Image iTwit, iFb, iBox;
    
    private boolean stop = false;    
    protected Canvas(BeyondTheWell parent) {
        // Passing false keeps key events flowing to keyPressed/keyReleased instead of suppressing
        // them for getKeyStates polling.
        super(false);
        selectAds = true;
        // Touch input is used only when both pointer presses and pointer drags are reported.
        if(hasPointerEvents() && hasPointerMotionEvents()){
            isTouch = true;
           
        }
            // Starts at -1, a position outside the screen in both directions.
            yTouch = -1;
            xTouch = -1;
       
        this.soundPlayer = new BTWSoundPlayer();
        // Must stay ahead of the isUpgraded check below, which reads saveDataExist, chapterData
        // and bestChapter.
        loadData();
        
        this.isLastBoss = false;
        this.parent = parent;
        // Only created here; run() does not execute until start() is called on it.
        this.thread = new Thread(this);
        gOutput = getGraphics();
        // Off-screen buffers are fixed at 320x240 whatever the device reports; isRotated records a
        // screen taller than wide.
        iImage = Image.createImage(320, 240);
        iPause = Image.createImage(320, 240);
        gImage = iImage.getGraphics();
        // A second Graphics on the same image keeps colour, font and clip set for text apart from
        // those set for drawing images.
        gText = iImage.getGraphics();
        gPauseImage = iPause.getGraphics();
        gPauseText = iPause.getGraphics();
        kuningText = new clsFont();
        kuningTitle = new clsFont2();
        itemText = new clsFont3();
        itemTitle = new clsFont4();
        putihTitle = new clsFont7();
        
        if(getWidth() < getHeight()){
            isRotated = true;
        }else{
            isRotated = false;
        }
        
        initImage();
        this.pressed = new Vector();
		this.released = new Vector();
        this.rand = new Random();
        this.state = -1;
        this.transisiState = 1;
        this.dFire = 0;
        this.dRight = 0;
        this.dLeft = 0;
        this.dDown = 0;
        this.dUp = 0;
        // Negative y values place the HP bar and, below, the skill boxes above the top edge of the
        // buffer.
        this.barHpPlayer = new BarHPPlayer(gImage, 0, 0, -35, 15);
        this.barHpMusuh = new BarHp(gImage, 0, 338, 15	);
        this.purple = new NPC(gImage, 180, 130,"/npcHotelSprites.png");
        this.blue = new NPC(gImage, 195, 147,"/npcItemSprites.png");
        
        // Four boxes spaced 55 px apart: x = 45, 100, 155, 210.
        this.skillBoxs = new SkillBox[4];
        this.skillBoxs[0] = new BoxActiveSkill(gImage, gText, 45, -45, new int[] {}, 0);
        this.skillBoxs[1] = new BoxPassiveSkill(gImage, gText, 100, -45, new int[] {}, 0);
        this.skillBoxs[2] = new BoxHP(gImage, gText,  155,-45, new int[] {}, 0);
        this.skillBoxs[3] = new BoxMP(gImage, gText, 210, -45,  new int[] {}, 0);
        
        // Shop grid of 3 rows by 4 columns on a 48 px pitch: x = 120, 168, 216, 264 and y = 15,
        // 63, 111. Row 0 restores HP, row 1 restores MP, row 2 raises stats or level.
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
        this.dispBox = new Box(gImage, 60, 100);
        
         this.takoBox = new Box[3];
        this.takoBox[0] = new Box(gImage, 57, 5);
        this.takoBox[1] = new Box(gImage, 57, 59);
        this.takoBox[2] = new Box(gImage, 57, 113);
        
        // Three equipment slots, sword, body and boots, placed at x = 136 on the same rows as the
        // item grid.
        this.equipShopList = new BoxEquip[3];
        // Within one slot the arrays must stay in step: the two name lists, the description list
        // and the es3- and es7-style arrays hold nine entries each, while es4, es11 and es16 hold
        // ten.
        String es1[] = {"Wooden Sword","Broken Sword","Long Sword","Clover Sword","Broad Sword","Steeleto","Giga Sword","Red Moon Sword","Ultimate Weapon"};
        String es8[] = {"WoodenSword","BrokenSword","LongSword","CloverSword","BroadSword","Steeleto","GigaSword","RedMoonSword","UltimateWeapon"};
        String es2[] = {"This sword is used for battle training.",
                        "Although broken, this sword is still sharp.",
                        "Reach your enemy easily with this sword.",
                        "This sword will bring you luck.",
                        "Chop your enemy easily with this sword.",
                        "It is made from 100% stainless steel.",
                        "Watch out! This sword is heavy.",
                        "This sword is imported from Mars.",
                        "There is no sword stronger than this sword."};
        int es3[] = {0,60,90,100,150,220,300,350,450};
        int es4[] = {0,5,12,25,32,45,57,68,82,100};
        int es7[] = {150,275,400,650,900,1500,2200,3250,5000};
        this.equipShopList[0] = new BoxEquip(gImage, 136, 15, es8, es3, es1, es2, es4, es7);
        String es5[] = {"Forest Cloth","Adventurer's Cloth","Silk Cloth","Boar Cloth","Albino Boar Cloth","Wool Cloth","Dark Wool Cloth","Red Moon Armor","Ultimate Armor"};
        String es9[] = {"ForestCloth","AdventurerCloth","SilkCloth","BoarCloth","AlbinoBoarCloth","WoolCloth","DarkWoolCloth","RedMoonArmor","UltimateArmor"};
        String es6[] = {"It is made from 100% natural material.",
                        "This cloth is suitable for long journey.",
                        "This cloth is designed by famous designer.",
                        "This cloth is made from boar's fur.",
                        "This cloth is made from albino boar's fur.",
                        "This cloth is made to keep you warm all day.",
                        "This is the latest model of wool cloth.",
                        "This armor is imported from Mars.",
                        "There is no armor better than this armor."};
        int es10[] = {0,60,90,100,150,220,300,350,450};
        int es11[] = {0,5,12,18,25,45,55,70,80,90};
        int es12[] = {150,300,450,800,1200,1700,2500,3500,6000};
        this.equipShopList[1] = new BoxEquip(gImage, 136, 63, es9, es10, es5, es6, es11, es12);
        String es13[] = {"Boots","Adventurer's Boots","Black Boots","Feather Boots","Silk Boots","Leather Boots","Dark Leather Boots","Red Moon Boots","Ultimate Boots"};
        String es17[] = {"Boots","Adventurer-Boots","Black-Boots","Feather-Boots","SilkBoots","LeatherBoots","Dark-Leather-Boots","Red-Moon-Boots","Ultimate-Boots"};
        String es14[] = {"Just an ordinary boots.",
                        "This boots is suitable for long journey.",
                        "This boots is ussualy used by soldier in war.",
                        "Move quickly with this ultra light boots!",
                        "This boots is designed by a famous designer.",
                        "Leather boots is suitable for rough terrains.",
                        "This is the latest model of leateher boots.",
                        "This boots is imported from Mars.",
                        "There is no boots better than this boots."};
        int es15[] = {0,60,90,100,150,220,300,350,450};
        int es16[] = {0,2,5,8,12,19,25,30,35,40};
        int es18[] = {50,120,200,350,650,800,1500,2000,3000};
        this.equipShopList[2] = new BoxEquip(gImage, 136, 111, es17, es15, es13, es14, es16, es18);
        
        // A fixed pool of three popups per side; cleanUIDamage loops to the same bound, so
        // changing the size means changing both.
        this.listDamaged = new UIDamage[3];
        this.listAttack = new UIDamage[3];
        for (int i = 0; i < 3; i++) {
           this.listDamaged[i] = new UIDamage(gText, false);
           this.listAttack[i] = new UIDamage(gText, true);
        }
        this.iconSkill = new BoxSkillTampil(gImage, 60, 100);
        this.queue = new MyQueue();
        this.charStory = new MainCharStory(gImage, false, 0, 0);
        // && binds tighter than ||, so chapter >= 2 sets the flag even when saveDataExist is
        // false.
        if(saveDataExist && (chapterData >= 2 || bestChapter >= 2) || chapter >= 2){
            this.charStory.isUpgraded = true;
        }else{
            this.charStory.isUpgraded = false;
        }
        
        // Runs after the orientation check, so isRotated reflects the canvas size before
        // full-screen mode, which can change getWidth and getHeight.
        setFullScreenMode(true); 
    }
    
    /**
     * Resets every damage and attack popup, for example when a battle ends.
     */
    public void cleanUIDamage(){
    	for (int i = 0; i < 3; i++) {
                    this.listDamaged[i].reset();
                    this.listAttack[i].reset();
                }
    }
    
    
    /**
     * Key codes are wrapped in Integer because a Vector holds only objects; a code stays in
     * pressed until its release arrives.
     */
    protected void keyPressed(int KeyCode) {
            super.keyPressed(KeyCode);
            pressed.addElement(new Integer(KeyCode));
    }

 
    protected void keyReleased(int KeyCode) {
        super.keyReleased(KeyCode);
        // removeElement matches by equals, so a fresh Integer with the same code finds the stored
        // one; it removes only the first match if a code was added twice.
        pressed.removeElement(new Integer(KeyCode));
        released.addElement(new Integer(KeyCode));
        
    }
    /**
     * Loads every image in one try block: an IOException stops loading at the failing file, and
     * every image after it stays null.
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
            // Sprite needs the image width and height to be whole multiples of the frame size,
            // here 82 by 52, or it throws IllegalArgumentException.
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
            // Frame sizes for the three tribe sprites differ, 33x39 against 33x40 for the mage,
            // and must match each sheet's layout.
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
}
