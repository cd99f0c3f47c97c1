/*
 * DamageFont whose glyphs load from the /merahTitle.png image.
 */
package unnamed;

public class clsFont6 extends DamageFont {
	public clsFont6() {
		super("/merahTitle.png");
	}
}
