package unnamed;

public class clsFont4 extends clsFont {
    public clsFont4() {
        // Item title font, used for item and box titles.
        super("/itemTitle.png");
    }
}
