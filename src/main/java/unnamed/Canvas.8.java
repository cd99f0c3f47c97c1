package unnamed;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;


public class Canvas extends GameCanvas implements Runnable {
	
	/* Image & Font */
	
	private Graphics gText;
	private Graphics gImage;
	
	/* RMS */
	
	private RecordStore rs = null;
	private boolean saveDataExist;
	private byte[] recData;
	private String str;
	private int lenData;
	
	/* GamePlay */
	
	private Image kursorGaris;	//kursor tanda ini adalah garis sebelah kiri
	private Sprite sTakoTribeKnight;
	private Sprite sTakoTribeMage;
	private Sprite sTakoTribeDoctor;
	
	private clsFont3 itemText;
	
	private boolean selectYesNo;	//true=yes false=no
	
	private BarHPPlayer barHpPlayer;
	private BarHp barHpMusuh;
	private SkillBox[] skillBoxs;
	private int selectedSkillBox;
	
	private Random rand;
	
	/* Multiguna untuk ditampilkan sederhana */
	private Box dispBox;
	
	/* Pertempuran */
	private MainChar chara;
	private Monster monster;
	
	private int chapter;
	private int battleCount;
	
	private MyQueue queue;
	
	private int gentongPlayer, gentongMusuh;
	
	private int speedIsiPlayer, speedIsiMusuh;
	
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
	private int nIHp1, nIHp2, nIHp3;
	private int nIMp1, nIMp2, nIMp3;
	private int money;
	private int pedang, badan, sepatu;
	private int activeTakoTribe;
	private int nKnight, nMage, nDoctor;
	private int highScore;
	private int bestChapter;
	
	private int fb, twit;
	
	
	
	public void drawTakoLevelUpBox(){
		// If activeTakoTribe is not 0, 1 or 2, no sprite is drawn and s stays one empty line.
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
		// Codes -3 and -2 run fire and ice without checking or spending MP. Codes 0 and 1 with too
		// little MP fall through to the plain attack below.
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
			// Weakness 0 adds efekFire percent, 1 and 4 cut damage to 80%, and 2 and 3 add twice
			// efekFire, e.g. efekFire 20 gives *140/100. Other values leave damage unchanged.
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
			// Every hit does at least 1 damage, even when def outweighs the attack.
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
			// Ice uses the mirror of the fire table: weakness 2 and 4 resist it, 1 and 3 take the
			// doubled bonus.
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
			// Code 12 goes to queue.sodok and -1 is dropped. Any other unhandled code is put back
			// with enqueue, then the plain attack runs.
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
			
			// The plain attack adds ePedang but not intel, unlike fire and ice.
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
		// Enemy damage is 4*atk - def, e.g. atk 10, def 8 gives 32, before the random shift and
		// the eBadan cut.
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
			// Selection wraps within the four boxes 0..3.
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
				// Because of &&, blockBox runs only once activeIcon matches. Box 0 sends codes
				// 0-1, box 1 sends 2-3, box 2 sends 4-7 and box 3 sends 8-11.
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
		// In MIDP, listRecordStores returns null when this suite owns no record stores, so there
		// is nothing to load.
		if(RecordStore.listRecordStores()!=null){
			saveDataExist = true;
			try{
				rs = RecordStore.openRecordStore("BeyondTheWellSaveData",true);
				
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
			// fb and twit are read apart from the rest, so a store holding only the first 24
			// records still counts as saved data, with both values set to 0.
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
	
	/**
	 * Reads record nRec as decimal text. Record IDs come from the order saveData adds them (1 for
	 * battleCountData up to 26 for twit), so this numbering and that add order must change
	 * together.
	 */
	private int getData(int nRec)
		throws RecordStoreNotOpenException,InvalidRecordIDException,RecordStoreException{
		recData = new byte[rs.getRecordSize(nRec)];
		lenData = rs.getRecord(nRec, recData, 0);
		return Integer.parseInt(new String(recData,0,lenData));
	}
	
	public void trySave(){
		// bestChapter is raised even when the player picks no, but it is only written when
		// saveData runs.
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
				// The store is deleted and recreated so that addRecord hands out IDs again from 1;
				// appending to the old store would leave later IDs that getData never reads.
				RecordStore.deleteRecordStore("BeyondTheWellSaveData");
			}catch(Exception ex){
			}
		}
		try{
			rs = RecordStore.openRecordStore("BeyondTheWellSaveData",true);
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
			// This is set only after all 26 records are added. An exception part way through
			// leaves the flag as it was and is swallowed.
			saveDataExist = true;
			rs.closeRecordStore();
		}catch(Exception e){
			
		}
	}

	public void addRecord(int n) 
		throws RecordStoreNotOpenException,RecordStoreFullException,RecordStoreException{
		// The value is stored as decimal text, e.g. -5 becomes "-5", which Integer.parseInt in
		// getData reads back.
		str = ""+n;
		recData = str.getBytes();
		rs.addRecord(recData, 0, recData.length);
	}
	
	
}
