/*
 * Reads the display metrics of the context's resources: sizes in pixels, and pixel sizes turned
 * into dp by dividing by density.
 */
package temprature.hldmnz.outdoor.ad;

import android.content.Context;

/**
 * Screen size in px, and the express ad size in dp.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Context context) {
        // Example: 1080 px wide at density 3 gives 360 dp.
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    public static float getExpressHeight(Context context, int height) {
        // height is in pixels; 600 at density 2 gives 300 dp.
        return height / context.getResources().getDisplayMetrics().density;
    }
}
