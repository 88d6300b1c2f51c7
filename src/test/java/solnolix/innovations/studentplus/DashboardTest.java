package solnolix.innovations.studentplus;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.layout.PositionLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static PositionLayout overlay(Dashboard dashboard) {
        ViewGroup decor = (ViewGroup) dashboard.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof PositionLayout) return (PositionLayout) child;
        }
        return null;
    }

    @Test
    public void firstRunShowsTourOnceAndStoresFlag() {
        Dashboard first = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(getMainLooper()).idle();
        PositionLayout tour = overlay(first);
        assertEquals("Study Materials", tour.titleView.getText().toString());
        assertEquals(first.findViewById(R.id.studyCard), tour.floatingView);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("FIRSTRUN", true));

        Dashboard second = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNull(overlay(second));
    }
}
