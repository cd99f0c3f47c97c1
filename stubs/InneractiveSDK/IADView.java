/*
 * Stand-in for the Inneractive ad SDK, which cannot be had here. It reaches no network and never
 * has an ad: getBannerAdData answers null, which the game reads as "no connection".
 */
package InneractiveSDK;

import java.util.Vector;
import javax.microedition.midlet.MIDlet;

public class IADView {
    /** Element 0 would be the banner Image and element 1 its link; null when no ad can be had. */
    public static Vector getBannerAdData(MIDlet midlet) {
        return null;
    }
}
