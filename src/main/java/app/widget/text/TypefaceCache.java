/*
 * Loads typefaces from the app's assets by path and keeps each one in a static Hashtable, so later
 * calls with the same path reuse it.
 */
package app.widget.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

import app.util.Checks;

public final class TypefaceCache {
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();
    public static final TypefaceCache instance = null;

    /**
     * A null name throws NullPointerException via throw null, unless Checks.throwNullParameter throws first.
     */
    public static final Typeface loadTypeface(Context context, String str) {
        if (str == null) {
            Checks.throwNullParameter("name");
            throw null;
        }
        // Holding the cache lock across check, load and put stops two threads from loading the
        // same font at once; a load that throws stores nothing.
        synchronized (cache) {
            if (!cache.containsKey(str)) {
                Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), str);
                cache.put(str, createFromAsset);
            }
            return TypefaceCache.cache.get(str);
        }
    }
}
