package app.helpers;

import android.content.Context;

public final class UnitChecks {

    /**
     * True when the unit name equals the text of the string resource.
     */
    public static boolean matches(Context context, int resId, String name) {
        return context.getString(resId).equals(name);
    }
}
