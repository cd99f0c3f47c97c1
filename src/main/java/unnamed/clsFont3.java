package unnamed;

public class clsFont3 extends clsFont {
    public clsFont3() {
        // Item text font, used for descriptions and menu labels.
        super("/itemText.png");
    }
}
