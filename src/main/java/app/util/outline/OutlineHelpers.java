package app.util.outline;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class OutlineHelpers {

    /**
     * Adds the text of the string resource to the adapter.
     */
    public static void addString(Context context, int resId, ArrayAdapter<String> adapter) {
        adapter.add(context.getString(resId));
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
