/*
 * One dialog entry holding a type code, a speaker and its lines; the speaker-and-lines form sets
 * type 0, and the type-only form leaves both null.
 */
package unnamed;

public class DialogText {
    public int type;
    public String chara;
    public String[] dialog;

    public DialogText(String chara, String[] dialog){
        this.chara = chara;
        this.dialog = dialog;
        type = 0;
    }

    public DialogText(int type){
        this.type = type;
        this.chara = null;
        
        this.dialog = null;
    }
    public DialogText(int type, String chara, String[] dialog){
        this.chara = chara;
        this.dialog = dialog;
        this.type = type;
    }
}
