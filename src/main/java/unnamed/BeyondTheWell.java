package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class BeyondTheWell extends MIDlet {
    private Canvas game;
    private Display display;
        
    public BeyondTheWell() {
        game = new Canvas(this);
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        this.notifyDestroyed();
    }

    protected void pauseApp() {
        
    }

    /**
     * This runs at first start and again after every resume. Each time it starts the canvas, which
     * is built once in the constructor (its thread starts only the first time), and then shows it.
     */
    protected void startApp() throws MIDletStateChangeException {
        display = Display.getDisplay(this);
        game.start();
        display.setCurrent(game);
    }
   
}
