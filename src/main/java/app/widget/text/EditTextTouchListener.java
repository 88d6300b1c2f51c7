/*
 * Handles taps on the right-hand drawable of a CustomEditText. With password toggling on, it
 * switches between hidden and visible text and keeps the selection; otherwise, with clearing on,
 * it empties the field and calls onTextCleared. It returns false on every path, so the view still
 * processes the touch itself.
 */
package app.widget.text;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.libizo.CustomEditText;

import app.util.Checks;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final CustomEditText editText;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, and without one there is nothing
        // to hit.
        if (this.editText.getCompoundDrawables()[2] == null) {
            return false;
        }
        Checks.checkNotNull(event, "event");
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // a tap on the right-hand drawable toggles password visibility or clears the text
        if (this.editText.passwordToggleEnabled) {
            Drawable drawable = this.editText.passwordIcon;
            int iconWidth;
            if(drawable == null)
                iconWidth = 0;
            else
                iconWidth = drawable.getIntrinsicWidth();
            // The hit zone is the icon's width inside the right padding: width 400, padding 16 and
            // a 48 px icon accept x above 336. A null icon leaves only the padding strip at the
            // edge.
            if (event.getX() > this.editText.getWidth() - this.editText.getPaddingRight() - iconWidth) {
                // Changing the transformation method can move the cursor, so the selection is
                // saved here and restored afterwards.
                int selectionStart = this.editText.getSelectionStart();
                int selectionEnd = this.editText.getSelectionEnd();
                if (this.editText.passwordVisible) {
                    this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    this.editText.setTransformationMethod(null);
                }
                this.editText.setSelection(selectionStart, selectionEnd);
                this.editText.passwordVisible = !this.editText.passwordVisible;
                this.editText.showRightIcon(true);
                // The event becomes a cancel before it is passed on, so the view does not handle
                // it as a normal tap release.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        } else if (this.editText.clearEnabled) {
            Drawable drawable = this.editText.clearIcon;
            int iconWidth;
            if(drawable == null)
                iconWidth = 0;
            else
                iconWidth = drawable.getIntrinsicWidth();
            if (event.getX() > this.editText.getWidth() - this.editText.getPaddingRight() - iconWidth) {
                this.editText.setText("");
                this.editText.onTextCleared();
            }
        }
        return false;
    }

    public EditTextTouchListener(CustomEditText editText) {
        this.editText = editText;
    }
}
