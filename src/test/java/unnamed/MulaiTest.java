package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The host starts the MIDlet: sound menu, splash, main menu. */
public class MulaiTest {
    @Test
    public void suaraDipilihLaluSplashDanMenuUtama() throws Exception {
        Permainan p = Permainan.mulai();
        assertEquals(-1, p.canvas.state);
        p.tekan('6'); // "Khong": no sound
        p.tekan('5');
        assertTrue(p.tungguState(0, 5));
        assertEquals(Boolean.FALSE, p.ambil("soundOn"));
        assertEquals(Boolean.TRUE, Permainan.ambil(p.ambil("soundPlayer"), "isMute"));
        assertTrue(p.tungguState(1, 20));
    }
}
