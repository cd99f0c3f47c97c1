package unnamed;

import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Game canvas that runs the story scenes. This part holds the scripted story-step handler and the
 * chapter-1 story setup. Every fill covers the full 320x240 area, using 0 for black and 16777215
 * (0xFFFFFF) for white.
 */
public class Canvas extends GameCanvas implements Runnable {

    private Graphics gText;
    private Graphics gImage;
    private Image kursorGaris, eldwin, jefvin, owngames;
    private clsFont kuningText;
    private clsFont3 itemText;
    private clsFont7 putihTitle;
    /**
     * Fade level shared by the drawDarkening/drawLightening helpers. Each finished fade resets it
     * to 0 so the next fade starts fresh.
     */
    private int opacityTransisi;
    private int transisiState;
    /**
     * Frame counter shared by several story steps. Step -1 leaves 10 in it for the step that
     * follows.
     */
    private int countDelay;
    /**
     * X position of the credits block currently sliding across the screen.
     */
    private int xSumur;
    private int posLangit, posPohon;
    private Random rand;
    private boolean bossFight;
    private boolean isLastBoss;
    /**
     * Sub-step inside story steps -7 and -9. The two steps use it for different sequences, and -6
     * and -8 set it back to 0 before handing over.
     */
    public int creditsCount;
    private int storyCounter;
    private DialogText[] cerita;
    public int state;
    private MainChar chara;
    private MainCharStory charStory;
    private Monster monster;
    private Tako tako;
    private MyQueue queue;
    private BTWSoundPlayer soundPlayer;
    private boolean ending;

    /**
     * Runs one frame of the current story entry when its type is a negative action code. An entry
     * only moves on when storyCounter is incremented, so an action that never increments it keeps
     * repeating until other code changes state.
     */
    private void tanganinStoryTerakhir() {
        switch (cerita[storyCounter].type) {
            case -9:
                switch (creditsCount) {
                    case 0:
                        if (drawDarkening()) {
                            opacityTransisi = 0;
                            creditsCount = 1;
                            // Held for 36 frames, not 35, because the text only moves on once
                            // countDelay drops below zero.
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
                        // The text is redrawn under the darkening so it fades out instead of
                        // vanishing at once.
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

                        // Fire leaves the ending: state 0, opacity 255 and transition state 0 are
                        // set together, and the music is stopped.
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
                // Fades in from white. Resetting creditsCount makes step -9 start at its first
                // sub-step.
                if (drawLighteningWhite()) {
                    opacityTransisi = 0;
                    storyCounter++;
                    creditsCount = 0;
                }
                break;
            case -7:
                gImage.setColor(0);
                gImage.fillRect(0, 0, 320, 240);
                // The character walks in before the credits begin. Starting from -80 as set by
                // step -5, it takes 13 frames at 15 px to reach 115.
                if (charStory.x < 110) {
                    charStory.x += 15;
                } else {
                    switch (creditsCount) {
                        case 0:
                            // Each credits block moves the same way: slide left 25 px per frame,
                            // hold at a target x for countDelay frames, then slide off the left
                            // edge. Here it starts at 400 and goes 175 -> 150, so it overshoots
                            // 160.
                            if (xSumur > 160) {
                                xSumur -= 25;
                            } else {
                                if (countDelay > 0) {
                                    // Snaps back to the target, because steps of 25 rarely land on
                                    // it exactly.
                                    xSumur = 160;
                                    countDelay--;
                                } else {
                                    xSumur -= 25;
                                    if (xSumur < -80) {
                                        creditsCount = 1;
                                        countDelay = 50;
                                        // The next block starts at the right edge, x = 320.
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
                                        // Starting at 500 instead of 320 adds a longer gap before
                                        // the centered "Special thanks" text comes on screen.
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

                            // Nothing is drawn on the frame that hands over to sub-step 4.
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
                            // Once all blocks are done, the character walks off to the right.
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
                                // Random background offsets: posLangit falls in 0..82 and posPohon
                                // in 0..174.
                                posLangit = rand.nextInt(83);
                                posPohon = rand.nextInt(175);
                                gImage.setColor(16777215);
                                gImage.fillRect(0, 0, 320, 240);
                            }
                            break;
                        default:
                    }
                }

                // After the white fade completes, the screen stays plain white and the character
                // is no longer drawn. On every other frame the character is drawn.
                if (creditsCount == 6 && opacityTransisi == 255) { 
                    gImage.setColor(16777215);
                    gImage.fillRect(0, 0, 320, 240);
                } else {
                    charStory.act();
                }
                break;
            case -6:
                // Step -6 darkens from a white screen, then sets up the credits sequence for step
                // -7.
                gImage.setColor(16777215);
                gImage.fillRect(0, 0, 320, 240);
                if (drawDarkening()) {
                    gImage.setColor(0);
                    gImage.fillRect(0, 0, 320, 240);
                    opacityTransisi = 0;
                    storyCounter++;
                    charStory.walk();
                    // The first credits block starts off-screen at x = 400 and holds for 20
                    // frames.
                    countDelay = 20;
                    xSumur = 400;
                    creditsCount = 0;
                    if (isLastBoss) {
                        isLastBoss = false;
                    }
                }
                break;
            case -5:
                // Step -5 walks the character off to the right while fading to white. It then
                // parks the character off-screen at x = -80, ready to walk back in.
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
                // Step -4 takes a single frame: it starts the walk and moves straight on.
                charStory.walk();
                storyCounter++;
                break;
            case -3:
                // Step -3 hands control to state 5 without moving storyCounter.
                // prepareEndingChapter1 steps past this entry when the story resumes.
                chara.x = 0;
                opacityTransisi = 0;
                transisiState = 0;
                state = 5;
                break;
            case -2:
                countDelay--;
                // Java's % gives -1 for -1, so only positive odd values trigger this. With 10 left
                // by step -1, the monster acts at 9, 7, 5, 3 and 1: five times over 11 frames.
                if (countDelay % 2 == 1) {
                    monster.act();
                }
                if (countDelay < 0) {
                    storyCounter++;
                }
                break;
            case -1:
                countDelay--;
                // Flashes white on every other frame. How long this lasts depends on whatever
                // countDelay holds when the step begins.
                if (countDelay % 2 == 1) {
                    gImage.setColor(16777215);
                    gImage.fillRect(0, 0, 320, 240);
                }
                if (countDelay < 0) {
                    storyCounter++;
                    // Primes the counter for the next step, -2 in the boss script.
                    countDelay = 10;
                }
                break;
        }
    }

    public void sodok(int item) {
        queue.sodok(item);
    }

    /**
     * Sets up the story mode (state 10) for the first boss scene. Both characters start off-screen
     * left at -80, and the script starts at entry 0.
     */
    public void prepareStoryBoss1() {
        state = 10;
        bossFight = true;
        chara.x = -80;
        charStory.x = -80;
        charStory.walk();
        // 375 is past the 320-pixel width, so Tako starts off-screen right.
        tako = new Tako(gImage, 375);
        tako.walk();
        transisiState = 0;
        storyCounter = 0;
        // The array length must match the highest index used (33). Negative-type entries are
        // actions run by tanganinStoryTerakhir; the others carry dialog.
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
        // Last entry: starts the darkening that sets up the credits.
        cerita[33] = new DialogText(-6);
        setSkillBoxEmbel2();

        posLangit = rand.nextInt(83);
        posPohon = rand.nextInt(175);
    }

    /**
     * Resumes the story after the fight that step -3 began. Hansel is placed at the right edge
     * facing the other way, and Tako at x = 0 in talking pose.
     */
    public void prepareEndingChapter1() {
        state = 10;
        bossFight = false;
        charStory.flipIdle();
        charStory.x = 320;
        tako.x = 0;
        tako.talk();
        // Moves past the -3 entry, which left storyCounter unchanged.
        storyCounter++;
        soundPlayer.playBGM();
    }

}
