/*
 * Drawing helpers: dp-to-pixel conversion by system display density, and a state-array membership
 * test.
 */
package app.spinner;

import android.content.res.Resources;

public final class DrawUtils {

    public static int  dpToPx(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, rounded to 5.
        return Math.round(dp * DENSITY);
    }

    public  static final float DENSITY =
            Resources.getSystem().getDisplayMetrics().density;

    public static boolean containsState(int[] states, int state) {
        if (states == null) {
            return false;
        }
        for (int current: states) {
            if (current == state) {
                return true;
            }
        }
        return false;
    }
}
