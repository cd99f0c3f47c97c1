package unnamed;

import InneractiveSDK.IADView;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The whole game runs on one thread as a state machine on state. stateBattle, transisiState and
 * shopState act as sub-states, and each screen reuses them with its own meanings.
 */
public class Canvas extends GameCanvas implements Runnable
{
	//Output
	private BeyondTheWell parent;
	private Graphics gOutput;
	private Graphics gText;
	private Graphics gImage;
	private Image iImage;
	private Image iPause;

	// For Ads
	private Vector ads;
	private boolean noConnection;
	private String url;
	private Image banner;
	private int width, height;
	private boolean selectAds;
	private Vector released;
	private boolean saveDataExist;

	//Images
	private Image iPohonCemara;
	private Image iSemak;
	private Image iRumput;
	private Image iAwan;
	private Image iLangit;
	private Image iSumur;
	private Image iPohonTerang;
	private Image iLangitTerang;
	private Image iRumputGelap;
	private Image iPohonGelap;
	private Image iLangitGelap;
	private Image popUp;
	private Image kursorGaris;
	private Image iButton;
	private Image iKursorButton;
	private Image iDialog;
	private Image takoTribeText;

	private Image iHotel;
	private Image iShop;
	private Image iShopText;
	private Image iNPCDialog;
	private Image iBoxDuit;

	private Image iEnemyText;
	private Image iDefeatedText;
	private Image iSpottedText;

	private Sprite sTakoTribeKnight;
	private Sprite sTakoTribeMage;
	private Sprite sTakoTribeDoctor;

	private Image iBoxKosong;
	private Image iButtonPlus;
	private Image iButtonMinus;
	private Image iButtonDoublePlus;
	private Image iButtonDoubleMinus;
	private Image iButtonSelected;
	private Image iButtonDoubleSelected;
	private Image iIkanTewas;

	//Text
	private clsFont kuningText;
	private clsFont2 kuningTitle;
	private clsFont3 itemText;
	private int[] rgbPixel;

	//Transisi
	private int opacity;
	private int opacityTransisi;
	/**
	 * selectYesNo is true when the left button of a two-choice box is selected. Its meaning
	 * depends on label order. In "OK","Khong" boxes true means yes; in "Khong","OK" boxes true
	 * means no.
	 */
	private boolean selectYesNo;
	/**
	 * For most screens: 0 fade in, 1 accept input, 2 fade out.
	 */
	private int transisiState;

	//Main Menu
	private int countDelay;
	private int yLogo;
	private boolean playerIsRightMainMenu;

	//Cerita Awal
	private int xDialog;
	private boolean creditDisplayed;
	private int scrollCount1;
	private int scrollCount2;
	private int scrollCount3;
	private BarHPPlayer barHpPlayer;
	private BarHp barHpMusuh;
	private int xSumur;

	// UI Components
	private SkillBox[] skillBoxs;
	private int selectedSkillBox;

	//Damage dan attack popup
	private UIDamage[] listDamaged;
	private UIDamage[] listAttack;
	public int damageCount;
	public int attackCount;

	//Battle
	private int posLangit;
	private int posPohon;
	private Random rand;

	//Intro Gameplay
	private int xText1;
	private int xText2;
	private int textDelay;

	//Level Up
	private int xKursor;
	private int yKursor;

	//Cerita Gameplay
	private int xDialogNPC;
	private int yBoxDuit;

	//Shopping
	private int shopKursorX;
	private int shopKursorY;
	private int countItem;

	//NPC
	private NPC purple;
	private NPC blue;

	//Shop
	private boolean isViewEquip;
	public int shopState;
	private BoxItem[][] itemShopList;
	private BoxEquip[] equipShopList;

	//Tako Tribe
	private Box[] takoBox;
	private int yGerakTakoTribe;
	private boolean takoTribeNaek;

	//Other Transisi
	private boolean bossFight;
	private boolean isLastBoss;
	private boolean isRotated;
	private boolean isPaused;

	//Cerita
	private boolean isNewGame;
	private int storyCounter;
	private DialogText[] cerita;

	//Untuk Manage State
	public int state;

	/**
	 * Besides battle phases, this is the sub-state of the story, hotel, shop and Tako screens.
	 */
	private int stateBattle;

	//On/Off Sound
	private boolean soundMute;

	private MainChar chara;
	private MainCharStory charStory;
	private Monster monster;
	private Ayam ayam;
	private Tako tako;
	private int chapter;
	private int battleCount;

	private MyQueue queue;
	/**
	 * The side with the lower value gets the next turn; see stateBattle 1.
	 */
	private int gentongPlayer;
	private int gentongMusuh;
	private int totGentong;
	private int speedIsiPlayer;

	private BTWSoundPlayer soundPlayer;
	private int i;

	//Buat simpan data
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
	private int nKnight;
	private int nMage;
	private int nDoctor;

	private int highScore;
	private int score;

	private boolean isTouch;
	private boolean isDisplayingMenu;
	private boolean helpDisplayed;
	private boolean ending;

	//Untuk facebook
	private int fb;
	private int twit;
	private int idxKursor;
	private int adsState;

	private Image iTwit;
	private Image iFb;
	private Image iBox;
	private boolean stop = false;


	/**
	 * One state step per frame, then the touch overlays, output, per-frame input clearing and the
	 * sleep. This loop never returns.
	 */
	public void run() {
	//Thread Utama
		while (true) {

			// While paused, no state advances. Only the pause screen is drawn, and iPause is shown
			// instead of iImage.
			if (isPaused) {
				drawPause();

				if (isTouch) {
					touchKomplit();
				}

				if (isRotated) {
					gOutput.drawRegion(iPause, 0, 0, 320, 240, Sprite.TRANS_ROT90, 0, 0, 0);
				} else {
					gOutput.drawImage(iPause, 0, 0, 0);
				}
			} else {
				switch (state)
				{
					// States -5 to -1 are the start-up chain: loading, fetch ad, ad screen, no
					// connection, sound choice. The start-up screens only ever set isRotated to
					// true; the sound menu recomputes it both ways.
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
						// Per the casts, element 0 is the banner image and element 1 the link.
						// Null ad data is treated as no connection and leads to the screen that
						// can only quit.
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
							gImage.drawImage(iKursorButton, 165, 128 + height/2, 0);
						}

						if (isLeftPressed())
							selectAds = true;
						else if (isRightPressed())
							selectAds = false;

						// GO opens the link and stays on this screen, and a failed request is
						// dropped, also staying here. Only the other button moves on, to the sound
						// menu.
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

						// Quitting is the only way out of this screen.
						if (isFirePressed())
						{
							try {
								parent.destroyApp(true);
							}
							catch (MIDletStateChangeException ex) {}
						}
						break;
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

						// Choices count only in transisiState 1.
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
							// "OK" is the left button, so soundMute ends up true when sound was
							// switched on, and true leads to unMuteSound.
							soundMute = selectYesNo;
							if (soundMute == false)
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
							parent.destroyApp(true);
						} catch (MIDletStateChangeException e) {}
						break;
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
									soundPlayer.playBGM();

									//Inisialisasi Char Story
									charStory.x = 0;
									charStory.y = 0;
									charStory.isUpgraded = false;

									//Inisialisasi yang lain
									playerIsRightMainMenu = true;
									// Everything the opening scene uses is rebuilt here. The
									// chicken starts just past the right edge at x 360 and walks
									// in during step -1.
									ayam = new Ayam(gImage, 320+40, 0);
									ayam.idle();
									charStory.idle();
									charStory.restoreWalk();
									// The bars start off-screen at x -35 and 338 and are slid in
									// by step -2.
									barHpPlayer = new BarHPPlayer(gImage, 100, 100/2, -35, 15);
									barHpMusuh = new BarHp(gImage, 100, 320+18, 15);

									skillBoxs = new SkillBox[4];

									// Slot order is fixed: 0 active skill, 1 buff, 2 HP item, 3 MP
									// item. Both the tutorial and battle code address the boxes by
									// these indices. The boxes start at y -45, above the screen.
									skillBoxs[0] = new BoxActiveSkill
										(gImage, gText, 45, -45, new int[] {30, 0}, 0);
									skillBoxs[1] = new BoxPassiveSkill
										(gImage, gText, 45+55, -45, new int[2], 0);
									skillBoxs[2] = new BoxHP
										(gImage, gText, 45+55+55, -45, new int[] {6, 0, 0, 0}, 0);
									skillBoxs[3] = new BoxMP
										(gImage, gText, 45+55+55+55, -45, new int[] {6, 0, 0, 0}, 0);

									attackCount = 0;
									damageCount = 0;
									cleanUIDamage();

									stateBattle = 0;
									chapter = 0;
									xDialog = -316;
									storyCounter = 0;

									scrollCount3 = 0;
									scrollCount2 = 0;
									scrollCount1 = 0;
									// Only slots 0 to 44 are filled; 45 to 49 stay null. The -13
									// entry at 44 ends the scene with a fade instead of advancing
									// storyCounter, so the null slots are never read.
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
									cerita[3] = new DialogText(-1);

									cerita[4] = new DialogText("Hansel",
										new String[] {
											"Ah! 1 con ga!",
											"Hay lam thit no,kaka."});

									cerita[5] = new DialogText(-2);

									cerita[6] = new DialogText("Hansel",
										new String[] {
											"Toi co the chien dau 1 minh,",
											"do do ban 0 can phai lo lang ve toi."});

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

									cerita[10] = new DialogText(-4);

									cerita[11] = new DialogText("Hansel",
										new String[] {
											"Tot. Bay gio HP toi da hoi phuc."});

									cerita[12] = new DialogText("Hansel",
										new String[] {
											"Ban cung co the cho toi su dung ky nang.",
											"Ky nang se gay ra sat thuong lon hon",
											"cho ke thu."});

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

									cerita[18] = new DialogText(-6);

									cerita[19] = new DialogText("Hansel",
										new String[] {
											"Tuyet voi!",
											"Toi da hoi phuc tro lai."});

									cerita[20] = new DialogText(-7);

									cerita[21] = new DialogText("Hansel",
										new String[] {
											"FUCK! Con ga bo chay!",
											"FUCK YOU Chicken, dung lai!"});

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

									cerita[26] = new DialogText(-9);

									cerita[27] = new DialogText("Hansel",
										new String[] {
											"Whoaa...",
											"Co rat nhieu xu trong nay"});

									cerita[28] = new DialogText("Hansel",
										new String[] {
											"Toi nghi se 0 sao neu toi lay 1 it."});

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
					case 4:
						//Cerita Awal
						if (chapter == 0)
						{
							for (int i = 0; i <= 312; i += 24)
								gImage.drawImage(iLangit, i, 0, 0);
							for (int i = 0; i < 5; i++)
							{
								if (i % 2 == 0)
									gImage.drawImage(iAwan, i * 101 + countDelay, 10, 0);
								else
									gImage.drawImage(iAwan, i * 101 + countDelay, 50, 0);
							}
							// Each scroll counter wraps where counter times speed is a whole
							// number of tile spacings, so the jump back cannot be seen. Trees:
							// 200*2 = 400 = 2*200. Bushes: 110*3 = 330 = 3*110. Grass: 21*4 = 84 =
							// 4*21.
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

							if (xDialog < 0)
							{
								// The panel is drawn 16 times, from -316 up to -1 in 21 px steps,
								// and then input opens.
								gImage.drawImage(iDialog, xDialog, 0, 0);
								xDialog += 21;
							}
							else
							{
								transisiState = 1;
							}

							// Clouds stop drifting on step 40, the -12 chapter card, whose branch
							// reuses countDelay as its timer. The wrap at -202 matches the cloud
							// pattern: heights alternate and clouds are 101 px apart, so it
							// repeats every 2*101 px.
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
							for (int i = 0; i <= 320+16; i += 84)
								gImage.drawImage(iLangitTerang, i, 0, 0);
							for (int i = 0; i <= 320+32; i += 176)
								gImage.drawImage(iPohonTerang, i, 31, 0);
							for (int i = 0; i < 320+16; i += 21)
								gImage.drawImage(iRumput, i, 232, 0);

							charStory.act();
						}

						// Negative types are scripted actions, not dialogue. The matching branch
						// runs once per frame until it advances storyCounter itself. Type 0
						// entries wait for fire in the transisiState block below.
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

							// Step -1 ends when the chicken reaches 283, the position its battle
							// steps use.
							if (ayam.x <= 283) {
								storyCounter++;
								charStory.idle();
							}
						}
						else if (cerita[storyCounter].type == -2)   //Pindah ke battle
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

							for (int i = 0; i < 4; i++)
							{
								skillBoxs[i].y += 5;
							}

							// The boxes move 5 px a frame from -45 and pass 3 on the tenth frame.
							// The bars are snapped to 2 and 301 at that moment, wherever they have
							// reached.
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
							// The tutorial exchange is scripted: the HP and MP bars get fixed
							// values instead of computed damage.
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
								// 40+40 is the contact distance used by the scripted runs.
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
							// This step waits in stateBattle 5, left there by step -3, until fire
							// is pressed.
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
								// Every box can be hovered, but only the one the tutorial asks for
								// reacts to fire.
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
							// The chicken first creeps 1 px to get past 283, then runs 10 px a
							// frame while the HUD slides out. Eight frames of -5 leave the boxes
							// at -37, and the final -45 takes them clear of the screen.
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

							// The well comes in 3 px a frame from 320 and stops at 76 or less: 82
							// frames, ending at 74.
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
							// Chapter card sequence: fade to black, switch to chapter 1, fade the
							// card in, hold it 30 frames, fade out, then fade into the new scene.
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
							charStory.x += 10;
							// Walking off the right edge ends the opening and starts the fade into
							// the first battle.
							if (charStory.x >= 320) {
								charStory.x = 320;
								transisiState = 2;
							}
						}

						// In chapter 0, transisiState 1 is set every frame once the panel is in
						// place; 2 comes from step -13.
						switch (transisiState)
						{
						case 0:
							if (drawLightening())
								opacityTransisi = 0;
							break;
						case 1:
							if (storyCounter < cerita.length) {
								if (cerita[storyCounter].type == 0) {
									drawDialogKiri(cerita[storyCounter].chara, cerita[storyCounter].dialog);
								}
							}

							if ((cerita[storyCounter].type == 0) && (isFirePressed()))
							{
								storyCounter++;
								// After advancing, the walk animation starts if the new entry is a
								// walking step (-1, -8, -9 or -13). Steps -1 and -8 call idle
								// themselves when they arrive.
								if ((cerita[storyCounter].type == -1) || (cerita[storyCounter].type == -8) || cerita[storyCounter].type == -9 || cerita[storyCounter].type == -13) {
									charStory.walk();
								}
							}
							break;
						case 2:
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
								// The argument order matches the continue path: chapter, level,
								// exp, str, dex, intel, statPoint, three HP items and a 0, three
								// MP items and a 0, money, pedang, badan, sepatu, activeTakoTribe,
								// nKnight, nMage, nDoctor. A new game therefore starts at chapter
								// 1, level 1, with 294 exp still needed and stats 3/2/2. It also
								// gets 5 of the first HP and MP items, 100 gold and
								// activeTakoTribe -1.
								prepareGame(1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, -1, 0, 0, 0);
							}
							break;
						}
						break;
					case 5:
						//Battle
						drawBg();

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
							// During the intro fade the fighters are snapped back to their start
							// positions.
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
							// Both texts move until one of them sits on its pause mark (xText1 48
							// or xText2 204). They then hold while textDelay counts down, and move
							// on once it has run out. The HUD slides in only on frames where
							// textDelay is 0 or less.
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
							drawLightening();
							// The intro ends on the text positions, not on the fade.
							// drawLightening above is called every frame without using its result,
							// and opacityTransisi is reset here instead.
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
							case 0:
								if ((chara.state == 0) && (monster.state == 0))
								{
									// Code 13 at the head of the queue is replaced rather than
									// acted on. It is dequeued, and queue.sodok gets -2 with
									// setMageOnIce for weakness 1, or -3 with setMageOnFire for
									// weakness 2. Weakness 0 or 3 picks one of the two at random.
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
										// turnCount is skipped when the head is 12, and on the
										// frame a 13 is replaced.
										chara.turnCount();
									}

									// Codes 2 and up are non-attack actions, resolved one per
									// frame while both sides are idle, and only while
									// gentongPlayer is not ahead of gentongMusuh. Each one that
									// takes effect, except 12, adds speedIsiPlayer to
									// gentongPlayer, so queued actions still use up the player's
									// share. Any other head starts an attack run in the else
									// branch.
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
											// A buff code with too little MP is dropped. cleanUp
											// runs, no MP is spent and no gentong is added, but
											// playHeal has already sounded.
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
											// 12 restores HP without adding to gentongPlayer.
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
									// exp counts down. It holds the points still needed, so gains
									// are subtracted, and a value of zero or below means a
									// level-up at the end of the result screen. Victory pays out
									// once, because stateBattle moves on in the same frame.
									chara.exp -= monster.exp;
									chara.money += monster.money;
									chara.walk();
									// These starts are matched to the +29 and -34 steps in
									// stateBattle 2. Both texts reach 43 and 111 after exactly six
									// frames.
									xText1 = -175+44;
									xText2 = 420-105;
									stateBattle = 2;
									soundPlayer.playWin();
								}
								else if (chara.state == 8)
								{
									// chara.state 8 is defeat. Both boss flags are cleared before
									// the game-over fade.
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
								// Input is read in both walking states, so the player can queue
								// actions during animations.
								gamePlayInput();
								break;
							case 1:
								// Contact uses a fixed 40 px reach. The side with the lower
								// gentong acts, and equal values pick a side at random.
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
										// This happens only once both sides have reached
										// totGentong. Until then the side that is behind keeps
										// getting the turn.
										gentongMusuh = 0;
										gentongPlayer = 0;
									}
									stateBattle = 0;
								}
								gamePlayInput();
								break;
							case 2:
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
								// The stop test uses exact equality, so it depends on the start
								// values set at victory. -131 + 6*29 = 43 and 315 - 6*34 = 111, so
								// both texts land on the same frame. If a step or a start value
								// changes and they no longer land exactly, stateBattle never
								// reaches 3.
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
								// textDelay starts at 5 and drops by one per frame. The lines
								// therefore appear one per frame in this order: gold, total, exp,
								// next level, chapter progress. The countdown runs on to -30
								// before the level-up flow begins.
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
								// Chapter lengths in battles: chapter 1 ends at 75, chapter 2 at
								// 225, chapter 3 at 425. Sandbox shows the count as floors, and a
								// count of 0 or 1 is shown as "1 Floor".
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
									// naekLevels drives the level-up flow: 0 congratulation popup,
									// 1 stat allocation, 2 confirm, 3 skill and Tako announcements
									// (one per fire press), 4 fade out to itungNext. A Tako level
									// with no character level jumps straight to 3.
									if (chara.exp <= 0)
									{
										// One battle can give several levels. naekLevel must raise
										// exp on each call, or this loop never ends. Stats are
										// recomputed and refilled once, after the last level.
										while (chara.exp <= 0)
											chara.naekLevel();
										chara.itungStat();
										chara.restoreStat();
										barHpPlayer.hp = chara.hp;
										barHpPlayer.mp = chara.mp;
										chara.naekLevels = 0;
									}
									else if (chara.takoTribeNaekLevel)
									{
										chara.naekLevels = 3;
									}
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
										// Black at alpha 0xcc dims the frame behind the stat
										// panel. The 320*240 array is rebuilt on every frame the
										// panel is shown.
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
										// yKursor 3 is the confirm button. Left and right choose
										// minus or plus only on rows 0 to 2, while up and down
										// wrap across all four rows.
										if (yKursor == 3)
										{
											gImage.drawImage(iKursorButton, 90+5, 197, 0);
										}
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
										if (chara.statPoint > 0)
										{
											// This box puts "Khong" on the left, so true returns
											// to allocation and false confirms.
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
												// The max-level text is fixed rather than read from
												// chara, so it has to be kept in step with the fifth
												// Fire Slash level.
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
								// Fire skips straight to the end of the reveal. It is also read
								// during the popups below, where setting -30 again changes
								// nothing.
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
										// Sandbox score is 100 per battle plus the gold held. For
										// example, 12 battles and 350 gold give 1550. The score is
										// saved only when it is a new high.
										score = battleCount * 100 + chara.money;
										if (score > highScore)
										{
											highScore = score;
											saveData();
										}
									}
								}
								break;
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
								// The prompt is redrawn during the fade so the choice stays
								// visible until the screen is black.
								if (drawDarkening())
								{
									opacityTransisi = 255;
									transisiState = 0;

									if (chapter == -1)
									{
										// Sandbox retry goes to the companion pick (state 9) with
										// a fresh sandbox setup. Story retry reloads the saved
										// fields if a save exists, otherwise it starts over from
										// the controls screen (state 3). "No" returns to the
										// splash.
										if (selectYesNo)
										{
											state = 9;
											yKursor = 0;
											// This is the sandbox setup: chapter -1, and
											// activeTakoTribe 2 preset before the pick.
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
												// The saved fields hold three HP and three MP items
												// each; the fourth slot is passed as 0.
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
						case 0:
							if (yBoxDuit < 0)
								yBoxDuit += 5;
							else
								yBoxDuit = 0;
							// The NPC panel moves 57 px a frame until it reaches 35.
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

								// Each slide-in is snapped to its rest position when the fade-in
								// ends, so the step sizes need not divide the distances.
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
									if (selectYesNo) {
										// Resting costs 50 gold. With less, the notice
										// (stateBattle 6) is drawn over the same question, and
										// fire returns to it.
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
								if (drawDarkening())
								{
									chara.money -= 50;
									chara.restoreStat();
									barHpPlayer.hp = chara.hp;
									barHpPlayer.mp = chara.mp;
									stateBattle = 2;
									// The screen stays black for 15 frames between paying and the
									// save prompt.
									countDelay = 15;
								}
								break;
							case 2:
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
								countDelay--;
								if (countDelay <= 0)
								{
									// Sandbox skips the save prompt and goes straight to the
									// farewell.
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
									trySave();

									// The promo screen appears only while at least one of fb and
									// twit is still 0. The cursor starts on the first one not yet
									// done. Sandbox never gets here, because it skips the save
									// prompt.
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

								// The farewell lasts until the character has walked off the right
								// edge.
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

								// adsState: -1 fade in, 0 choose, 1 confirm, 2 fade to the
								// farewell.
								switch (adsState) {
								case -1:
									if (drawLightening()) {
										adsState = 0;
									}
									break;
								case 0:
									if (isDownPressed()) {
										// Moving down skips done entries: twit done turns 1 into
										// 2, 3 wraps to 0, and fb done turns 0 into 1. Moving up
										// does not wrap; it stops at the top row that is still
										// available.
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
										// Row 2 is skip and fades straight to the farewell; the
										// two other rows ask first.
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
										if (selectYesNo) {
											if (idxKursor == 0) {
												fb = 1;

												// Gold goes to both chara.money and money, the field
												// the continue path loads back. The flag and the
												// gold are set before saveData, and saveData runs
												// before platformRequest, so all of it is stored
												// before control passes to the platform.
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
											// Declining returns to the list with the cursor where
											// it was.
											adsState = 0;
										}
									}
									break;
								case 2:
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
									// Equipment levels run from 0 to 9. The next level is offered
									// once battleCount has reached listLevel at the current level.
									// efek is read one past the current level, which is the level
									// being bought.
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
									switch (shopState)
									{
									case 3:
										drawPopUp("Thank you!!");
										if (yKursor == 0)
										{
											itemText.drawStringCenter(gText, "You have upgraded your sword!",
												320 / 2, 105);
											// The purchase has already raised the level, so
											// harga[level - 1] is the price just paid.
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
												// This box puts "Khong" on the left, so false means
												// buy.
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
										for (int i1 = 0; i1 < 4; i1++)
										{
											// Story mode locks row 2 (specials) entirely. In rows
											// 0 and 1 it locks every column at or past the chapter
											// number, so chapter 1 sells only the first column and
											// chapter 3 the first three. Sandbox (chapter -1)
											// unlocks everything.
											if ((chapter != -1) && ((i == 2) || (i1 >= chapter)))
											{
												itemShopList[i][i1].drawBox(false);
											}
											else
											{
												itemShopList[i][i1].drawBox(true);
											}
											if ((i == yKursor) && (i1 == xKursor - 1))
											{
												itemShopList[i][i1].hover();
												if (i == 2)
												{
													if ((chapter == -1) || ((i != 2) && (i1 < chapter)))
													{
														// Specials get dearer each time: harga + 1000 *
														// times already bought. With a harga of 2000, the
														// first three buys cost 2000, 3000 and 4000.
														drawDialogDisplayItem(itemShopList[i][i1].nama,
															itemShopList[i][i1].keterangan,
															itemShopList[i][i1].harga + 1000 * chara.specialCount[(xKursor - 1)]);
													}
												}
												else if ((chapter == -1) || ((i != 2) && (i1 < chapter)))
												{
													drawDialogDisplayItem(itemShopList[i][i1].nama,
														itemShopList[i][i1].keterangan,
														itemShopList[i][i1].harga);
												}
											}
											else
											{
												itemShopList[i][i1].deHover();
											}
										}
									}
									switch (shopState)
									{
									case 1:
										drawPopUp("Buy " + itemShopList[yKursor][(xKursor - 1)].nama);
										// Count times price is checked against gold on every
										// frame, so the message follows the count without closing
										// the popup.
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
														// The count is capped so the stock never goes past
														// 999: owning 995 allows at most 4 more. The floor
														// is 1.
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
												// Only the left button on the bottom row buys, and
												// only when the player can afford it. The right
												// button, or an unaffordable confirm, just closes
												// the popup. Pressing down puts the cursor on the
												// right (cancel) button.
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
												shopState = 0;
											}
										}
										break;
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
												// Columns 1 to 3 add 5 to STR, DEX or INT. Column 4
												// sets exp to 0 and levels up at once. It then runs
												// the same allocation flow as after a battle, driven
												// by shopKursorX/Y instead of xKursor/yKursor.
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
										if (yKursor == 2)
										{
											// specialCount has already been raised by the
											// purchase, hence the -1 to show the price just paid.
											// countItem was reset to 1 for this message.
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
										// This is the same naekLevels 1 to 4 flow as after a
										// battle; the dimming is built the same way.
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
											// naekLevels 4 ends the flow and hands control back to
											// the shop.
											shopState = 0;
										}
										break;
									}
								}
								// The cursor moves only when no popup is open. Rows wrap; columns
								// do not.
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
										// Equip view has one column to the right of the menu; item
										// view has four, one per item. xKursor - 1 indexes the
										// item column.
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
										// Column 0 is the menu. Equip and Item switch views; the
										// third row leaves through stateBattle 3.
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
											// Any failed check (maxed, locked or unaffordable)
											// opens shopState 1, which works out which reason
											// applies. selectYesNo starts true, so the confirm box
											// rests on "Khong".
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
											// At 999 in stock the buy popup is refused before any
											// count is chosen.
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
											// Specials can be bought only in sandbox. In story
											// mode fire on row 2, or on a locked column, does
											// nothing.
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

						// The two companions that are not active stand on the right, mirrored to
						// face left.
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

						// yGerakTakoTribe climbs to 7, is set to 5 and turns, then falls to -7, is
						// set to -5 and turns: a 24-frame cycle. Each sprite switches to frame 1
						// on its own value, so they change pose at different moments.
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
											// Picking the companion that is already active is
											// accepted like any other pick.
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
								// This box puts "Khong" on the left, so false accepts the pick.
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
							// After the sandbox pick, the first battle is set up once the screen
							// is black.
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
							// Tako stops once it is fully past the left edge (x below -55).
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
							// This hands over to the battle. storyCounter is left on this entry.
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

								// The upgrade also grants 5 each of the second HP and MP items.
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
									// trySave runs for either answer, and the battle starts either
									// way.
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
							// While the entry is -3 the fade-in is not run, so the transition
							// state just set for the battle is not advanced on the same frame.
							if (cerita[storyCounter].type != -3)
								if (bossFight)
								{
									// In boss scenes the story character slides in from the left
									// at 25 px a frame and is snapped to 0 when the fade ends.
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

						// In boss scenes the monster animates from step 2. Otherwise the defeated
						// monster's last frame is drawn until step 7, and after that the three
						// companions appear.
						if ((storyCounter >= 2) && (bossFight)) {
							monster.act();
						}
						if (!bossFight)
						{
							if (storyCounter < 7) {
								monster.drawDeathFrame();
							} else
							{
								// The active companion stands on the left facing right; the others
								// stand on the right, mirrored.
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
							// Java's remainder keeps the sign, so only positive odd values match.
							// The monster animates every other frame and stops once countDelay is
							// negative.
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
										// Script slots 34 and 35 are rewritten to match the pick:
										// the chosen companion speaks 34 and another speaks 35.
										// These indices must stay in step with this scene's
										// script.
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
						// From step 20 the last scene switches to the dark background, offset by
						// posLangit and posPohon.
						if (storyCounter >= 20) {
							for (int i = 0; i <= 320+16; i += 84)
								gImage.drawImage(iLangitGelap, i - posLangit, 0, 0);
							for (int i = 0; i <= 320+32; i += 176)
								gImage.drawImage(iPohonGelap, i - posPohon, 31, 0);
							for (int i = 0; i < 320+16; i += 21)
								gImage.drawImage(iRumputGelap, i, 232, 0);

							charStory.act();

							// While opacityTransisi is 255 the scene is covered in black, which
							// keeps the screen dark between fades.
							if (opacityTransisi == 255) {
								gImage.setColor(0x000000);
								gImage.fillRect(0, 0, 320, 240);
							}
						} else if (cerita[storyCounter].type != -7) {
							drawBg();
							charStory.act();

							if ((storyCounter >= 8) && (bossFight))
								monster.act();

							// Only the active companion is drawn here, standing on the left facing
							// right.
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
						// This runs every frame, whichever background branch was drawn above.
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

				// The OK overlay is kept off the fetch-ad, sound and splash screens and off menus.
				// The arrow pad is also kept off the no-connection screen and during credits, help
				// and the ending. The pause button is kept off all the start-up screens except the
				// sound menu, and off while paused.
				if (isTouch && (state != -1 && state != 0 && isDisplayingMenu == false && state != -4)) {
					drawTouchOk();
				}

				if (isTouch && (state != -2 && state != -1 && state != 0 && state != -4 && isDisplayingMenu == false && creditDisplayed == false && helpDisplayed == false && ending == false)) {
					drawTouchButton();
				}

				if (isTouch && (state != 0 && state != -4 && state != -2 && state != -3 && isPaused == false)) {
					drawTouchPause();
					isPagerPressed();
				}

				// All drawing targets a fixed 320x240 frame. On a portrait screen the frame is
				// shown rotated 90 degrees rather than rescaled.
				if (isRotated)
					gOutput.drawRegion(iImage, 0, 0, 320, 240, Sprite.TRANS_ROT90, 0, 0, 0);
				else
					gOutput.drawImage(iImage, 0, 0, 0);
			}

			flushGraphics();

			if (isTouch) {
				clearTouch();
			}

			// released is emptied every frame, so whatever is added to it lasts one frame.
			released.removeAllElements();

			try {
				// Each frame sleeps a fixed 60 ms on top of its work. Every per-frame speed and
				// counter in this class is tied to that pace.
				Thread.sleep(60);
			} catch (InterruptedException ie) { }
		}
	}
}
