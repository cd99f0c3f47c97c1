package unnamed;

import javax.microedition.lcdui.Graphics;

public class clsFont extends clsFont2 {
    public clsFont() {
        // Text font loaded from the yellow text strip, laid out like clsFont2's.
        this("/kuningText.png");
    }

    public clsFont(String namaFont) {
        super(namaFont);
    }

    // Codes above 126 (such as \u00a0 and \u00fc) have no cell and no width in charW: they are
    // drawn blank, as wide as a space.
    private String kosongkan(String sTxt) {
        char[] c = sTxt.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] > 126) c[i] = ' ';
        }
        return new String(c);
    }

    public void drawString(Graphics g, String sTxt, int x, int y) {
        super.drawString(g, kosongkan(sTxt), x, y);
    }

    public int countLength(String sTxt) {
        return super.countLength(kosongkan(sTxt));
    }
}
