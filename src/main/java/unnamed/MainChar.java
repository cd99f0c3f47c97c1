package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Player character in battle: MainCharStory's sprites and states plus stats, skills, items,
 * equipment and the Tako Tribe. Only what Canvas saves is stored; everything else is derived from
 * it in itungStat(). States as in MainCharStory, except that 1 walks right 25 px per tick, a
 * knock-back that leaves hp at 0 plays sekarat (6) once, and 8 is defeated (its last frame held).
 */
public class MainChar extends MainCharStory {

    // efek of equipment levels 0..9, the same as the efek arrays in Canvas's constructor.
    private static final int efekPedang[] = {0,5,12,25,32,45,57,68,82,100};
    private static final int efekBadan[] = {0,5,12,18,25,45,55,70,80,90};
    private static final int efekSepatu[] = {0,2,5,8,12,19,25,30,35,40};

    private Canvas canvas;
    private Random rand = new Random();
    // A Mage roll waiting for the next act() to push its 13.
    private boolean mageSiap;
    private int pedang, badan, sepatu;
    // minStr/minDex/minInt floor: the stats when the last naekLevel() ran.
    private int baseStr, baseDex, baseInt;

    public int chapter, level, exp, str, dex, intel, statPoint, money;
    public int atk, def, spd, hp, mp, maxHp, maxMp;
    public int hpItem[], mpItem[], specialCount[];
    public int itemHpAvailable, itemMpAvailable;
    /**
     * Level-up flow run by Canvas: 0 popup, 1 stat panel, 2 confirm, 3 skill and Tako boxes, 4
     * done.
     */
    public int naekLevels;
    public boolean learnFire, learnIce, learnBerserk, learnAgility;
    public int lvlFire, lvlIce, lvlBerserk, lvlAgility;
    public int efekFire, efekIce, efekBerserk, efekAgility;
    public int costFire, costIce, costBerserk, costAgility;
    public int maxTimeBerserk, maxTimeAgility, timeBerserk, timeAgility;
    public int activeSkillAvailable, passiveSkillAvailable;
    public int ePedang, eBadan, eSepatu;
    /**
     * 0 Knight, 1 Mage, 2 Doctor, -1 none yet.
     */
    public int activeTakoTribe;
    public int lvlTakoTribe[], nBattleTakoTribe[];
    public boolean takoTribeNaekLevel;
    public int efekTakoTribeKnight;

    /**
     * exp is the number of points still needed for the next level. Items are in shop order:
     * Apple, Banana, Melon, Dragon Fruit and Milk, Chocolate, Strawberry, Golden Milk. hp and mp
     * start full.
     */
    public MainChar(Graphics g, int x, int y, int level, int exp, int str, int dex, int intel,
            int statPoint, int hp0, int hp1, int hp2, int hp3, int mp0, int mp1, int mp2, int mp3,
            int money, boolean isUpgraded, int chapter, int pedang, int badan, int sepatu,
            Canvas canvas, int activeTakoTribe, int nBattleTakoTribe[]) {
        super(g, isUpgraded, x, y);
        this.level = level;
        this.exp = exp;
        this.str = str;
        this.dex = dex;
        this.intel = intel;
        this.statPoint = statPoint;
        this.hpItem = new int[]{hp0, hp1, hp2, hp3};
        this.mpItem = new int[]{mp0, mp1, mp2, mp3};
        this.money = money;
        this.chapter = chapter;
        this.pedang = pedang;
        this.badan = badan;
        this.sepatu = sepatu;
        this.canvas = canvas;
        this.activeTakoTribe = activeTakoTribe;
        this.nBattleTakoTribe = nBattleTakoTribe;
        this.lvlTakoTribe = new int[3];
        this.specialCount = new int[4];
        this.naekLevels = 4;
        itungStat();
        restoreStat();
    }

    // Fire Slash and Ice Blade: efek 15+5*lvl %, cost 15*lvl MP (Canvas prints Fire lvl 4 and 5
    // as +35%/60MP and +40%/75MP). Berserk and Agility: efek and cost 10+10*lvl, 3+lvl turns.
    private static int efekSlash(int lvl){
        return 15 + 5*lvl;
    }
    private static int costSlash(int lvl){
        return 15*lvl;
    }
    private static int efekBuff(int lvl){
        return 10 + 10*lvl;
    }
    private static int timeBuff(int lvl){
        return 3 + lvl;
    }
    /**
     * Skill level from the character level: 1 at level u, one more every 6 levels, at most 5.
     */
    private int lvlSkill(int u){
        return level < u ? 0 : Math.min(5, 1 + (level - u)/6);
    }

    /**
     * Recomputes every derived value; hp and mp are left as they are. Equipment is not folded
     * into atk, def and spd: Canvas adds ePedang, eBadan and eSepatu itself.
     */
    public void itungStat(){
        maxHp = 100 + 10*str + 20*(level - 1);
        maxMp = 30 + 10*intel + 5*(level - 1);
        atk = 2*str;
        def = dex;
        spd = dex;

        lvlFire = lvlSkill(1);
        lvlBerserk = lvlSkill(4);
        lvlIce = lvlSkill(7);
        lvlAgility = lvlSkill(10);
        efekFire = efekSlash(lvlFire);
        costFire = costSlash(lvlFire);
        efekIce = efekSlash(lvlIce);
        costIce = costSlash(lvlIce);
        efekBerserk = costBerserk = efekBuff(lvlBerserk);
        maxTimeBerserk = timeBuff(lvlBerserk);
        efekAgility = costAgility = efekBuff(lvlAgility);
        maxTimeAgility = timeBuff(lvlAgility);
        // Ice is the second icon of the Fire box and Agility the second of the Berserk box.
        activeSkillAvailable = lvlIce > 0 ? 2 : 1;
        passiveSkillAvailable = lvlAgility > 0 ? 2 : lvlBerserk > 0 ? 1 : 0;
        // The story shop sells the item columns below the chapter number, sandbox all four.
        itemHpAvailable = itemMpAvailable = chapter == -1 ? 4 : chapter;

        ePedang = efekPedang[pedang];
        eBadan = efekBadan[badan];
        eSepatu = efekSepatu[sepatu];
        for (int i = 0; i < 3; i++) {
            lvlTakoTribe[i] = Math.min(5, 1 + nBattleTakoTribe[i]/40);
        }
        efekTakoTribeKnight = activeTakoTribe == 0 ? getPercentageKnight() : 0;
    }
    public void restoreStat(){
        hp = maxHp;
        mp = maxMp;
    }
    /**
     * One level up: the next level needs 294*level more exp, and 3 status points are given. Sets
     * the learn flag of each skill that rose; Canvas clears them.
     */
    public void naekLevel(){
        int f = lvlFire, i = lvlIce, b = lvlBerserk, a = lvlAgility;
        level++;
        exp += 294*level;
        statPoint += 3;
        baseStr = str;
        baseDex = dex;
        baseInt = intel;
        itungStat();
        learnFire |= lvlFire > f;
        learnIce |= lvlIce > i;
        learnBerserk |= lvlBerserk > b;
        learnAgility |= lvlAgility > a;
    }
    public void plusStr(){
        if (statPoint > 0) { str++; statPoint--; }
    }
    public void plusDex(){
        if (statPoint > 0) { dex++; statPoint--; }
    }
    public void plusInt(){
        if (statPoint > 0) { intel++; statPoint--; }
    }
    public void minStr(){
        if (str > baseStr) { str--; statPoint++; }
    }
    public void minDex(){
        if (dex > baseDex) { dex--; statPoint++; }
    }
    public void minInt(){
        if (intel > baseInt) { intel--; statPoint++; }
    }

    public int[] getActiveSkill(){
        return new int[]{costFire, costIce};
    }
    public int[] getPassiveSkill(){
        return new int[]{costBerserk, costAgility};
    }
    // Values at the level before the current one, for the level-up boxes.
    public int getPrevFire(){
        return efekSlash(lvlFire - 1);
    }
    public int getPrevCostFire(){
        return costSlash(lvlFire - 1);
    }
    public int getPrevIce(){
        return efekSlash(lvlIce - 1);
    }
    public int getPrevCostIce(){
        return costSlash(lvlIce - 1);
    }
    public int getPrevAtkBerserk(){
        return efekBuff(lvlBerserk - 1);
    }
    public int getPrevCostBerserk(){
        return efekBuff(lvlBerserk - 1);
    }
    public int getPrevTimeBerserk(){
        return timeBuff(lvlBerserk - 1);
    }
    public int getPrevSpdAgility(){
        return efekBuff(lvlAgility - 1);
    }
    public int getPrevCostAgility(){
        return efekBuff(lvlAgility - 1);
    }
    public int getPrevTimeAgility(){
        return timeBuff(lvlAgility - 1);
    }

    /**
     * Canvas has spent the MP. One turn more than maxTime, because turnCount() also runs at the
     * start of the next exchange, before the buff is first used.
     */
    public void castBuffBerserk(){
        timeBerserk = maxTimeBerserk + 1;
    }
    public void castBuffAgility(){
        timeAgility = maxTimeAgility + 1;
        canvas.itungTurn();
    }
    /**
     * Called by Canvas once per exchange (and per queued item or buff). Counts the buffs down,
     * then rolls the Mage (queue code 13, a free Fire Slash or Ice Blade) or the Doctor (12,
     * takoHeal()).
     */
    public void turnCount(){
        if (timeBerserk > 0) {
            timeBerserk--;
        }
        if (timeAgility > 0 && --timeAgility == 0) {
            canvas.itungTurn();
        }
        if (activeTakoTribe == 1 && rand.nextInt(100) < getPercentageMage()) {
            // Pushed by the next act(), which runs before Canvas reads the queue head: pushed
            // now, the queued-action step of this same frame would take the 13 and drop it.
            mageSiap = true;
        }
        else if (activeTakoTribe == 2 && hp < maxHp && rand.nextInt(100) < getPercentageDoctor()) {
            canvas.sodok(12);
        }
    }
    /**
     * Doctor: 10% of maxHp, shown with the Apple's heal effect.
     */
    public void takoHeal(){
        hp = Math.min(maxHp, hp + maxHp/10);
        super.useApple();
    }
    /**
     * Canvas has already queued the free slash; there is no Mage art to show.
     */
    public void setMageOnIce(){
    }
    public void setMageOnFire(){
    }

    public void addBattleTakoTribe(){
        if (activeTakoTribe >= 0) {
            int lama = lvlTakoTribe[activeTakoTribe];
            nBattleTakoTribe[activeTakoTribe]++;
            itungStat();
            takoTribeNaekLevel |= lvlTakoTribe[activeTakoTribe] > lama;
        }
    }
    public void initTakoTribe(int i){
        activeTakoTribe = i;
    }
    public int getPercentageKnight(){
        return 5*lvlTakoTribe[0];
    }
    public int getPercentageMage(){
        return 10*lvlTakoTribe[1];
    }
    public int getPercentageDoctor(){
        return 10*lvlTakoTribe[2];
    }

    public int getPedang(){
        return pedang;
    }
    public int getBadan(){
        return badan;
    }
    public int getSepatu(){
        return sepatu;
    }
    // Canvas has checked the level, the battle count and the gold. The new efek is set by the
    // itungStat() of the next battle.
    public void pedangLevelUp(){
        pedang++;
    }
    public void badanLevelUp(){
        badan++;
    }
    public void sepatuLevelUp(){
        sepatu++;
    }

    // Each item takes one from its count at once (Canvas reads hp/mp on the same frame), then
    // plays MainCharStory's item animation.
    private void pakaiHp(int i, int n){
        hpItem[i]--;
        hp = Math.min(maxHp, hp + n);
    }
    private void pakaiMp(int i, int n){
        mpItem[i]--;
        mp = Math.min(maxMp, mp + n);
    }
    public void useApple(){
        pakaiHp(0, 50);
        super.useApple();
    }
    public void useBanana(){
        pakaiHp(1, 200);
        super.useBanana();
    }
    public void useMelon(){
        pakaiHp(2, 500);
        super.useMelon();
    }
    public void useDragonFruit(){
        pakaiHp(3, maxHp);
        super.useDragonFruit();
    }
    public void useMilk(){
        pakaiMp(0, 35);
        super.useMilk();
    }
    public void useChocolateMilk(){
        pakaiMp(1, 150);
        super.useChocolateMilk();
    }
    public void useStrawberyMilk(){
        pakaiMp(2, 350);
        super.useStrawberyMilk();
    }
    public void useGoldenMilk(){
        pakaiMp(3, maxMp);
        super.useGoldenMilk();
    }

    /**
     * No ice art exists, so Ice Blade plays the plain slash.
     */
    public void iceSlash(){
        attack();
    }
    /**
     * hp stops at 0, then the knock-back plays; act() turns a knock-back that ends at 0 hp into
     * the defeat.
     */
    public void damaged(int damage){
        hp = Math.max(0, hp - damage);
        damaged();
    }

    public void act(){
        Sprite s = isUpgraded ? sSekarat2 : sSekarat1;
        if (mageSiap) {
            mageSiap = false;
            canvas.sodok(13);
        }
        if (state == 8) {
            s.setRefPixelPosition(x, 134);
            s.paint(g);
            return;
        }
        super.act();
        if (state == 1) {
            // Canvas decides where the walk stops.
            x += 25;
        }
        else if (state == 6 && s.getFrame() == s.getFrameSequenceLength() - 1) {
            state = 8;
        }
        else if (state == 0 && hp <= 0) {
            // Same call as the knock-back's end, so Canvas never sees state 0 at 0 hp.
            s.setFrame(0);
            sekarat();
        }
    }

}
