package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class clsFont2 {
    public int charS = 0;                  //extra spacing between characters
    public int screenW = 320;
    public int screenH = 240;
    public int charH = 14;                 //character height for all characters
    
    //width of each character, indexed by character code
    public int[] charW = { 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 
					9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 
					9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 
					9, 9, 9, 4, 5, 8, 8, 7, 8, 3, 5, 
					5, 6, 7, 4, 7, 4, 9, 9, 5, 6, 
					6, 6, 6, 7, 7, 7, 7, 3, 3, 6, 
					6, 6, 6, 9, 7, 7, 7, 7, 7, 8, 
					7, 7, 4, 4, 8, 7, 8, 8, 7, 7, 
					7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 
					5, 9, 5, 4, 6, 4, 8, 7, 7, 7, 
					7, 7, 7, 7, 4, 4, 7, 4, 8, 6, 
					7, 6, 7, 6, 7, 6, 7, 7, 7, 7, 
					6, 8, 5, 3, 5, 4, 9 };

    private Image imgFont;

    public clsFont2() {
       this("/kuningTitle3.png");
    }

    //a font of the same layout loaded from another strip
    public clsFont2(String namaFont) {
       try {
           imgFont = Image.createImage(namaFont);
       }
       catch(Exception ex) {  }
    }

    //draw a character at (x,y) in clip(x,y,w,h)
    public void drawChar(Graphics g, int cIndex, int x, int y, int w, int h) {
        // Codes outside 33..126 draw nothing, but drawString still advances by their width, so a
        // space moves 9 px.
        if ( cIndex< 33 ) return;
        if ( cIndex>126 ) return;
        // Glyphs sit every 9 px in the strip. The image is shifted left so the glyph for code 65
        // (x 585) lands at x.
        int cx = cIndex*9;
        // clipRect intersects the current clip, so the clip is reset first. It is left narrowed
        // afterwards.
        g.setClip(0,0,screenW,screenH);
        g.clipRect(x,y,w,h);

        //draw the characters
        g.drawImage(imgFont, x-cx, y, Graphics.LEFT|Graphics.TOP);
    }

    //draw a string starting at (x,y)
    public void drawString(Graphics g, String sTxt, int x, int y) {
        int len = sTxt.length();
        if ( len == 0 ) return; //no string
        int cx = x;
        for ( int i=0; i<len; i++ ) {
            char c = sTxt.charAt(i);
            int cIndex = (int) c;
            // The char code indexes charW directly, so a character beyond the table throws.
            int w = charW[cIndex];
            drawChar(g,cIndex,cx,y,w,charH);
            cx += (w+charS);
        }
    }
    
    //count the length of a string
    public int countLength(String sTxt) {
        int len = sTxt.length();
        if ( len == 0 ) return 0; //no string
        int length = 0;
        for ( int i=0; i<len; i++ ) {
            char c = sTxt.charAt(i);
            int cIndex = (int) c;
            // Sums widths without charS, so it matches drawString only while charS is 0.
            int w = charW[cIndex];
            length += (w);
        }
        return length;
    }
    
    //draw a string starting at (x,y) given as center of the string
    public void drawStringCenter(Graphics g, String sTxt, int x, int y) {
    	int length = countLength(sTxt);

    	// Integer half width: a 15 px string centred on 100 starts at 93.
    	drawString(g, sTxt, (x-(length/2)), y);
    }
    
    //draw a string starting at (x,y) given as right of the string
    public void drawStringRight(Graphics g, String sTxt, int x, int y) {
    	int length = countLength(sTxt);

    	// The string ends at x.
    	drawString(g, sTxt, (x-length), y);
    }
}
