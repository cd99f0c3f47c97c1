package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

/** Touch (a tap picks a menu button) and portrait screens. */
public class SentuhTest {
    /** Taps until the field holds the value: a tap may fall between frames and miss, as a finger may. */
    static void ketuk(Permainan p, int x, int y, String field, Object nilai) throws Exception {
        tahan(p, x, y, 30, field, nilai);
    }

    /** The same with a press held lama ms. */
    static void tahan(final Permainan p, int x, int y, int lama, final String field,
            final Object nilai) throws Exception {
        assertTrue(field + " " + nilai, p.ketukSampai(x, y, lama, new Permainan.Kondisi() {
            public boolean benar() throws Exception {
                return nilai.equals(p.ambil(field));
            }
        }, 3));
    }

    /** Taps until the screen of state dari has begun its way out (transisiState 2) or left. */
    static void ketukKeluar(final Permainan p, int x, int y, final int dari) throws Exception {
        assertTrue(p.ketukSampai(x, y, 30, new Permainan.Kondisi() {
            public boolean benar() throws Exception {
                return p.canvas.state != dari || p.angka("transisiState") == 2;
            }
        }, 3));
    }

    @Test
    public void ketukanPadaMenuDanTombolLayar() throws Exception {
        Permainan p = Permainan.mulai();
        ketukKeluar(p, 220, 150, -1); // "Khong" on the sound menu
        assertTrue(p.tungguState(0, 5));
        assertEquals(Boolean.FALSE, p.ambil("soundOn"));
        MenuTest.siap(p, 1, 25);
        p.ketuk(260, 60); // the "Tiep tuc" row: no save, no button
        assertEquals(1, p.angka("transisiState"));
        ketuk(p, 260, 135, "helpDisplayed", Boolean.TRUE); // "Tro giup"
        assertEquals(6, p.angka("transisiState"));
        ketuk(p, 285, 210, "transisiState", 1); // the OK button
        ketuk(p, 260, 170, "creditDisplayed", Boolean.TRUE); // "Thong tin"
        ketuk(p, 285, 210, "creditDisplayed", Boolean.FALSE);
        ketukKeluar(p, 260, 20, 1); // "Tro choi moi"
        MenuTest.siap(p, 3, 5);
        // A swipe off the OK button is no tap (GestureRecognizer): the control info stays.
        p.canvas.pointerPressed(285, 210);
        p.canvas.pointerDragged(250, 210);
        p.canvas.pointerReleased(200, 210);
        Thread.sleep(300);
        assertEquals(1, p.angka("transisiState"));
        // A press held in place counts as a tap: the pause button.
        tahan(p, 15, 15, 600, "isPaused", Boolean.TRUE);
        ketuk(p, 75, 210, "pauseKursor", 1); // the arrow pad, down
        ketuk(p, 75, 160, "pauseKursor", 0); // up
        ketuk(p, 285, 210, "isPaused", Boolean.FALSE); // OK: "Tiep tuc"
        assertEquals(3, p.canvas.state);
        ketukKeluar(p, 285, 210, 3); // OK starts the story
        assertTrue(p.tungguState(4, 5));
    }

    /** The screen shows the still 320x240 frame turned 90 degrees: frame (x, y) at (239 - y, x). */
    static void tampilDiputar(Permainan p, String bingkai) throws Exception {
        final Image a = (Image) p.ambil(bingkai), b = (Image) p.ambil("offscreenBuffer");
        assertEquals(240, b.getWidth());
        assertEquals(320, b.getHeight());
        final int[] ra = new int[320 * 240], rb = new int[240 * 320];
        assertTrue(bingkai, p.tunggu(new Permainan.Kondisi() {
            public boolean benar() {
                a.getRGB(ra, 0, 320, 0, 0, 320, 240);
                b.getRGB(rb, 0, 240, 0, 0, 240, 320);
                for (int y = 0; y < 240; y++)
                    for (int x = 0; x < 320; x++)
                        if (ra[y * 320 + x] != rb[x * 240 + 239 - y]) return false;
                return true;
            }
        }, 3));
    }

    @Test
    public void layarPotretMemutarGambarKunciDanKetukan() throws Exception {
        final Permainan p = Permainan.mulai(240, 320);
        assertEquals(Boolean.TRUE, p.ambil("isRotated"));
        tampilDiputar(p, "iImage"); // the sound menu, drawn the same every frame
        p.tekan('8'); // turned with the screen: Down is Right, to "Khong"
        assertEquals(Boolean.FALSE, p.ambil("selectYesNo"));
        p.tekan('2'); // Up is Left
        assertEquals(Boolean.TRUE, p.ambil("selectYesNo"));
        p.tekan('8');
        p.tekan('5');
        MenuTest.siap(p, 1, 25);
        assertEquals(Boolean.FALSE, p.ambil("soundOn"));
        p.tekan('4'); // Left is Down
        assertEquals(2, p.angka("mainMenuKode"));
        // Taps turned too: frame point (x, y) is raw point (240 - y, x) on the portrait screen.
        ketuk(p, 240 - 135, 260, "transisiState", 6); // "Tro giup"
        ketuk(p, 240 - 15, 15, "isPaused", Boolean.TRUE); // the pause button
        tampilDiputar(p, "iPause");
    }
}
