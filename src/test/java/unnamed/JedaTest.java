package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The pause menu, mute and unmute, resume through startApp and keypad pause. */
public class JedaTest {
    @Test
    public void jedaDenganKunciPadaPonselTanpaLayarSentuh() throws Exception {
        Permainan p = MenuTest.keMenu();
        // A keypad phone: what the constructor sets when there are no pointer events.
        Permainan.isi(p.canvas, "isTouch", Boolean.FALSE);
        p.tekan('5'); // "Tro choi moi": the control info
        MenuTest.siap(p, 3, 5);
        p.tekan('#');
        assertEquals(Boolean.TRUE, p.ambil("isPaused"));
        Object suara = p.ambil("soundPlayer");
        p.tekan('8');
        p.tekan('5'); // "Am thanh": on, then off again
        assertEquals(Boolean.TRUE, p.ambil("soundOn"));
        assertEquals(Boolean.FALSE, Permainan.ambil(suara, "isMute"));
        p.tekan('5');
        assertEquals(Boolean.FALSE, p.ambil("soundOn"));
        assertEquals(Boolean.TRUE, Permainan.ambil(suara, "isMute"));
        p.tekan('2');
        p.tekan('5'); // "Tiep tuc": the Fires went to the pause menu, the game stood still
        assertEquals(Boolean.FALSE, p.ambil("isPaused"));
        assertEquals(3, p.canvas.state);
        p.tekan('5');
        assertTrue(p.tungguState(4, 5)); // and goes on
        p.tekan('J');
        assertEquals(Boolean.TRUE, p.ambil("isPaused"));
        p.tekan('2'); // wraps to "Tro lai Menu chinh"
        p.tekan('5');
        MenuTest.siap(p, 1, 15);
        assertEquals(Boolean.FALSE, p.ambil("isPaused"));
    }

    @Test
    public void hostMenyembunyikanLaluMelanjutkanMIDlet() throws Exception {
        final Permainan p = MenuTest.keMenu();
        p.tekan('5');
        MenuTest.siap(p, 3, 5);
        p.tekan('5');
        assertTrue(p.tungguState(4, 5)); // the opening story, its clouds drift every frame
        MIDletAccess host = MIDletBridge.getMIDletAccess(p.midlet);
        host.pauseApp();
        Display.getDisplay(p.midlet).setCurrent(new Form("Cuoc goi")); // hideNotify
        MenuTest.tunggu(p, null, "isPaused", Boolean.TRUE);
        int awan = p.angka("countDelay");
        Thread.sleep(300);
        assertEquals(awan, p.angka("countDelay"));
        host.startApp(); // a resume: startApp again, the canvas shown again, still paused
        final Display layar = Display.getDisplay(p.midlet);
        assertTrue(p.tunggu(new Permainan.Kondisi() {
            public boolean benar() {
                return layar.getCurrent() == p.canvas;
            }
        }, 5));
        Thread.sleep(200);
        assertEquals(Boolean.TRUE, p.ambil("isPaused"));
        p.tekan('5');
        assertEquals(Boolean.FALSE, p.ambil("isPaused"));
        awan = p.angka("countDelay");
        Thread.sleep(300);
        assertTrue(awan != p.angka("countDelay"));
        assertEquals(4, p.canvas.state);
    }
}
