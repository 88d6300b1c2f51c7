/*
 * Tests UnitConverter by setting its spinners and input, clicking convert, and reading resultText
 * and historyText through its package-visible fields. JUnit makes a new instance for each test
 * method, so the field initializer gives every test a fresh activity.
 */
package solnolix.innovations.studentplus;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    UnitConverter uc = Robolectric.buildActivity(UnitConverter.class).setup().get();

    /**
     * The category is selected and the looper idled first, so the category listener refills the
     * from and to spinners before a unit is picked in them. The second idle lets the unit
     * selections reach their listeners before the value is typed and the button clicked. The
     * result reads "value fromUnit ⇋ result toUnit".
     */
    String convert(int category, int from, int to, String value) {
        uc.unitSpinner.setSelection(category);
        shadowOf(getMainLooper()).idle();
        uc.fromSpinner.setSelection(from);
        uc.toSpinner.setSelection(to);
        shadowOf(getMainLooper()).idle();
        uc.valueInput.setText(value);
        uc.convertButton.performClick();
        return uc.resultText.getText().toString();
    }

    @Test
    public void everyCategoryConvertsThroughItsConverter() {
        assertEquals("100 Celsius (°C) ⇋ 212.0 Fahrenheit (°F)", convert(0, 0, 1, "100"));
        assertEquals("1 Kilogram (kg) ⇋ 1000.0 Gram (g)", convert(1, 0, 1, "1"));
        assertEquals("1 Mile (mi) ⇋ 1.60934 Kilometre (km)", convert(2, 0, 1, "1"));
        assertEquals("1 Kilowatt (kW) ⇋ 1000.0 Watt (W)", convert(3, 2, 0, "1"));
        assertEquals("2 Kilocalorie (kcal) ⇋ 8373.6 Joule (J)", convert(4, 2, 1, "2"));
        assertTrue(convert(5, 1, 0, "60").matches("60 Miles per hour \\(mph\\) ⇋ 96\\.56\\d* Kilometres per hour \\(km/h\\)"));
        assertEquals("1 Square kilometre (km²) ⇋ 1000000.0 Square metre (m²)", convert(6, 0, 2, "1"));
        assertEquals("1 Litre (L) ⇋ 1000.0 Millilitre (mL)", convert(7, 0, 1, "1"));
        assertEquals("100 US Dollar (USD) ⇋ 6500.0 Indian Rupee (INR)", convert(8, 0, 1, "100"));
    }

    @Test
    public void categoryChangeRefillsUnitsAndEmptyOrUnreadableValueClearsResult() {
        convert(0, 0, 1, "100");
        uc.unitSpinner.setSelection(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(5, uc.fromSpinner.getCount());
        assertEquals("Kilogram (kg)", uc.toSpinner.getSelectedItem());
        assertEquals("", uc.resultText.getText().toString());
        convert(1, 0, 1, "1");
        uc.valueInput.setText("");
        uc.convertButton.performClick();
        assertEquals("", uc.resultText.getText().toString());
        convert(1, 0, 1, "1");
        assertEquals("", convert(1, 0, 1, "-"));
    }

    @Test
    public void saveAppendsResetRefusesSaveAndClearEmptiesHistory() {
        String a = convert(1, 0, 1, "1");
        uc.findViewById(R.id.save_ans).performClick();
        String b = convert(7, 0, 1, "1");
        uc.findViewById(R.id.save_ans).performClick();
        assertEquals("• " + a + "\n• " + b + "\n", uc.historyText.getText().toString());
        uc.findViewById(R.id.Reset).performClick();
        assertEquals("Ans = ?", uc.resultText.getText().toString());
        uc.findViewById(R.id.save_ans).performClick();
        assertEquals("No Conversion to Save", CalcTest.snack(uc));
        uc.findViewById(R.id.clearhistory).performClick();
        assertEquals("", uc.historyText.getText().toString());
    }

    @Test
    public void dataUriToastsEachValue() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("studentplus://convert?a=1&b=2"));
        Robolectric.buildActivity(UnitConverter.class, link).setup();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("1") && ShadowToast.showedToast("2"));
    }
}
