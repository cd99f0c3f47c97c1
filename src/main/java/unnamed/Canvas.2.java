package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDletStateChangeException;

public class Canvas extends GameCanvas implements Runnable{
    private BeyondTheWell parent;
    private Thread thread;
    private Graphics gText;
    private Graphics gImage;
    private Graphics gPauseImage;
    private Graphics gPauseText;
    private Image iImage;
    private Vector pressed;
    private Vector released;
    private Image iAtas, iKanan, iBawah, iKiri, iOKPush, iOKReleased, iArah, iPauseReleased, iPausePush;
    private Image popUp, kursorGaris, iButton, iDialog;
    private clsFont2 kuningTitle;
    private clsFont3 itemText;
    private clsFont4 itemTitle;
    private int[] rgbPixel;
    private int opacity;
    private int opacityTransisi;
    private boolean selectYesNo;
    private int transisiState;
    private int dUp, dDown, dLeft, dRight, dFire;
    private boolean creditDisplayed;
    private UIDamage listDamaged[];
    public int damageCount;
    private boolean isRotated;
    private boolean isPaused;
    private int pauseKursor;
    public int state;
    private boolean soundMute;
    private BTWSoundPlayer soundPlayer;
    private int i;
    private boolean isTouch;
    private boolean isReleased;
    private int xTouch, yTouch;
    private GestureRecognizer recognizer;
    private int inputTouch;
    private boolean isDisplayingMenu;
    private boolean helpDisplayed;
    private boolean ending;
    private boolean cekTouch;
    private boolean stop = false;

    private void drawPopUp(String title) {
        // Alpha 0xCC is 204 of 255, so the screen under the pop-up is dimmed about 80% toward
        // black.
        opacity = 0xCC000000; //CC =~ 255 * 0,8
        // 76800 = 320 * 240, one ARGB value per pixel of the full screen.
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        // The overlay must be drawn before the pop-up panel so the panel itself is not dimmed.
        gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
        gImage.drawImage(popUp, 17, 59, 0);
        itemTitle.drawStringCenter(gText, title, 160 , 75);
        gImage.setColor(0x000000);
        gImage.drawLine(47, 90, 270, 90);
    }

    private void drawConfirmationBox(String title, String[] text, String option1, String option2) {
        drawPopUp(title);

        // Only one- or two-line bodies are drawn; any other length shows the title and options
        // without body text.
        if (text.length == 1) {
            itemText.drawStringCenter(gText, text[0], 160 , 110);
        } else if (text.length == 2) {
            itemText.drawStringCenter(gText, text[0], 160 , 105);
            itemText.drawStringCenter(gText, text[1], 160 , 118);
        }

        itemText.drawString(gText, option1, 97 , 145);
        itemText.drawString(gText, option2, 212 , 145);

        // True puts the cursor under option1, false under option2.
        if (selectYesNo) {
            gImage.drawImage(kursorGaris, 82, 152, 0);
            
        } else {
            gImage.drawImage(kursorGaris, 197, 152, 0);
        }
    }

    public void start() {
        thread.start();
    }

    public void isPagerPressed() {
        // The on-screen pause area only responds outside state 0 and while not already paused.
        if (isTouch && isReleased && state != 0) {
            if (!isPaused) {
                if (xTouch >= 0 && xTouch <= 58) {
                     if (yTouch >= 0 && yTouch <= 58) {
                         gImage.drawImage(iPausePush, 3, 3, 0);
                         pauseGame();
                     }

                }
            }
        }

        // These keys pause in every state, including state 0.
        if (pressed.contains(new Integer((int) '#'))
            || pressed.contains(new Integer((int) 'J'))
            || pressed.contains(new Integer((int) 'j'))
            || pressed.contains(new Integer((int) '#'))
            || released.contains(new Integer((int) '#'))
            || released.contains(new Integer((int) 'J'))
            || released.contains(new Integer((int) 'j'))
            || released.contains(new Integer((int) '#'))) {
            pauseGame();
        }
    }

    protected void hideNotify() {
        super.hideNotify();
        // When stop is set the MIDlet is destroyed first. Any MIDletStateChangeException is
        // ignored, and the game is paused either way.
        if (stop) {
            try {
                parent.destroyApp(true);
            } catch (MIDletStateChangeException ex) {
            }
        }
        // Hiding the canvas always pauses, which also stops all sound.
        pauseGame();
    }

    protected void showNotify() {
        super.showNotify();
        // Only states -2 and below are resumed automatically on return. Other states stay paused
        // until the player picks the first pause item.
        if (state <= -2) {
            isPaused = false;
        }                
    }

    public void pauseGame() {
        isPaused = true;
        soundPlayer.stopAll();
        // The pause menu always opens with the cursor on its first item.
        pauseKursor = 0;
    }

    public void drawPause() {
        // The frozen game frame in iImage is drawn under the dim overlay on the pause surface.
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
        if (soundMute) {
            itemText.drawStringCenter(gPauseText, "Am thanh: Mo", 160, 130);
        } else {
            itemText.drawStringCenter(gPauseText, "Am thanh: Tat", 160, 130);
        }
        itemText.drawStringCenter(gPauseText, "Tro lai Menu chinh", 160, 160);

        // Each cursor sits 9 px below its menu line (100, 130, 160). Any other value is treated
        // like 2.
        if (pauseKursor == 0) {
            gPauseImage.drawImage(kursorGaris, 135, 109, 0);

        } else if (pauseKursor == 1) {
            gPauseImage.drawImage(kursorGaris, 135, 139, 0);
        } else {
            gPauseImage.drawImage(kursorGaris, 135, 169, 0);
        }

        // The cursor wraps around within 0 to 2 in both directions.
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
                soundMute = !soundMute;                
                if (!soundMute)
                    soundPlayer.muteSound();
                else
                    soundPlayer.unMuteSound();
            } else {
                // Returning to the main menu sets state 0 and starts the transition value at fully
                // opaque (0xFF).
                isPaused = false;
                state = 0;
                opacityTransisi = 0xFF;
                transisiState = 0;
            }
        }
    }

    public void drawTouchPause() {
        gImage.drawImage(iPauseReleased, 3, 3, 0);
        if (xTouch >= 3 && xTouch <= 33) {
                if (yTouch >= 3 && yTouch <= 33) {
                    gImage.drawImage(iPausePush, 3, 3, 0);
                }
        }
    }
    public void drawTouchOkPaused() {
        gPauseImage.drawImage(iOKReleased, 257, 174, 0);
        if (xTouch >= 257 && xTouch <= 315) {
            if (yTouch >= 187 && yTouch <= 232) {
                gPauseImage.drawImage(iOKPush, 257, 174, 0);
            }
        }
    }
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
    public void drawTouchOk() {
        gImage.drawImage(iOKReleased, 257, 174, 0);
        if (xTouch >= 257 && xTouch <= 315) {
            if (yTouch >= 187 && yTouch <= 232) {
                gImage.drawImage(iOKPush, 257, 174, 0);
            }
        }
    }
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

    protected void pointerDragged(int x, int y) {
        // Drag points feed the recognizer that pointerPressed created for this touch.
        recognizer.addMotion(x, y);
        super.pointerDragged(x, y);
    }

    protected void pointerPressed(int x, int y) {
        // Each press starts a new gesture, so pointerReleased reads only this touch's motion.
        recognizer = new GestureRecognizer(x, y);
        // swap the axes when the screen is rotated
        if (isRotated) {
            // In rotated mode the screen's x comes from the raw y and the screen's y is mirrored,
            // e.g. raw (10, 300) becomes (300, 230).
            xTouch = y;
            yTouch = 240 - x;
        } else {
            xTouch = x;
            yTouch = y;
        }
        super.pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y) {
        recognizer.endGesture(x, y);
        inputTouch = recognizer.getGesture();
        // Only gestures 1 and 2 set a touch position and isReleased. Any other gesture leaves the
        // previous coordinates and flag unchanged.
        if (inputTouch == 1 || inputTouch == 2) {
            if (isRotated) {
                // The same rotation mapping as in pointerPressed, applied to the tap point the
                // recognizer reports.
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

    public void clearTouch() {
        if (isReleased) {
            // -1 lies outside every touch region, so no button matches until the next release.
            xTouch = -1;
            yTouch = -1;
            isReleased = false;
        }
    }

    public boolean isLeftPressed() {
        if (isTouch && isReleased && xTouch >= 5 && xTouch <= 50) {
            if (yTouch >= 187 && yTouch <= 232) {
                // Touch arrows only count while paused, or outside states -2, -1 and 0 with no
                // menu, credits, help or ending shown. Otherwise the keypad check below still
                // runs.
                if (isPaused || (state != -2 && state != -1 && state != 0 && !isDisplayingMenu && !creditDisplayed && !helpDisplayed && !ending)) {
                    gImage.drawImage(iKiri, 5, 187, 0);
                 return true;
                }
            }
        }
        if (isRotated) {
            // While rotated, the physical key that moves up means left, so this shares dUp with
            // the unrotated up check; the repeat counters follow the physical key, not the
            // direction returned.
            if (pressed.contains(new Integer((int) '2'))
                    || pressed.contains(new Integer((int) -1))
                    || pressed.contains(new Integer((int) 'T'))
                    || pressed.contains(new Integer((int) 't'))
                    || pressed.contains(new Integer((int) '2'))
                    || released.contains(new Integer((int) '2'))
                    || released.contains(new Integer((int) -1))
                    || released.contains(new Integer((int) 'T'))
                    || released.contains(new Integer((int) 't'))
                    || released.contains(new Integer((int) '2'))) {
                // Held-key repeat: the first call returns true, the next two return false, and the
                // counter wraps back to 0, so a held key fires on calls 1, 4, 7 and so on. Any
                // call without the key resets the counter, so a fresh press fires at once.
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
        } else {
            if (pressed.contains(new Integer((int) '4'))
                    || pressed.contains(new Integer((int) -3))
                    || pressed.contains(new Integer((int) 'F'))
                    || pressed.contains(new Integer((int) 'f'))
                    || pressed.contains(new Integer((int) '4'))
                    || released.contains(new Integer((int) '4'))
                    || released.contains(new Integer((int) -3))
                    || released.contains(new Integer((int) 'F'))
                    || released.contains(new Integer((int) 'f'))
                    || released.contains(new Integer((int) '4'))) {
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
            // While rotated, the physical down key means right, so this shares dDown with the
            // unrotated down check.
            if (pressed.contains(new Integer((int) '8'))
                    || pressed.contains(new Integer((int) -2))
                    || pressed.contains(new Integer((int) 'B'))
                    || pressed.contains(new Integer((int) 'b'))
                    || pressed.contains(new Integer((int) '8'))
                    || released.contains(new Integer((int) '8'))
                    || released.contains(new Integer((int) -2))
                    || released.contains(new Integer((int) 'B'))
                    || released.contains(new Integer((int) 'b'))
                    || released.contains(new Integer((int) '8'))) {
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
            if (pressed.contains(new Integer((int) '6'))
                    || pressed.contains(new Integer((int) -4))
                    || pressed.contains(new Integer((int) 'H'))
                    || pressed.contains(new Integer((int) 'h'))
                    || pressed.contains(new Integer((int) '6'))
                    || released.contains(new Integer((int) '6'))
                    || released.contains(new Integer((int) -4))
                    || released.contains(new Integer((int) 'H'))
                    || released.contains(new Integer((int) 'h'))
                    || released.contains(new Integer((int) '6'))) {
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
            // While rotated, the physical right key means up, so this shares dRight with
            // isRightPressed. Keep the pairing in step with isLeftPressed, isRightPressed and
            // isDownPressed.
            if (pressed.contains(new Integer((int) '6'))
                    || pressed.contains(new Integer((int) -4))
                    || pressed.contains(new Integer((int) 'H'))
                    || pressed.contains(new Integer((int) 'h'))
                    || pressed.contains(new Integer((int) '6'))
                    || released.contains(new Integer((int) '6'))
                    || released.contains(new Integer((int) -4))
                    || released.contains(new Integer((int) 'H'))
                    || released.contains(new Integer((int) 'h'))
                    || released.contains(new Integer((int) '6'))) {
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
            if (pressed.contains(new Integer((int) '2'))
                    || pressed.contains(new Integer((int) -1))
                    || pressed.contains(new Integer((int) 'T'))
                    || pressed.contains(new Integer((int) 't'))
                    || pressed.contains(new Integer((int) '2'))
                    || released.contains(new Integer((int) '2'))
                    || released.contains(new Integer((int) -1))
                    || released.contains(new Integer((int) 'T'))
                    || released.contains(new Integer((int) 't'))
                    || released.contains(new Integer((int) '2'))) {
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
            // While rotated, the physical left key means down, so this shares dLeft with the
            // unrotated left check.
            if (pressed.contains(new Integer((int) '4'))
                    || pressed.contains(new Integer((int) -3))
                    || pressed.contains(new Integer((int) 'F'))
                    || pressed.contains(new Integer((int) 'f'))
                    || pressed.contains(new Integer((int) '4'))
                    || released.contains(new Integer((int) '4'))
                    || released.contains(new Integer((int) -3))
                    || released.contains(new Integer((int) 'F'))
                    || released.contains(new Integer((int) 'f'))
                    || released.contains(new Integer((int) '4'))) {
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
            if (pressed.contains(new Integer((int) '8'))
                    || pressed.contains(new Integer((int) -2))
                    || pressed.contains(new Integer((int) 'B'))
                    || pressed.contains(new Integer((int) 'b'))
                    || pressed.contains(new Integer((int) '8'))
                    || released.contains(new Integer((int) '8'))
                    || released.contains(new Integer((int) -2))
                    || released.contains(new Integer((int) 'B'))
                    || released.contains(new Integer((int) 'b'))
                    || released.contains(new Integer((int) '8'))) {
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

    public boolean isFirePressed() {
        if (isTouch && isReleased) {
            if (xTouch >= 257 && xTouch <= 315) {
                if (yTouch >= 187 && yTouch <= 232) {
                    // Unlike the arrow checks, the touch OK button also works in state -2 and over
                    // credits, help and the ending.
                    if (isPaused || (state != -1 && state != 0 && !isDisplayingMenu)) {
                        gImage.drawImage(iOKPush, 257, 174, 0);
                        // A single touch release stays active until clearTouch, so repeated calls
                        // alternate true, false, true. cekTouch makes sure the first call returns
                        // true. Touching anywhere else resets it.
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
            cekTouch =false;
        }else{
            cekTouch = false;
        }
        if (pressed.contains(new Integer((int) '5'))
                || pressed.contains(new Integer((int) -5))
                || pressed.contains(new Integer((int) 'G'))
                || pressed.contains(new Integer((int) 'g'))
                || pressed.contains(new Integer((int) '5'))
                || released.contains(new Integer((int) '5'))
                || released.contains(new Integer((int) -5))
                || released.contains(new Integer((int) 'G'))
                || released.contains(new Integer((int) 'g'))
                || released.contains(new Integer((int) '5'))) {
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

    public boolean drawDarkening() {
        // With steps of 63 from 0, alpha goes 63, 126, 189, 252, and the fifth call reaches 315
        // (at least 255) and clears the screen. A full fade takes five calls.
        opacityTransisi += 63;
        // Shifting left by 24 puts the value in the alpha byte with RGB 0, e.g. 63 << 24 =
        // 0x3F000000, a quarter-opaque black.
        opacity = opacityTransisi << 24;
        rgbPixel = new int[76800];
        i = 0;
        while (i < 76800) {
            rgbPixel[i] = opacity;
            i++;
        }
        // Values of 255 and above never reach drawRGB. Here the frame is filled solid instead.
        if (opacityTransisi >= 255) {
            gImage.setColor(0x00000000);
            gImage.fillRect(0, 0, 320, 240);
            return true;
        } else {
            gImage.drawRGB(rgbPixel, 0, 320, 0, 0, 320, 240, true);
            return false;
        }
    }

    public boolean drawLightening() {
        // Starting from 0xFF, alpha goes 192, 129, 66, 3, and the fifth call goes to -60 and ends
        // the fade without drawing.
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

    public boolean drawDarkeningWhite() {
        opacityTransisi += 63;
        opacity = opacityTransisi << 24;
        // Fills the RGB bytes with white while keeping the alpha from the shift above.
        opacity += 16777215; //0x00 FF FF FF = WHITE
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

    public void drawButton(String kataTombol, int x, int y) {
        gImage.drawImage(iButton, x, y, 0);
        // The label is inset 12 px right and 8 px down from the button image's top-left corner.
        kuningTitle.drawString(gText, kataTombol, x + 12, y + 8);
    }

    public void drawDialogKiri(String nama, String[] kata) {
        gImage.drawImage(iDialog, 0, 0, 0);
        itemTitle.drawString(gText, nama, 15, 10);
        gImage.setColor(0x000000);
        gImage.drawLine(0, 25, 280, 25);
        // Lines are 13 px apart starting at y 30. No limit is applied, so long arrays run past the
        // dialog.
        for (int i=0; i < kata.length; i++) {
            itemText.drawString(gText, kata[i], 10, 30 + (i * 13));
        }
    }
    public void drawDialogKanan(String nama, String[] kata) {
        // Transform 2 is Sprite.TRANS_MIRROR, so the 316x79 dialog is flipped horizontally and
        // placed at x 4. The name and text therefore move 36 px right of drawDialogKiri's
        // positions.
        gImage.drawRegion(iDialog, 0, 0, 316, 79, 2, 4, 0, 0 );
        itemTitle.drawString(gText, nama, 51, 10);
        gImage.setColor(0x000000);
        gImage.drawLine(36, 25, 320, 25);
        for (int i=0; i < kata.length; i++) {
            itemText.drawString(gText, kata[i], 46, 30 + (i * 13));
        }
    }

    public void addDamage(int dmg, int xPosition) {
        // listDamaged is used as a ring buffer: the slot is reused through init, and once every
        // slot is used the oldest entry is overwritten. damageCount always stays in the range 0 to
        // length - 1.
        listDamaged[damageCount].init(xPosition, dmg);
        damageCount ++;
        if (damageCount >= this.listDamaged.length) {
            damageCount = 0;
        }
    }

}
