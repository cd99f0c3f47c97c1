/*
 * Equipment slot whose constructor keeps parallel arrays indexed by item (unlock level, nama, ket,
 * efek, harga) and loads one image per path as "/" + path + ".png". drawBox(level, index) paints
 * the background, then either the item icon on the IconKosong square or none.png.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoxEquip extends Box {
    private Image[] listImage;
    private Image kotakBiru;
    private Image disabled;
   
    public int[] listLevel;
    public String[] nama;
    public String[] ket;
    public int[] efek;
    public int[] harga;
    
    public BoxEquip(Graphics g,int x,int y, String[] path, int[] level, String[] nama, String[] ket, int[] efek, int[] harga){
        super(g,x,y);
        this.listLevel = level;
        this.nama = nama;
        this.ket = ket;
        this.efek = efek;
        this.harga = harga;
        // i lives outside the loop so the catch can print the path that failed; images from that
        // index on stay null.
        int i=0;
        try {
            kotakBiru = Image.createImage("/IconKosong.png");
            disabled = Image.createImage("/none.png");
            listImage = new Image[path.length];
            for(i=0;i<path.length;i++){
                listImage[i] = Image.createImage("/"+path[i]+".png");
            }
        } catch (Exception e) {
            System.out.println("ERROR di " + path[i]);
        }
    }
    
    public void drawBox(int level, int index){
        super.drawBox();
        // Indices 9 and up skip listLevel and show the disabled image; otherwise level 5 against a
        // requirement of 3 shows the icon, and against 6 shows none.png.
        if(index>=9){
            g.drawImage(disabled, x + 5, y + 5, 0);
        }
        else if(listLevel[index] <= level){
            g.drawImage(kotakBiru, x + 5, y + 5, 0);
            g.drawImage(listImage[index], x + 5, y + 5, 0);
        }
        else{
            g.drawImage(disabled, x + 5, y + 5, 0);
        }
    }
}
