package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Draws the splash sequence and the main menu. state selects the screen and transisiState the step
 * within it. yLogo and countDelay are shared by both screens, so the splash's last step sets yLogo
 * for the menu and hands over countDelay at 0 for the cloud scroll.
 */
public class Canvas extends GameCanvas implements Runnable {

    private Graphics gText, gImage;

    private boolean isNaek;
    private boolean saveDataExist;
    private Image iSplashLogo;

    private Image iPohonCemara, iSemak, iRumput, iAwan, iLangit, iLogo,
    kursorGaris, iButton, iKursorButton, eldwin,
    jefvin, owngames;

    private clsFont kuningText;
    private clsFont2 kuningTitle;
    private clsFont3 itemText;
    private int[] rgbPixel;
    private int opacity;

    private int opacityTransisi;
    private boolean selectYesNo;
    private int transisiState;
    private int countDelay;

    private int yLogo;
    private int xButton;

    private boolean playerIsRightMainMenu;
    private boolean creditDisplayed;
    private int yKursor;

    private boolean isRotated;
    private boolean isNewGame;
    public int state;
    private int mainMenuKode;
    private MainCharStory charStory;
    private Ayam ayam; //burung

    private int chapter;
    private int battleCount;
    private BTWSoundPlayer soundPlayer;

    private int i;

    // data simpanan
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

    private boolean isTouch;
    private int xTouch, yTouch;

    private boolean isDisplayingMenu;
    private boolean helpDisplayed;

    public void touchMenu(){
        // Hit boxes are 30 px tall and 38 px apart, one per button drawn in mainMenu. The Continue
        // row only responds when saveDataExist, since only then is that button drawn. Credits open
        // by flag alone, leaving transisiState at 1, where Fire closes them.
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



    public void shorten() {
        isDisplayingMenu = false;
        // Draws rgbPixel as a full-screen overlay, so it must already hold 76800 filled entries.
        gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);

        kuningTitle.drawStringCenter(gText, "TRO GIUP", 160, 12);
        gImage.setColor(0xFFCC33);
        gImage.drawRect(10, 33, 300, 1);

        kuningTitle.drawStringCenter(gText, "Phim chien dau", 160, 40);
        // Which key pair moves the skill choice and which changes skill or item swaps with
        // isRotated.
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
        // The logo drops 10 px per frame and overshoots before settling: from -107 it reaches 3,
        // then 13, then is set to 5.
        if (yLogo < 5) {
            yLogo += 10;
        } else {
            yLogo = 5;
        }
        gImage.drawImage(iLogo, 1, yLogo, 0);

        // Buttons slide in 8 px per frame from 320; 320 - 14*8 = 208, so the position is clamped
        // to 209.
        if (xButton > 209) {
            xButton -= 8;
        } else {
            xButton = 209;
            // Walking starts, and menu input begins, on the frame the buttons settle.
            if (transisiState == 0) {
                transisiState = 1;
                charStory.walk();
                ayam.walk(); //burung
                ayam.restoreWalk(); //burung
            }
        }

        if (transisiState != 0) {
            if (playerIsRightMainMenu) {
                if (charStory.x >= 400) {
                    playerIsRightMainMenu = false;
                    charStory.flipWalk();
                    ayam.flipWalk(); //burung
                    // Both walkers turn around off screen. The bird is placed 135 px ahead of the
                    // character in the new direction (492 vs 357 here, -172 vs -37 below), and
                    // both then move 10 px per frame, so that gap holds.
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

        if (creditDisplayed) {
            isDisplayingMenu = false;
            opacity = 0xCC000000;
            // 320 * 240 = 76800, one ARGB value per screen pixel; alpha 0xCC darkens the menu
            // behind the credits.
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

        countDelay--;
        // Clouds sit 101 px apart and alternate between two heights, so the pattern repeats every
        // 202 px; resetting at -202 loops the scroll without a visible jump.
        if (countDelay <= -202) {
            countDelay = 0;
        }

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

                    // Button rows start at y 7 and are 38 px apart, matching the drawButton calls
                    // above; the cursor sits 2 px above its row (index 2 gives 81).
                    gImage.drawImage(iKursorButton, xButton - 23, mainMenuKode * 38 + 5, 0);
                    if (isUpPressed()) {
                        mainMenuKode--;
                        // Index 1 (Continue) is skipped in both directions when there is no save,
                        // so the cursor never rests on an undrawn button. The wrap keeps the index
                        // in 0..5.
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
            case 2:
                if (drawDarkening()) {
                    soundPlayer.stopOpen();
                    // Darkening leaves opacityTransisi at 255, while lightening ends by setting it
                    // to 0.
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
                        // Continue restores the saved fields; the two 0 arguments are passed where
                        // no saved value is kept.
                        prepareGame(chapterData, levelData, expData, strData, dexData, intelData, statPointData, nIHp1, nIHp2, nIHp3, 0, nIMp1, nIMp2, nIMp3, 0, money, pedang, badan, sepatu,
                                activeTakoTribe, nKnight, nMage, nDoctor);
                    } else if (mainMenuKode == 2) {
                        state = 9;
                        isDisplayingMenu = false;
                        yKursor = 0;
                        // Sandbox passes -1 in the chapter position and fixed starting stats
                        // instead of saved ones.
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
                    // Sandbox unlocks only when a save exists and bestChapter is exactly 3.
                    if (saveDataExist && bestChapter == 3) {
                        // selectYesNo starts false, so pressing Fire without first pressing left
                        // cancels.
                        selectYesNo = false;
                        transisiState = 4;
                    } else {
                        transisiState = 5;
                    }
                }
                break;
            case 4: // confirm sandbox
                drawConfirmationBox("Che do Sandbox", new String[]{"Bat dau che do Sandbox?"}, "OK", "Khong");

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

                shorten();

                break;
        }
    }

    private void ownGames() {
        gImage.setColor(0xFFCC33);
        gImage.fillRect(0, 0, 320, 240);
        gImage.drawImage(iSplashLogo, 62, yLogo, 0);
        switch (transisiState) {
            case 0: // gerak ke atas.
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
                // Starting at countDelay 0, the logo toggles by 22 px on every third frame. That
                // gives 7 toggles through frame 18, so it ends 22 px below 130, at 152.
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
                yLogo -= 30;
                if (yLogo <= -169) {
                    countDelay = 10;
                    transisiState = -2;
                }
                break;
            case -2: // stabil dulu...
                // Holds the logo off screen for 10 frames; on the frame the count reaches 0, only
                // the state changes.
                if (countDelay > 0) {
                    countDelay--;
                    break;
                } else {
                    transisiState = -3;
                }
                break;
            case -3: //turun
                yLogo += 20;
                if (yLogo >= 36) {
                    yLogo = 36;
                    transisiState = -4;
                    isNaek = true;
                    countDelay = 1;
                }
                break;
            case -4: //naik turun naik turun
                // Starting at countDelay 1, the direction flips after every third frame, moving 3
                // px per frame. Over frames 1 to 18 the logo bobs three times and ends back at 36.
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
                    // Gives the next state about 15 frames of stillness before the fade.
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
            case 2:
                if (drawDarkening()) {
                    opacityTransisi = 255;
                    transisiState = 0;
                    // Resets what mainMenu animates: the logo drops in from -107, the buttons
                    // slide from 320, and the character starts off screen at -172 with the bird
                    // 135 px ahead at -37.
                    yLogo = -107;
                    xButton = 320;
                    mainMenuKode = 0;

                    charStory.x = -172;
                    charStory.restoreWalk();
                    // The upgraded look shows once chapter 2 has been reached, either in saved
                    // progress or in the current chapter.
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

}
