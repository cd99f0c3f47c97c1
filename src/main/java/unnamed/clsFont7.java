package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class clsFont7 {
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

    public clsFont7() {
       try {
           imgFont = Image.createImage("/putihTitle.png");
       }
       catch(Exception ex) {  }
    }

    //draw a character at (x,y) in clip(x,y,w,h)
    public void drawChar(Graphics g, int cIndex, int x, int y, int w, int h) {
        // Codes below 33 or above 126 are skipped, yet drawString still advances the pen by their
        // width.
        if ( cIndex< 33 ) return;
        if ( cIndex>126 ) return;
        // The strip has a 9 px cell per code, so the image shifts left by code*9.
        int cx = cIndex*9;
        // Restores the full-screen clip before narrowing, because clipRect only intersects. The
        // narrowed clip stays set after drawing.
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
            // Indexed by raw char code, so any code past the end of charW throws.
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
            // Ignores charS, so the result equals the drawn width only when charS is 0.
            int w = charW[cIndex];
            length += (w);
        }
        return length;
    }
    
    //draw a string starting at (x,y) given as center of the string
    public void drawStringCenter(Graphics g, String sTxt, int x, int y) {
    	int length = countLength(sTxt);

    	// Starts half the width left of x, rounded down. Width 15 at x 100 starts at 93.
    	drawString(g, sTxt, (x-(length/2)), y);
    }
}
