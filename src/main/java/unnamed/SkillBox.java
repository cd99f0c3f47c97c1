/*
 * Draws one slot of a selection menu: the frame from Box, the current icon at a 5-pixel inset, its
 * count or MP cost from qOrC, and a translucent shade when the slot is blocked or cooling down
 * after selectBox. activeIcon cycles through the first availableItem icons. drawBox must run once
 * per frame because it also counts the cooldown down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SkillBox extends Box {
	protected Image[] icon;
	protected Image disabledImage;
	protected clsFont kuningText;
	protected boolean isItem;
	protected int delay, totDelay, opacity, rgbPixel[];
	protected Graphics gText;
	protected int qOrC[];
	protected boolean blockBox;
	public int activeIcon, availableItem;
	
	public SkillBox(Graphics g, Graphics gText, int x, int y, String iconLoc[], boolean isItem, int qOrC[], int totDelay, int availableItem) {
		super(g, x, y);
		
		
		this.gText = gText;
		this.isItem = isItem;
		this.totDelay = totDelay;
		activeIcon = 0;
		this.availableItem = availableItem;
		kuningText = new clsFont();
		blockBox = false;
		delay = 0;
		// Alpha 125 in the top byte with zero RGB makes a half-transparent black pixel, and
		// rgbPixel fills the 35x35 icon area with it.
		opacity = 125<<24;
		rgbPixel = new int[35*35];
		this.qOrC = qOrC;
		
		for (int i=0; i<35*35; i++) {
			rgbPixel[i] = opacity;
		}
		
		try {
			// An exception while loading ends the loop in the empty catch, so any later icons and
			// disabledImage stay null.
			icon = new Image[iconLoc.length];
			
			for (int i=0; i<icon.length; i++) {
				icon[i] = Image.createImage(iconLoc[i]);
			}
			
			disabledImage = Image.createImage("/none.png");
		} catch (Exception e) { }
	}
	
	public void setAvailable(int available) {
		availableItem = available;
	}
	
	public void drawBox() {
		super.drawBox();
		
		if (availableItem > 0) {
			g.drawImage(icon[activeIcon], x+5, y+5, 0);
			
			// MicroEmulator's drawRGB throws outside the image instead of clipping, so no shade is
			// drawn while the box slides out above the screen.
			if (blockBox==true && y+5 >= 0) {
				g.drawRGB(rgbPixel, 0, 35, x+5, y+5, 35, 35, true);
				// A second pass over the same area stacks the alpha for a darker shade.
				g.drawRGB(rgbPixel, 0, 35, x+5, y+5, 35, 35, true);
			}
			else if (delay > 0 && y+5 >= 0) {
				g.drawRGB(rgbPixel, 0, 35, x+5, y+5, 35, 35, true);
				// The strip stays bottom-aligned and shrinks each frame; with totDelay 10 and
				// delay 4 it starts 35*6/10=21 pixels down and is 35*4/10=14 tall.
				g.drawRGB(rgbPixel, 0, 35, x+5, y+5+((35*(totDelay-delay))/totDelay), 35, (35*delay/totDelay), true);
				delay--;
			}
			
			if (isItem == true) {
				kuningText.drawString(gText, "x"+(qOrC[activeIcon]), x+10, y+30);
			}
			else {
				kuningText.drawString(gText, (qOrC[activeIcon])+"MP", x+10, y+30);
			}
		}
		else {
			g.drawImage(disabledImage, x+5, y+5, 0);
		}
	}
	
	public void cleanUp() {
		blockBox = false;
		delay = 0;
	}
	
	public void setQOrC(int qOrC[]) {
		this.qOrC = qOrC;
	}
	
	public void changeUp() {
		activeIcon--;
		
		if (activeIcon < 0) {
			activeIcon = availableItem - 1;
		}
	}
	
	public void changeDown() {
		activeIcon++;
		
		if (activeIcon >= availableItem) {
			activeIcon = 0;
		}
	}

	public boolean selectBox() {
		if (delay <= 0 && availableItem > 0) {
			blockBox = false;
			// drawBox divides by totDelay only while delay is positive, and only this line gives
			// delay a positive value, so a zero totDelay simply means no cooldown.
			delay = totDelay;
			return true;
		}
		
		return false;
	}
	
	public boolean blockBox() {
		if (blockBox == false && delay <= 0 && availableItem > 0) {
			blockBox = true;
			return true;
		}
		
		return false;
	}
	
	public boolean cekMP(int mp) {
		if (mp >= qOrC[activeIcon]) {
			return true;
		}
		
		return false;
	}
	
	public boolean cekAvailable() {
		if (qOrC[activeIcon] > 0) {
			return true;
		}
		
		return false;
	}
}
