/*
 * DamageFont whose glyphs load from the /biruTitle.png image.
 */
package unnamed;

public class clsFont5 extends DamageFont {
	public clsFont5() {
		super("/biruTitle.png");
	}
}
