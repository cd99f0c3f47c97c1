package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DamageFont {
    public int charS = 0; //spacingnya
    /**
     * The table is indexed by char code and has 128 entries, so any character above 127 throws in
     * drawString and countLength.
     */
    public int[] charW = new int[] {
        9,9,9,9,9,9,9,9,9,9,
        9,9,9,9,9,9,9,9,9,9,
        9,9,9,9,9,9,9,9,9,9,
        9,
        9,
        9,
        4, 5, 8, 8, 7, 8, 3, 5, 5, 6,
        7, 4, 7, 4, 9,13, 8,15,13,15,
        13,13,14,13,13, 3, 3, 6, 6, 6,
        6, 9, 7, 7, 7, 7, 7, 8, 7, 7,
        4, 4, 8, 7, 8, 8, 7, 7, 7, 7,
        7, 7, 7, 7, 7, 7, 7, 9, 5, 9,
        5, 4, 6, 4, 8, 7, 7, 7, 7, 7,
        7, 7, 4, 4, 7, 4, 8, 6, 7, 6,
          7, 6, 7, 6, 7, 7, 7, 7, 6, 8,
        5, 3, 5, 4, 9 
    };//panjang dari setiap char
    public int screenW = 320; //lebar screen
    public int screenH = 240; //tinggi screen

    private Image imgFont;

    public int charH = 18; //tinggi char
    public DamageFont(String namaFont){
        try {
            imgFont = Image.createImage(namaFont);
        } catch (Exception e) {}
    }

    public void drawChar(Graphics g, int cIndex, int x, int y, int w, int h){
        if(cIndex < 33) return; //backspace, space, fs, gs, klo dua ini skip aja, ga perlu di gambar
        if(cIndex > 126) return; //diatas index 126 skip aja

        int cx;

        // Glyphs sit 15 px apart in one strip. For example, 'A' (65) shifts the image 975 px left.
        cx = cIndex * 15; //karena tiap pojok kiri atas font secara berurutan sedikit lebih 15 dari pojok kiri atas sebelumnya

        // The clip is reset to the screen and then narrowed to this glyph. It stays that way after
        // return, so later drawing is clipped too.
        g.setClip(0, 0, screenW, screenH);
        g.clipRect(x, y, w, h);

        g.drawImage(imgFont, x - cx, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawString(Graphics g, String sTxt, int x, int y){
        int len = sTxt.length(); //mencari jumlah char
        int cx = x;

        if(len == 0) return;

        for(int i=0; i<len; i++){

            char c = sTxt.charAt(i); //mencari char ke i
            int cIndex = (int)c; //mencari integer dari char i

            int w = charW[cIndex]; //mencari lebar char i

            drawChar(g, cIndex, cx, y, w, charH); //drawing font

            cx += w + charS; //geser ke kanan, diubah(w = lebar, s = spacingnya)

        }

    }

    public int countLength(String sTxt){
        int len = sTxt.length(); //mencari jumlah char
        // The sum ignores charS, so it matches drawString only while charS is 0.
        if(len == 0) return 0; //gada text, return 0
        int length = 0;
        for(int i=0; i<len; i++){
             char c = sTxt.charAt(i); //mencari char ke i
             int cIndex = (int)c; //mencari integer dari char i
             int w = charW[cIndex]; //mencari lebar char i
             length += w;
        }
        return length;
    }

    public void drawStringCenter(Graphics g, String sTxt, int x, int y){
        // For example, text 40 px wide centred on x 160 starts at 140.
        int cx = x - countLength(sTxt)/2;
        drawString(g, sTxt, cx, y);
    }
}
