/*
 * Robolectric tests for the resistor colour-code screen pick positions in its four band spinners
 * and press find. They then read the result text and the colour drawn for each band. The activity
 * is a field initialiser, and JUnit creates a new test instance per method, so each test gets a
 * fresh screen.
 */
package solnolix.innovations.studentplus;

import android.graphics.drawable.ColorDrawable;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResistanceCodeTest {

    ResistanceCode rc = Robolectric.buildActivity(ResistanceCode.class).setup().get();

    /**
     * positions[i] goes to spinner i in order. Fewer than four leaves the later spinners as they
     * are, and more than four throws. Idling before the click lets the selection listeners run so
     * the find step sees the new choices.
     */
    String find(int... positions) {
        int[] spinners = {R.id.S1, R.id.S2, R.id.S3, R.id.S4};
        for (int i = 0; i < positions.length; i++) {
            ((Spinner) rc.findViewById(spinners[i])).setSelection(positions[i]);
        }
        shadowOf(getMainLooper()).idle();
        rc.findViewById(R.id.findBtn).performClick();
        return ((TextView) rc.findViewById(R.id.txt1)).getText().toString();
    }

    int colour(int id) {
        return ((ColorDrawable) rc.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void brownBlackRedGoldGivesOneKiloOhm() {
        // Positions 1, 0, 2, 0 are expected to read as brown, black, red and gold. That gives
        // digits 1 and 0 times 10 squared, so 1000 ohms at 5%, and each band view is painted the
        // matching ARGB colour.
        assertEquals("Resistance = 1000 Ωs ± 5%", find(1, 0, 2, 0));
        assertEquals(0xFFA52A2A, colour(R.id.B1));
        assertEquals(0xFF000000, colour(R.id.B2));
        assertEquals(0xFFFF0000, colour(R.id.B3));
        assertEquals(0xFFD4AF37, colour(R.id.B4));
    }

    @Test
    public void silverAndNoneSetTolerance() {
        // Only the fourth spinner changes: position 1 is expected to give 10% and position 2 gives
        // 20%, with the value unchanged.
        assertEquals("Resistance = 1000 Ωs ± 10%", find(1, 0, 2, 1));
        assertEquals("Resistance = 1000 Ωs ± 20%", find(1, 0, 2, 2));
    }

    @Test
    public void scanShowsComingSoonAndBackOpensBasicTools() {
        rc.findViewById(R.id.scanBtn).performClick();
        // Reuses CalcTest's snackbar reader. The scan button only reports that the feature is not
        // available, and back opens BasicTools.
        assertEquals("Coming Soon in future updates", CalcTest.snack(rc));
        rc.onBackPressed();
        assertEquals(BasicTools.class.getName(), shadowOf(rc).getNextStartedActivity().getComponent().getClassName());
    }
}
