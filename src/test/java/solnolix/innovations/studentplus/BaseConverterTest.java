/*
 * Drives the base converter screen by typing into its input field, clicking source and target
 * radio buttons and the find button, then reading the answer view or the snackbar. Each test gets
 * its own activity from the field initializer, so checked states and mode carry over only within
 * one test. Simple mode, plus mode with typed bases, error snackbars, reset and the animated
 * drawable behind the decimal radio button are checked in turn.
 */
package solnolix.innovations.studentplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.spinner.CircularProgressDrawable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseConverterTest {

    /**
     * Built and taken through setup for each test instance, so every test starts from a freshly
     * created, resumed activity.
     */
    BaseConverter bc = Robolectric.buildActivity(BaseConverter.class).setup().get();

    /**
     * Source is clicked before target, and both before find; the answer is read from editText0,
     * the simple-mode result field.
     */
    String convert(String value, View from, View to) {
        ((TextView) bc.findViewById(R.id.editText)).setText(value);
        from.performClick();
        to.performClick();
        bc.findButton.performClick();
        return text(R.id.editText0);
    }

    String text(int id) {
        return ((TextView) bc.findViewById(id)).getText().toString();
    }

    @Test
    public void simpleModeConvertsBetweenCheckedBases() {
        // Worked values: 10 is 8+2, giving 1010; 255 is 15×16+15, giving ff; binary 101 is 4+1,
        // giving 5.
        assertEquals("Ans = 1010", convert("10", bc.decimalRadio, bc.binaryTargetRadio));
        assertEquals("Ans = ff", convert("255", bc.decimalRadio, bc.hexadecimalTargetRadio));
        assertEquals("Ans = 5", convert("101", bc.binaryRadio, bc.decimalTargetRadio));
        // The previous call clicked binaryRadio and decimalTargetRadio, which left the earlier
        // choices unchecked, so each row acts as a single-choice group.
        assertFalse(bc.decimalRadio.isChecked());
        assertFalse(bc.binaryTargetRadio.isChecked());
        // Octal 17 is 8+7 = 15, hex 1f is 16+15 = 31, hex a1 is 160+1 = 161, and a 1 followed by
        // ten zeros is 2^10 = 1024.
        assertEquals("Ans = 15", convert("17", bc.octalRadio, bc.decimalTargetRadio));
        assertEquals("Ans = 31", convert("1f", bc.hexadecimalRadio, bc.decimalTargetRadio));
        assertEquals("Ans = 161", convert("a1", bc.hexadecimalRadio, bc.decimalTargetRadio));
        assertEquals("Ans = 1024", convert("10000000000", bc.binaryRadio, bc.decimalTargetRadio));
    }

    @Test
    public void binarySourceRefusesOtherDigits() {
        // A non-binary digit is refused both in last and in first position.
        convert("12", bc.binaryRadio, bc.decimalTargetRadio);
        assertEquals("Not a binary Input", CalcTest.snack(bc));
        convert("21", bc.binaryRadio, bc.decimalTargetRadio);
        assertEquals("Not a binary Input", CalcTest.snack(bc));
    }

    @Test
    public void noTargetSnackbarAndResetClearsBothFields() {
        ((TextView) bc.findViewById(R.id.editText)).setText("10");
        bc.decimalRadio.performClick();
        bc.findButton.performClick();
        assertEquals("Error: Zero Selections!", CalcTest.snack(bc));
        // After three seconds of looper time the snackbar is gone, so it hides itself within that
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(CalcTest.snack(bc));
        convert("10", bc.decimalRadio, bc.binaryTargetRadio);
        // Reset empties both the input and the answer after a successful conversion.
        bc.findViewById(R.id.Reset).performClick();
        assertEquals("", text(R.id.editText));
        assertEquals("", text(R.id.editText0));
    }

    @Test
    public void plusModeConvertsTypedBasesAndModeButtonGoesBack() {
        TextView mode = bc.findViewById(R.id.PlusMode);
        // Plus mode relabels the mode button with an arrow, shows the typed-base inputs and hides
        // the radio-button layout.
        mode.performClick();
        assertEquals("➙", mode.getText().toString());
        assertEquals(View.VISIBLE, bc.findViewById(R.id.PlusModeipLL).getVisibility());
        assertEquals(View.GONE, bc.findViewById(R.id.LL0Main).getVisibility());
        ((TextView) bc.findViewById(R.id.Base1)).setText("16");
        ((TextView) bc.findViewById(R.id.Base2)).setText("2");
        ((TextView) bc.findViewById(R.id.editText)).setText("ff");
        // Hex ff is 255, which in base 2 is eight ones; the plus-mode answer goes to editText01,
        // not editText0.
        bc.findViewById(R.id.FindBtn1).performClick();
        assertEquals("Ans = 11111111", text(R.id.editText01));
        ((TextView) bc.findViewById(R.id.Base1)).setText("2");
        ((TextView) bc.findViewById(R.id.editText)).setText("12");
        // The digit 2 cannot appear in base 2, so a snackbar is shown instead of an answer.
        bc.findViewById(R.id.FindBtn1).performClick();
        assertEquals("Invalid Input, voilating base conversion rules", CalcTest.snack(bc));

        // A second click returns to simple mode, and radio-button conversion works again
        // afterwards.
        mode.performClick();
        assertEquals("Plus Mode", mode.getText().toString());
        assertEquals(View.VISIBLE, bc.findViewById(R.id.LL0Main).getVisibility());
        assertEquals("Ans = 1010", convert("10", bc.decimalRadio, bc.binaryTargetRadio));
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB bitmap and returns the centre pixel;
     * 0 means fully transparent there.
     */
    int centre(CircularProgressDrawable d) {
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void radioDrawableFollowsCheckedState() {
        CircularProgressDrawable d = (CircularProgressDrawable) bc.decimalRadio.getButtonDrawable();
        assertEquals(0, centre(d));
        // A paused choreographer with a 16 ms frame delay makes frames follow the looper clock, so
        // idleFor advances the animation by exact amounts.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        bc.decimalRadio.performClick();
        assertTrue(d.checked && d.isRunning());
        // About 100 ms in, the check animation is still running with a non-zero bounce scale.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(d.isRunning() && d.bounceScale != 0);
        // Drawing into a fresh canvas must leave its matrix as identity, so any transform applied
        // for the bounce is undone before draw returns.
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        d.draw(canvas);
        assertTrue(canvas.getMatrix().isIdentity());
        // Unpaused, one second of idle time lets the animation finish, leaving the checked colour
        // at the centre.
        ShadowChoreographer.setPaused(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(d.isRunning());
        assertEquals(0xFF2E7D32, centre(d));

        // Choosing another source unchecks the decimal radio; centre draws once before the burst
        // animation is checked for running.
        bc.binaryRadio.performClick();
        assertFalse(d.checked);
        centre(d);
        assertNotNull(d.burst);
        assertTrue(d.burst.isRunning());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the burst has played out, the centre is transparent again.
        assertEquals(0, centre(d));
    }
}
