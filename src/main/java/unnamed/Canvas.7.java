package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class Canvas extends GameCanvas implements Runnable{
    
    private Graphics gText;
    private Graphics gImage;
    
    //objek//object
    private Image kursorGaris;
    private clsFont3 itemText;
    private clsFont4 itemTitle;
    private boolean selectYesNo;
    private int transisiState;
    private int countDelay;
    
    private BarHPPlayer barHpPlayer;
    private BarHp barHpMusuh;
    private SkillBox[] skillBoxs;
    private UIDamage[] listDamaged;
    private UIDamage[] listAttack;
    
    //background
    private int posLangit;
    private int posPohon;
    private Random rand;
    
    
    private int xText1;
    private int xText2;
    private int textDelay;
    private int yKursor;
    private int xDialogNPC;
    private int yBoxDuit;
    private BoxSkillTampil iconSkill;
    
    private NPC purple;
    private NPC blue;
    public int shopState;
    
    
    private int[][] randomBata = new int[2][5];
    private boolean bossFight;
    private boolean isLastBoss;
    
    private int hasilRandom;
    
    private int battleLeft;
    private int storyCounter;
    private DialogText[] cerita;
    
    
    //state 
    //1 ->logo UNNAMED <- kolaboratif
    //2 -> logo unnamed+menu
    //3 15 detik cerita
    //4 ->pilih skill
    //loading
    //5 -> battle
    //6-> NPC purple
    //7->NPC blue
    //8-> TREASURE CHEST
    //9 maen lagi
    //10 gameover
    //Additional
    
    
    //stateBattle
    //0-> DELAY, 1--> attack c atau beserker q, 2-> damage musuh, 3-> musuh attack q atau agil c , 4-> damage pemain
    
    public int state;
    private int stateBattle;
    private MainChar chara;
    private MainCharStory charStory;
    private Monster monster;
    private int chapter;
    private int battleCount;
    private MyQueue queue;
    
    private BTWSoundPlayer soundPlayer;
    private int i;
    
    public void prepareStoryBoss2(){
        state = 11;
        bossFight = true;
        countDelay = 10;
        chara.x = -80;
        charStory.x = -80;
        charStory.walk();
        transisiState = 0;
        storyCounter = 0;
        // Dialog entries are reached through storyCounter. Index 36 is set, while 34 and 35 are
        // not assigned here.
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
        
        
        // Background offsets are random, 0 to 82 for the sky and 0 to 174 for the trees.
        posLangit = rand.nextInt(83);
        posPohon = rand.nextInt(175);
    }
    
    public void prepareEndingChapter2(){
        state = 11;
        bossFight = false;
        // Moves the dialog one entry past the point where the boss fight started. State 11 is the
        // chapter 2 story and state 12 the chapter 3 story.
        storyCounter ++;
        soundPlayer.playBGM();
        // The shop state and cursor are reset so a menu opened after the ending starts on its
        // first option.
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
        // The companion's name follows activeTakoTribe: 0 is the Knight, 1 the Mage, and any other
        // value the Doctor.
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
        
        
        // Fills the 2 x 5 randomBata grid with 0 or 1 per cell.
        for(int i = 0;i<2;i++){
            for(int i2 = 0;i2<5;i2++){
                randomBata[i][i2] = rand.nextInt(2);
            }
        }
        // The sky offset here is 0 to 84, and the trees are fixed at 0.
        posLangit = rand.nextInt(85);
        posPohon = 0;
        // This overrides the countDelay of 10 set at the start of the method, so 8 is what counts.
        countDelay = 8;
    }
    public void setSkillBoxEmbel2(){
        chara.addBattleTakoTribe();
        queue.clearAll();
        // Any chapter other than 1 or 2 gets the last boss.
        if(chapter == 1){
            monster = new Unta(gImage, 1);
        }
        else if(chapter == 2){
            monster = new Ikan(gImage, 1);
        }
        else{
            monster = new LastBoss(gImage);
        }
        // Stats are recomputed before the HP/MP bar reads maxHp and maxMp. Reversing these two
        // steps would show the old maxima.
        chara.itungStat();
        // The chapter 1 boss starts at x = 320, the right edge used by the dialog lines. Other
        // bosses start at their own xAwal.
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
        // The bars, skill boxes (y = -45) and battle texts start off screen, from where they are
        // slid in.
        barHpPlayer.x = -35;
        barHpMusuh.x = 338;
        for(int i = 0;i<4;i++){
            skillBoxs[i].y = -45;
        }
        xText1 = -126;
        xText2 = 320;
        textDelay = 5;
        // listAttack is indexed with listDamaged's length, so it must be at least as long.
        for(int i = 0;i<listDamaged.length;i++){
            listDamaged[i].reset();
            listAttack[i].reset();
        }
        stateBattle = 0;
        chara.idle();
        // Turn order is computed last, after stateBattle and the character's idle pose are reset.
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
        // Agility and berserk timers are cleared so they never carry over into the next encounter.
        chara.timeAgility = 0;
        chara.timeBerserk = 0;
        // Each chapter's boss is reached at a fixed battleCount: 75, 225 or 425. Nothing here
        // changes battleCount, so the same count is seen twice. The first pass (bossFight false)
        // starts the boss story, which sets bossFight. The second pass plays the ending, which
        // clears it again.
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
            // battleLeft counts down only after a battle (state 5). NPC and chest visits do not
            // use up the count.
            if(state == 5){
                battleLeft--;
            }
            // While battles remain, the next encounter is always a battle. Once the count reaches
            // zero, a random encounter is picked. Battles chosen at random leave battleLeft at
            // zero or below, so the roll repeats until an NPC or chest comes up.
            if(battleLeft <= 0){
                // Only chapter 3 and chapter -1 can roll 3, the treasure chest. Other chapters
                // draw only from 0 to 2.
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
                    // The HP/MP bar is loaded from the character here because no battle setup runs
                    // on the way to an NPC.
                    barHpPlayer.hp = chara.hp;
                    barHpPlayer.mp = chara.mp;
                    barHpPlayer.hpMax = chara.maxHp;
                    barHpPlayer.mpMax = chara.maxMp;
                    // After any non-battle encounter, 1 to 3 battles must pass before the next
                    // random pick.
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
        // Text goes to gText, while lines and cursor images go to gImage. Title at y 170,
        // separator at 185, body lines every 13 px from 190. For example, the third line sits at
        // 216.
        itemTitle.drawString(gText, title, 10, 170);
        gImage.setColor(0);
        gImage.drawLine(0, 185,280,185);
        // All lines are drawn, with no upper bound, so long arrays run below the dialog area.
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
    
    public void drawDialogDisplayEquip(String name, String attackString,String defenseString,int price){
        drawDialogTextTitle(name, new String[]{attackString,defenseString});
        // The price is right-aligned to x 280, beside the title.
        itemText.drawStringRight(gText, price+" Gold", 280, 175);
    }
    
    public void drawDialogDisplayItem(String name, String deskripsi,int price){
        drawDialogTextTitleSingle(name, deskripsi);
        itemText.drawStringRight(gText, price+" Gold", 280, 175);
    }
    
    
    
    public void drawNPCText(String NPCName,String[] message){
        // NPC text starts at x 75 to clear the portrait, and the separator runs from 70 to 320.
        // Line i is at 38 + 13i.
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
        // true selects the first option. The cursor sits 15 px left of the chosen word (100 to 85,
        // 220 to 205).
        if(selectYesNo){
            gImage.drawImage(kursorGaris, 85, 95, 0);
        }
        else{
            gImage.drawImage(kursorGaris, 205, 95, 0);
        }
        
    }
    
    public void drawSkillLevelUpBox(String skillName,String[] deskripsi,int iconSkill1){
        drawPopUp(skillName);
        for(int i = 0;i<deskripsi.length;i++){
            itemText.drawString(gText, deskripsi[i], 115, 100+(i*13));
        }
        // Icon codes are 0 fire, 1 ice, 2 berserk and 3 agility. Any other value draws no icon.
        // The parameter differs from the iconSkill field by its trailing 1.
        if(iconSkill1 == 0){
            iconSkill.drawFire();
        }
        else if(iconSkill1 == 1){
            iconSkill.drawIce();
        }
        else if(iconSkill1 == 2){
            iconSkill.drawBerserk();
        }
        else if(iconSkill1 == 3){
            iconSkill.drawAgility();
        }
        itemText.drawStringCenter(gText, "OK", 160, 160);
        // There is only one button, so the cursor never moves.
        gImage.drawImage(kursorGaris, 135, 167, 0);
    }
    
    public void drawAdsBox(String header,String[] deskripsi){
        drawPopUp(header);
        for(int i = 0;i<deskripsi.length;i++){
            itemText.drawStringCenter(gText, deskripsi[i], 160, 100+(i*13));
        }
        
        itemText.drawString(gText, "OK", 97, 165);
        itemText.drawString(gText, "Khong", 212, 165);
        // The cursor sits 15 px left of the chosen option here as well (97 to 82, 212 to 197).
        if(selectYesNo){
            gImage.drawImage(kursorGaris, 82, 172, 0);
        }
        else{
            gImage.drawImage(kursorGaris, 197, 172, 0);
        }
        
    }
    
}
