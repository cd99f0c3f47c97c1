/*
 * Wraps one MMAPI Player per bundled MP3 and gives each a play and stop pair, all routed through
 * two private helpers. A shared mute flag decides the volume and whether play() starts anything,
 * so players can still be prepared while silent. The background and opening tracks loop endlessly;
 * the others play once.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class BTWSoundPlayer {
    // ------- Variables for Sound System -------
    private InputStream inBGM, inOwn, inWin, inOpen, inTewas, inDamaged,inAttack,inHeal;
    private Player pBGM, pOwn, pWin, pOpen, pTewas, pDamaged,pAttack,pHeal;
    private VolumeControl vc;

    private boolean isMute = false;

    /**
     * Players are created in a fixed order inside one try block; an exception at any step is
     * swallowed and leaves that player and all later ones null, so their play and stop calls do
     * nothing.
     */
    public BTWSoundPlayer() {
        try {
            inBGM = getClass().getResourceAsStream("/bgmBeyondTheWell.mp3");
            pBGM = Manager.createPlayer(inBGM, "audio/mp3");
            pBGM.realize();
            pBGM.setLoopCount(-1);
            
            inOwn = getClass().getResourceAsStream("/LaguLogoOwnGames.mp3");
            pOwn = Manager.createPlayer(inOwn, "audio/mp3");
            pOwn.realize();
            
            inWin = getClass().getResourceAsStream("/laguMenang.mp3");
            pWin = Manager.createPlayer(inWin, "audio/mp3");
            pWin.realize();
            
            inOpen = getClass().getResourceAsStream("/laguOpeningBeyondTheWell.mp3");
            pOpen = Manager.createPlayer(inOpen, "audio/mp3");
            pOpen.realize();
            pOpen.setLoopCount(-1);
            
            inTewas = getClass().getResourceAsStream("/laguTewas.mp3");
            pTewas = Manager.createPlayer(inTewas, "audio/mp3");
            pTewas.realize();
            
            inDamaged = getClass().getResourceAsStream("/damaged.mp3");
            pDamaged = Manager.createPlayer(inDamaged, "audio/mp3");
            pDamaged.realize();
            
            inAttack = getClass().getResourceAsStream("/suaraAttack.mp3");
            pAttack = Manager.createPlayer(inAttack, "audio/mp3");
            pAttack.realize();
            
            inHeal = getClass().getResourceAsStream("/suaraHeal.mp3");
            pHeal = Manager.createPlayer(inHeal, "audio/mp3");
            pHeal.realize();
        } catch (Exception e) {
        }
    }

    // Soud Effect Basic
    public void playOwn() {
        play(pOwn);
    }

    public void stopOwn() {
        stop(pOwn);
    }

    public void playBGM() {
        play(pBGM);
    }

    public void stopBGM() {
        stop(pBGM);
    }

    public void playWin() {
        play(pWin);
    }

    public void stopWin() {
        stop(pWin);
    }

    public void playOpen() {
        play(pOpen);
    }

    public void stopOpen() {
        stop(pOpen);

    }

    public void playTewas() {
        play(pTewas);
    }

    public void stopTewas() {
        stop(pTewas);
    }

    public void playDamaged() {
        play(pDamaged);
    }

    public void stopDamaged() {
        stop(pDamaged);
    }
    public void playAttack() {
        play(pAttack);
    }
    
    public void stopAttack(){
        stop(pAttack);
    }
    
    public void playHeal() {
        play(pHeal);
    }
    
    public void stopHeal(){
        stop(pHeal);
    }
    
    // Stop All Sound
    public void stopAll() {
        stopOwn();
        stopBGM();
        stopWin();
        stopOpen();
        stopTewas();
        stopDamaged();
        stopAttack();
        stopHeal();
    }

    // Set Init Sound
    public void muteSound() {
        stopAll();
        isMute = true;
    }

    /**
     * Only clears the flag: nothing resumes until the next play call.
     */
    public void unMuteSound() {
        isMute = false;

    }

    // For Main Source
    private void play(Player p) {
        try {
            if (p != null && p.getState() == Player.STARTED) {
                p.stop();
                p.deallocate();
            }

            // Init 
            vc = (VolumeControl) p.getControl("VolumeControl");
            if (vc != null) {
                if (isMute) {
                    vc.setLevel(0);
                } else {
                    vc.setLevel(3);
                }
            }

            p.realize();
            p.prefetch();
            p.setMediaTime(-1);
            if (!isMute) {
                p.start();
            }

        } catch (Exception e) {
        }
    }

    /**
     * deallocate() releases the player's resources, so the next play() has to realize and prefetch
     * it again, which it does.
     */
    private void stop(Player p) {
        try {
            if (p != null && p.getState() == Player.STARTED) {
                p.stop();
                p.deallocate();
            }

        } catch (Exception e) {
        }
    }
}
