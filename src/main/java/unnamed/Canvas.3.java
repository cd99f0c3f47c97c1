package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class Canvas extends GameCanvas implements Runnable{
	private Graphics gText;
	private Graphics gImage;
	private Image iRumput;
	private Image iAwan;
	private Image iLangit;
	private Image iLogo;
	private Image iSumur;
	private Image iPohonTerang;
	private Image iLangitTerang;
	private Image iRumputGelap;
	private Image iPohonGelap;
	private Image iLangitGelap;
	private Image pintu;
	private Image jendela;
	private Image lantai;
	private Image tanda;
	private Sprite sTembok;
	private clsFont7 putihTitle;

	private int opacityTransisi;
	private boolean selectYesNo;
	private int transisiState;

	private BarHPPlayer barHpPlayer;
	private BarHp barHpMusuh;
	private SkillBox[] skillBoxs;
	private int selectedSkillBox;

	private UIDamage[] listDamaged;
	private UIDamage[] listAttack;
	public int damageCount;
	public int attackCount;

	private int posLangit;
	private int posPohon;
	private Random rand;
	private int xText1;
	private int xText2;
	private int textDelay;
	private int[][] randomBata = new int[2][5];
	private boolean bossFight;
	private boolean isLastBoss;
	private boolean isNewGame;

	private int hasilRandom;
	private int battleLeft;

	public int state;
	private int stateBattle;

	private boolean soundMute;
	private MainChar chara;
	private Monster monster;
	private int chapter;
	private int battleCount;
	private MyQueue queue;

	private int gentongPlayer;
	private int gentongMusuh;
	private int totGentong;
	private int speedIsiPlayer;
	private int speedIsiMusuh;
	private BTWSoundPlayer soundPlayer;
	private int i;

	private int battleCountData;

	private boolean isReleased;
	private int xTouch;
	private int yTouch;
	
	public void addAttack(int value, int kind) {
		listAttack[attackCount].init(kind, value);
		attackCount++;
		if (attackCount >= listAttack.length) {
			attackCount = 0;
		}
	}

	/**
	 * Chapters other than 1 to 3 get only the black fill, logo and divider line, with no title
	 * text.
	 */
	public void drawChapterInfo (int chapterNumber) {
			gImage.setColor(0);
			
			gImage.fillRect(0, 0, 320, 240);
			
			gImage.drawImage(iLogo, 62, 51, 0);

			// 16777215 is 0xFFFFFF, white; the fill above uses 0, black.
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
	 * Euclid's algorithm. For example fpb(12, 8) gives fpb(8, 4), then fpb(4, 0), which returns 4.
	 */
	private int fpb(int a, int b) {
		int c;
		if (b == 0){
			return a;
		}
		else {
			c = a % b;
			return fpb(b, c);
		}
	}

	/**
	 * a*b is computed before the division, so the product must fit in an int. If both arguments
	 * are 0, fpb returns 0 and the division throws ArithmeticException. For example kpk(6, 4) = 24
	 * / 2 = 12.
	 */
	private int kpk(int a, int b) {
		return (a*b/fpb(a, b));
	}
	
	/**
	 * battleCount is incremented first, so the first battle counts as 1 and uses the lowest tier.
	 */
	public void prepareBeginningBattle() {
		battleCount++;
		
		chara.addBattleTakoTribe();
		queue.clearAll();
		
		if(battleCount <= 3) {
			monster = new SlimeBiru(gImage, 1);
		}
		else if (battleCount <= 10) {
			// Within a tier, nextInt(n) is compared against rising thresholds, so each branch is
			// weighted by its share of n. Here both slimes have a 5/10 chance.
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
				// This last threshold equals the nextInt bound, so it always matches and a monster
				// is always assigned.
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

		// Stats and the new monster must be ready before itungTurn below, which reads chara.spd
		// and monster.spd.
		chara.itungStat();
		// These start positions lie outside or at the edges of the 320x240 area drawn in
		// drawChapterInfo.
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

		for (int i=0; i<4; i++) {
			skillBoxs[i].cleanUp();
		}

		barHpPlayer.x = -35;
		barHpMusuh.x = 338;

		for (int i=0; i<4; i++) {
			skillBoxs[i].y = -45;
		}

		xText1 = -126;
		xText2 = 320;
		textDelay = 5;

		// The same index is used on listAttack, so listAttack must be at least as long as
		// listDamaged.
		for (int i=0; i<listDamaged.length; i++) {
			listDamaged[i].reset();
			listAttack[i].reset();
		}

		stateBattle = 0;
		transisiState = 0;

		itungTurn();

		// rand bg
		if (chapter == 1 || chapter == 2) {
			// Offsets stay below the tile widths used in drawBg (84 for sky, 176 for trees), so
			// shifting left never opens a gap.
			posLangit = rand.nextInt(83);
			posPohon = rand.nextInt(175);
		}
		else {
			for (int i=0; i<2; i++) {
				for (int j=0; j<5; j++) {
					randomBata[i][j] = rand.nextInt(2);
				}
			}

			// In chapter 3, posPohon is reused as the cloud scroll offset and starts at 0.
			posLangit = rand.nextInt(85);
			posPohon = 0;
		}

	}
	
	/**
	 * totGentong is the least common multiple of the two effective speeds. Each side's fill rate
	 * is the other side's speed. For example, a player at 6 and a monster at 4 give totGentong 12,
	 * speedIsiPlayer 4 and speedIsiMusuh 6.
	 */
	public void itungTurn() {
		if (chara.timeAgility > 0) {
			// Agility speed is spd*(100+efekAgility)/100+eSepatu, with truncating division. For
			// example spd 10, efekAgility 50 and eSepatu 2 give 10*150/100+2 = 17.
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
			
	public void drawBg() {
		if (chapter == 1) {
			// The loop runs i = 0, 84, 168, 252, 336, giving five tiles. Even with the largest
			// offset of 82, the last tile starts at 254 and still covers the right edge at 320.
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
			// Sky tiles are not offset here; the loop runs i = 0 to 312 in steps of 24.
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
			
			// Each drawBg call moves the clouds 1 pixel left. Clouds alternate between y 100 and
			// 60 every 101 px, so the pattern repeats every 202 px and resetting at -202 is
			// seamless.
			posPohon--;
			if (posPohon <= -202) {
				posPohon = 0;
			}
			
			for (int i=0; i<2; i++) {
				for (int j=0; j<5; j++) {
					// Wall tiles sit in 82-px columns and 180-px rows. Their frames (0 or 1) were
					// fixed in prepareBeginningBattle, so they stay the same between frames.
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
	
	public void drawPintu() {
		gImage.drawImage(pintu, 0, 0, 0);
		if (!isLastBoss) {
			// Transform 2 is Sprite.TRANS_MIRROR. A mirrored 70x232 slice is placed at x 250, so
			// its right edge lands at 320.
			gImage.drawRegion(pintu, 0, 0, 70, 232, 2, 250, 0, 0);
		}
		for (int i=0; i<336; i+=21) {
			gImage.drawImage(lantai, i, 232, 0);
		}
	}
	
	public void prepareGame(int chapter, 
					int stat1, int stat2, int stat3, int stat4, int stat5,
					int stat6, int stat7, int stat8, int stat9, int stat10, 
					int stat11, int stat12, int stat13, int stat14, int stat15,
					int extra1, int extra2, int extra3,  
					int extra4, int extra5, int extra6, int extra7) {
		this.chapter = chapter;
		bossFight = false;
		isLastBoss = false;
		// The boolean argument is true for chapter -1 or any chapter above 1.
		chara = new MainChar(gImage, -80, 0, 
		stat1, stat2, stat3, stat4, stat5, stat6, stat7, stat8, stat9, stat10, 
		stat11, stat12, stat13, stat14, stat15, 
		((chapter == -1)||(chapter > 1)), chapter, extra1, extra2, extra3, this, extra4,
		new int[]{extra5, extra6, extra7});

		barHpPlayer.setHpMpPlayer(chara.maxHp, chara.maxMp, chara.hp, chara.mp);
		barHpMusuh.setHp(0);

		// isNewGame is one-shot. It forces a count reset once and is cleared right after, so later
		// calls restore battleCountData.
		if (chapter == -1 || isNewGame) {
			battleCount = 0;
		}
		else {
			battleCount = battleCountData;
		}
		isNewGame = false;

		battleLeft = 2;
		// selectedSkillBox 0 must match the box given hover() below.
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

		// A battle is only set up here when state is already 5. Otherwise barHpMusuh stays at 0 HP
		// and no monster is chosen.
		if (state == 5) {
			prepareBeginningBattle();
		}
	}

	public void touchKomplit() {
			drawTouchOkPaused();
			drawTouchButtonPaused();

			clearTouch();
	}

	public void touchSound() {
		// This only acts on release. The left box (x 87–134) sets soundMute true and calls
		// unMuteSound. The right box (x 202–240) sets it false and calls muteSound. Both boxes
		// span y 135–165.
		if (xTouch >= 87 && xTouch <= 134 && yTouch >= 135 && yTouch <= 165 && isReleased == true) {
			selectYesNo = true;
			soundMute = selectYesNo;
			if (!soundMute) {
				soundPlayer.muteSound();
			}
			else {
				soundPlayer.unMuteSound();
			}
			
			// Either choice restarts the transition at state 2 from zero opacity.
			transisiState = 2;
			opacityTransisi = 0;
		}
		else if (xTouch >= 202 && xTouch <= 240 && yTouch >= 135 && yTouch <= 165 && isReleased == true) {
			selectYesNo = false;
			soundMute = selectYesNo;
			if (!soundMute) {
				soundPlayer.muteSound();
			}
			else {
				soundPlayer.unMuteSound();
			}
			transisiState = 2;
			opacityTransisi = 0;
		}
	}

}
