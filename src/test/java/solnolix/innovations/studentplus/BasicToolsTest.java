/*
 * Checks the basic tools screen's navigation: each card and the home button start their screen,
 * back starts the dashboard, and the suggest button opens a mail chooser with a feedback template.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasicToolsTest {

    @Test
    public void cardsHomeAndBackOpenTheirScreens() {
        BasicTools tools = Robolectric.buildActivity(BasicTools.class).setup().get();
        int[] ids = {R.id.Ccalc, R.id.Cbase, R.id.Cresistance, R.id.Cunit, R.id.Home};
        Class<?>[] screens = {Calc.class, BaseConverter.class, ResistanceCode.class, UnitConverter.class, Dashboard.class};
        // ids and screens are parallel arrays; getNextStartedActivity removes each intent as it is
        // read, so every click is matched with exactly the intent it started.
        for (int i = 0; i < ids.length; i++) {
            tools.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        }
        tools.onBackPressed();
        assertEquals(Dashboard.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suggestStartsMailChooser() {
        assertSuggestStartsMailChooser(Robolectric.buildActivity(BasicTools.class).setup().get());
    }

    /**
     * Takes any Activity, so it serves any screen with a SuggestBtn view; it checks the chooser
     * title, the wrapped send intent's type, subject and body template, and the toast shown
     * alongside.
     */
    static void assertSuggestStartsMailChooser(Activity tools) {
        tools.findViewById(R.id.SuggestBtn).performClick();
        Intent chooser = shadowOf(tools).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("SELECT GMAIL APPLICATION:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Feedback (Student Plus Application)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start and end of the body are pinned, leaving the fields in between free to
        // change.
        assertTrue(text.startsWith("Name: \n\nContact No.: \n\nIssue: "));
        assertTrue(text.endsWith("Other query: \n\n\n\n------------ FEEDBACK ------------"));
        assertEquals("-- SELECT GMAIL APPLICATION --", ShadowToast.getTextOfLatestToast());
    }
}
