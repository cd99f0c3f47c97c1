package unnamed;

/**
 * Sorts one touch, from press to release, into a gesture: 1 a tap (released near the press
 * point), 2 a press held near it, 3 a swipe (moved farther). The tap point is the press point, in
 * raw device coordinates.
 */
public class GestureRecognizer {
    private static final int JARAK_TAP = 10; //px a tap may wander
    private static final long LAMA_TAHAN = 500; //ms after which a tap is a held press

    private int tapX, tapY;
    private long waktuTekan;
    private boolean bergeser;
    private int gesture;

    public GestureRecognizer(int x, int y) {
        tapX = x;
        tapY = y;
        waktuTekan = System.currentTimeMillis();
    }

    public void addMotion(int x, int y) {
        if (Math.abs(x - tapX) > JARAK_TAP || Math.abs(y - tapY) > JARAK_TAP) bergeser = true;
    }

    public void endGesture(int x, int y) {
        addMotion(x, y);
        if (bergeser) gesture = 3;
        else if (System.currentTimeMillis() - waktuTekan >= LAMA_TAHAN) gesture = 2;
        else gesture = 1;
    }

    public int getGesture() {
        return gesture;
    }

    public int getTapX() {
        return tapX;
    }

    public int getTapY() {
        return tapY;
    }
}
