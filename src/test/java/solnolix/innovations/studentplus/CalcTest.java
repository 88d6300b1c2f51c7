/*
 * Tests the calculator screen's four operations, its empty-input snackbar and its navigation, and
 * provides the snackbar lookup that other tests in this package share.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalcTest {

    /**
     * Idles the main looper first so a queued snackbar gets attached, then looks for the Material
     * snackbar text view in the decor view; returns null when none is showing.
     */
    static String snack(Activity a) {
        shadowOf(getMainLooper()).idle();
        TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void fourOperationsOnSevenAndFive() {
        Calc calc = Robolectric.buildActivity(Calc.class).setup().get();
        ((TextView) calc.findViewById(R.id.num1)).setText("7");
        ((TextView) calc.findViewById(R.id.num2)).setText("5");
        int[] ops = {R.id.add, R.id.subtract, R.id.multiply, R.id.divide};
        // 7+5=12, 7−5=2, 7×5=35 and 7÷5=1.4, so division keeps the fraction; each click recomputes
        // from the same two inputs.
        String[] answers = {"12", "2", "35", "1.4"};
        for (int i = 0; i < 4; i++) {
            calc.findViewById(ops[i]).performClick();
            assertEquals("Ans = " + answers[i], calc.resultView.getText().toString());
        }
    }

    @Test
    public void emptyNumberShowsSnackbarAndNoResult() {
        Calc calc = Robolectric.buildActivity(Calc.class).setup().get();
        // Only the first number is filled, so the result keeps its placeholder.
        calc.firstNumber.setText("7");
        calc.findViewById(R.id.add).performClick();
        assertEquals("Enter two valid numbers", snack(calc));
        assertEquals("Ans = ?", calc.resultView.getText().toString());
    }

    @Test
    public void homeOpensDashboardAndBackOpensBasicTools() {
        Calc calc = Robolectric.buildActivity(Calc.class).setup().get();
        calc.findViewById(R.id.Home).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
        calc.onBackPressed();
        assertEquals(BasicTools.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }
}
