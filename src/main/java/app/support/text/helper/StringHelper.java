package app.support.text.helper;

import android.content.Context;

public final class StringHelper {

    /**
     * True when the string resource equals the given text.
     */
    public static boolean equalsResource(Context context, int resId, String text) {
        return context.getString(resId).equals(text);
    }
}
