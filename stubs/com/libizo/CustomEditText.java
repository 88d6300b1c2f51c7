// Stand-in for CustomEditText of the outside library com.libizo, written from its callers.
package com.libizo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import app.widget.text.EditTextTouchListener;

/**
 * An EditText whose right-hand icon clears the text (t, icon x) or toggles the password (u, icon
 * y); v is true while the password is shown. Taps are handled by EditTextTouchListener.
 */
public class CustomEditText extends EditText {

    public boolean t;
    public boolean u;
    public boolean v;
    public Drawable x;
    public Drawable y;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new EditTextTouchListener(this));
    }

    /**
     * Shows the right-hand icon (y with the password toggle on, else x), or removes it.
     */
    public void f(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                show ? (u ? y : x) : null, drawables[3]);
    }

    /**
     * Called after the text was cleared: keeps the clear icon on the empty field.
     */
    public void c() {
        f(t);
    }
}
