/*
 * Checks that the ToolsPlus cards, Home and back start their screens, and that Connect only shows
 * a snackbar. The Suggest check reuses the shared assertion in BasicToolsTest.
 */
package solnolix.innovations.studentplus;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsPlusTest {

    @Test
    public void cardsHomeAndBackOpenTheirScreens() {
        ToolsPlus tools = Robolectric.buildActivity(ToolsPlus.class).setup().get();
        // ids and screens are parallel arrays: the view at index i must start the class at index
        // i. Index 1 is the QR card, which must also toast "processing...". Each
        // getNextStartedActivity pops one Intent, so every click is checked on its own.
        int[] ids = {R.id.CNotepad, R.id.CQr, R.id.CAlarm, R.id.CPaint, R.id.Home};
        Class<?>[] screens = {Notepad.class, ScannedBarcodeActivity.class, AlarmActivity.class, DrawInk.class, Dashboard.class};
        for (int i = 0; i < ids.length; i++) {
            tools.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
            if (i == 1) assertEquals("processing...", ShadowToast.getTextOfLatestToast());
        }
        tools.onBackPressed();
        assertEquals(Dashboard.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectShowsComingSoonSnackbar() {
        ToolsPlus tools = Robolectric.buildActivity(ToolsPlus.class).setup().get();
        tools.findViewById(R.id.CConnect).performClick();
        // The looper is idled first because the snackbar is shown through posted work. The null
        // check proves that Connect starts no screen.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(tools).getNextStartedActivity());
        TextView snackbar = tools.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("'My Tasks' feature coming soon", snackbar.getText().toString());
    }

    @Test
    public void suggestStartsMailChooser() {
        BasicToolsTest.assertSuggestStartsMailChooser(Robolectric.buildActivity(ToolsPlus.class).setup().get());
    }
}
