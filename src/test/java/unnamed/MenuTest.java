package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu by keys, help and credits, exit. */
public class MenuTest {
    /** Starts the game and goes, sound off, to the main menu ready for input. */
    static Permainan keMenu() throws Exception {
        Permainan p = Permainan.mulai();
        p.tekan('6');
        p.tekan('5');
        siap(p, 1, 25);
        return p;
    }

    /** Waits until the screen of the given state takes input (transisiState 1). */
    static void siap(final Permainan p, final int state, int detik) throws Exception {
        assertTrue(p.tunggu(new Permainan.Kondisi() {
            public boolean benar() throws Exception {
                return p.canvas.state == state && p.angka("transisiState") == 1;
            }
        }, detik));
        // The game's key-repeat counter (dFire...) only resets on a frame that reads no key; a key
        // pressed on the very first frame of a screen would be taken as a repeat, as no player does.
        Thread.sleep(150);
    }

    /** Waits until the field of o (the canvas if null) holds the value. */
    static void tunggu(final Permainan p, final Object o, final String field, final Object nilai)
            throws Exception {
        assertTrue(field + " " + nilai, p.tunggu(new Permainan.Kondisi() {
            public boolean benar() throws Exception {
                return nilai.equals(Permainan.ambil(o == null ? p.canvas : o, field));
            }
        }, 5));
    }

    @Test
    public void tombolDenganKunciDanTiepTucHanyaBilaAdaSimpanan() throws Exception {
        final Permainan p = keMenu();
        assertEquals(Boolean.FALSE, p.ambil("saveDataExist"));
        p.tekan('8'); // no save: Down and Up skip "Tiep tuc"
        assertEquals(2, p.angka("mainMenuKode"));
        p.tekan('2');
        assertEquals(0, p.angka("mainMenuKode"));
        p.tekan('2'); // wraps to "Thoat" and back
        assertEquals(5, p.angka("mainMenuKode"));
        p.tekan('8');
        assertEquals(0, p.angka("mainMenuKode"));
        p.tekan('8');
        p.tekan('5'); // "Che do Sandbox": its welcome, then locked without a save; Fire closes it
        assertEquals(3, p.angka("transisiState"));
        p.tekan('5');
        assertEquals(5, p.angka("transisiState"));
        p.tekan('5');
        assertEquals(1, p.angka("transisiState"));
        // A save as the hotel writes it, through the game's own saveData: "Tiep tuc" is there now.
        p.canvas.saveData();
        p.tekan('2');
        assertEquals(1, p.angka("mainMenuKode"));
        p.tekan('5');
        assertTrue(p.tungguState(5, 5)); // Continue: the character rebuilt from the save, a battle
        assertTrue(p.tunggu(new Permainan.Kondisi() {
            public boolean benar() throws Exception {
                return p.ambil("chara") != null;
            }
        }, 5));
    }

    @Test
    public void bantuanDanInfoDitutupFireLaluKeluar() throws Exception {
        final Permainan p = keMenu();
        p.tekan('8', 2);
        p.tekan('5'); // "Tro giup"
        assertEquals(6, p.angka("transisiState"));
        Thread.sleep(300);
        assertEquals(6, p.angka("transisiState")); // stays until Fire
        p.tekan('5');
        assertEquals(1, p.angka("transisiState"));
        assertEquals(Boolean.TRUE, p.ambil("isDisplayingMenu"));
        p.tekan('8');
        p.tekan('5'); // "Thong tin"
        assertEquals(Boolean.TRUE, p.ambil("creditDisplayed"));
        p.tekan('8'); // the menu behind the credits takes no keys
        assertEquals(4, p.angka("mainMenuKode"));
        p.tekan('5');
        assertEquals(Boolean.FALSE, p.ambil("creditDisplayed"));
        assertEquals(Boolean.TRUE, p.ambil("isDisplayingMenu"));
        p.tekan('8');
        p.tekan('5'); // "Thoat"
        assertTrue(p.tungguState(2, 5));
        tunggu(p, p.midlet, "destroyed", Boolean.TRUE); // MIDlet.notifyDestroyed ran
        // The host is back at its launcher (just after setting the flag); started without --quit it
        // leaves this JVM running.
        assertTrue(p.tunggu(new Permainan.Kondisi() {
            public boolean benar() {
                return MIDletBridge.getCurrentMIDlet() != p.midlet;
            }
        }, 5));
    }
}
