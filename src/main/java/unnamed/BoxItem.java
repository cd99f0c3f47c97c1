/*
 * Slot with a single icon plus nama, keterangan and harga; drawBox(isAvailable) draws the
 * background, then that icon or none.png at a 5-pixel inset, with the caller deciding
 * availability.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoxItem extends Box {
    private Image icon;
    private Image disabled;
    public String nama;
    public String keterangan;
    public int harga;
    
    public BoxItem(Graphics g, int x, int y, String path, String nama, String ket, int harga){
        super(g, x, y);
        this.nama = nama;
        this.keterangan = ket;
        this.harga = harga;
        try {
            // path is used as given, so it must carry its own leading slash and extension.
            icon = Image.createImage(path);
            disabled = Image.createImage("/none.png");
        } catch (Exception e) {}
    }
    
    public void drawBox(boolean isAvailable){
        super.drawBox();
        if(isAvailable){
            g.drawImage(icon, x + 5, y + 5, 0);
        }else{
            g.drawImage(disabled, x + 5, y + 5, 0);
        }
    }
}
