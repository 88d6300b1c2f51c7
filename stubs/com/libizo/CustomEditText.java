// Stand-in for CustomEditText of the outside library com.libizo, written from its callers.
package com.libizo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import app.widget.text.EditTextTouchListener;

/**
 * An EditText whose right-hand icon clears the text (clearEnabled, clearIcon) or toggles the
 * password (passwordToggleEnabled, passwordIcon). Taps are handled by EditTextTouchListener.
 */
public class CustomEditText extends EditText {

    public boolean clearEnabled;
    public boolean passwordToggleEnabled;
    /** True while the password is shown. */
    public boolean passwordVisible;
    public Drawable clearIcon;
    public Drawable passwordIcon;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new EditTextTouchListener(this));
    }

    /**
     * Shows the right-hand icon (the password icon with the toggle on, else the clear icon), or
     * removes it.
     */
    public void showRightIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                show ? (passwordToggleEnabled ? passwordIcon : clearIcon) : null, drawables[3]);
    }

    /**
     * Called after the text was cleared: keeps the clear icon on the empty field.
     */
    public void onTextCleared() {
        showRightIcon(clearEnabled);
    }
}
