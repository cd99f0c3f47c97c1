/*
 * Floats a damage number upward: init places it at y 200, and each act() raises it 5 pixels and
 * draws it until y reaches -15. reset hides it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class UIDamage {
	private DamageFont text;
	private Graphics g;
	private int x, y, damage;
	
	public UIDamage(Graphics g, boolean type) {
		this.g = g;
		y = -15;
		
		if (type) {
			text = new clsFont5();
		}
		else {
			text = new clsFont6();
		}
	}
	
	public void reset() {
		y = -15;
	}
	
	public void init(int x, int damage) {
		this.damage = damage;
		this.x = x;
		y = 200;
	}
	
	public void act() {
		if (y > -15) {
			y-=5;
			text.drawString(g, damage+"", x, y);
		}
	}
}
