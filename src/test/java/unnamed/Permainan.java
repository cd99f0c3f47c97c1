package unnamed;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet as the host does, in MicroEmulator's headless launcher (320x240, records kept
 * in memory), and drives the canvas with keys and taps in real time (the game ticks every 60 ms).
 */
public class Permainan {
    public final BeyondTheWell midlet;
    public final Canvas canvas;

    private Permainan(BeyondTheWell midlet, Canvas canvas) {
        this.midlet = midlet;
        this.canvas = canvas;
    }

    /** Starts the game; it stands on the sound menu (state -1). */
    public static Permainan mulai() throws Exception {
        return mulai(320, 240);
    }

    /** Starts the game on a device of the given screen size. */
    public static Permainan mulai(int lebar, int tinggi) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "" + lebar,
            "" + tinggi, "unnamed.BeyondTheWell"});
        BeyondTheWell midlet = (BeyondTheWell) MIDletBridge.getCurrentMIDlet();
        Displayable d = null;
        for (int t = 0; t < 100 && !(d instanceof Canvas); t++) {
            Thread.sleep(50);
            d = Display.getDisplay(midlet).getCurrent();
        }
        return new Permainan(midlet, (Canvas) d);
    }

    /** Presses and releases a key: the game sees it as one press. */
    public void tekan(int key) throws InterruptedException {
        canvas.keyPressed(key);
        Thread.sleep(100);
        canvas.keyReleased(key);
        Thread.sleep(150);
    }

    public void tekan(char key, int kali) throws InterruptedException {
        for (int i = 0; i < kali; i++) tekan(key);
    }

    /** A tap at screen point (x, y): press and release in place. */
    public void ketuk(int x, int y) throws InterruptedException {
        tahan(x, y, 30);
    }

    /** A press held lama ms at screen point (x, y), then released in place. */
    public void tahan(int x, int y, int lama) throws InterruptedException {
        canvas.pointerPressed(x, y);
        Thread.sleep(lama);
        canvas.pointerReleased(x, y);
        Thread.sleep(200);
    }

    public interface Kondisi {
        boolean benar() throws Exception;
    }

    /** Waits until the condition holds; false after the given seconds. */
    public boolean tunggu(Kondisi k, int detik) throws Exception {
        long akhir = System.currentTimeMillis() + detik * 1000L;
        while (System.currentTimeMillis() < akhir) {
            if (k.benar()) return true;
            Thread.sleep(30);
        }
        return k.benar();
    }

    public boolean tungguState(final int state, int detik) throws Exception {
        return tunggu(new Kondisi() {
            public boolean benar() { return canvas.state == state; }
        }, detik);
    }

    /**
     * Presses for lama ms at (x, y) until the condition holds, at most n times, each touch given a
     * second to show. The game reads a release once a frame and clears it at the frame's end, so a
     * release that comes between the two is lost, as a finger's may be.
     */
    public boolean ketukSampai(int x, int y, int lama, Kondisi k, int n) throws Exception {
        for (int i = 0; i < n && !k.benar(); i++) {
            tahan(x, y, lama);
            tunggu(k, 1);
        }
        return k.benar();
    }

    /** Presses the key until the condition holds, at most n times. */
    public boolean tekanSampai(char key, Kondisi k, int n) throws Exception {
        for (int i = 0; i < n && !k.benar(); i++) {
            tekan(key);
            Thread.sleep(200);
        }
        return k.benar();
    }

    /** Reads a field of the canvas or of another object of the game. */
    public static Object ambil(Object o, String nama) throws Exception {
        Field f = cari(o.getClass(), nama);
        return f.get(o);
    }

    public static int angka(Object o, String nama) throws Exception {
        return ((Integer) ambil(o, nama)).intValue();
    }

    public static void isi(Object o, String nama, Object nilai) throws Exception {
        cari(o.getClass(), nama).set(o, nilai);
    }

    private static Field cari(Class c, String nama) throws NoSuchFieldException {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nama);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) { }
        }
        throw new NoSuchFieldException(nama);
    }

    public Object ambil(String nama) throws Exception {
        return ambil(canvas, nama);
    }

    public int angka(String nama) throws Exception {
        return angka(canvas, nama);
    }
}
