/*
 * Drives CustomEditText's right-icon taps under Robolectric. Each test builds a laid-out field
 * with a 48 px icon set as both the clear and the password icon. It then sends up or down events
 * at chosen x positions through dispatchTouchEvent and checks the text, the transformation, the
 * selection, the icon shown and the event's action afterwards.
 */
package app.widget.text;

import android.graphics.drawable.GradientDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;

import com.libizo.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditTextTouchListenerTest {

    // A 400 px wide field with 16 px right padding and a 48 px icon: the icon starts past x = 336.
    private static CustomEditText field(String text) {
        CustomEditText field = new CustomEditText(RuntimeEnvironment.getApplication());
        field.setPadding(0, 0, 16, 0);
        // The field needs real bounds so that tap positions can be measured against its right
        // edge: 400 - 16 - 48 = 336.
        field.layout(0, 0, 400, 100);
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(48, 48);
        field.clearIcon = icon;
        field.passwordIcon = icon;
        field.setText(text);
        return field;
    }

    private static MotionEvent tap(CustomEditText field, int action, float x) {
        // The event arguments are down time, event time, action, x, y and meta state; y = 50 is
        // the middle of the 100 px field.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 50, 0);
        field.dispatchTouchEvent(event);
        return event;
    }

    @Test
    public void clearIconTapEmptiesTextOnlyOnIcon() {
        CustomEditText field = field("hello");
        field.clearEnabled = true;
        field.showRightIcon(true);
        // x = 330 lies left of the icon start at 336, so this up event must leave the text alone.
        tap(field, MotionEvent.ACTION_UP, 330);
        // A down event on the icon does nothing, as the following check shows; only an up event
        // acts.
        tap(field, MotionEvent.ACTION_DOWN, 350);
        assertEquals("hello", field.getText().toString());
        tap(field, MotionEvent.ACTION_UP, 350);
        assertEquals("", field.getText().toString());
        // After the text is cleared, the clear icon is still the right compound drawable.
        assertSame(field.clearIcon, field.getCompoundDrawables()[2]);
    }

    @Test
    public void passwordIconTapTogglesShownKeepingSelection() {
        CustomEditText field = field("secret");
        field.clearEnabled = true;
        field.passwordToggleEnabled = true;
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.showRightIcon(true);
        field.setSelection(2, 4);
        // With the password toggle enabled, a tap on the icon shows the text instead of clearing
        // it.
        MotionEvent event = tap(field, MotionEvent.ACTION_UP, 350);
        // The handled up event is turned into a cancel, so the field does not also treat it as a
        // normal tap.
        assertEquals(MotionEvent.ACTION_CANCEL, event.getAction());
        // A null transformation means the text is shown in plain form.
        assertNull(field.getTransformationMethod());
        assertTrue(field.passwordVisible);
        // The selection from 2 to 4 survives the change of transformation.
        assertEquals(2, field.getSelectionStart());
        assertEquals(4, field.getSelectionEnd());
        assertSame(field.passwordIcon, field.getCompoundDrawables()[2]);
        assertEquals("secret", field.getText().toString());

        tap(field, MotionEvent.ACTION_UP, 350);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(field.passwordVisible);
        // A tap left of the icon is passed on still as an up event and does not toggle.
        assertEquals(MotionEvent.ACTION_UP, tap(field, MotionEvent.ACTION_UP, 330).getAction());
        assertFalse(field.passwordVisible);
    }

    @Test
    public void tapsIgnoredWithoutRightDrawable() {
        CustomEditText field = field("hello");
        field.clearEnabled = true;
        // showRightIcon was never called, so there is no right drawable and even a tap inside the
        // icon area changes nothing.
        tap(field, MotionEvent.ACTION_UP, 390);
        assertEquals("hello", field.getText().toString());
    }
}
