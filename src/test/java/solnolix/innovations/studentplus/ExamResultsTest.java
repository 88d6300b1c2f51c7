/*
 * Robolectric tests drive the exam results screen by clicking its views and checking what it
 * starts or shows. One test walks thirteen buttons in step with a parallel list of expected web
 * addresses. The other checks the explanation dialog and the navigation buttons. Robolectric keeps
 * a queue of intents each activity started, and each read of it removes one. So every click that
 * starts something is followed by exactly one read, or the next check would see a stale intent.
 */
package solnolix.innovations.studentplus;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamResultsTest {

    /**
     * Pops the oldest intent the activity started and returns its target class name. It throws if
     * nothing was started or if the intent names no component.
     */
    static String started(ExamResults a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachExamOpensItsResultsSite() {
        ExamResults a = Robolectric.buildActivity(ExamResults.class).setup().get();
        // ids and urls are parallel arrays: ids[i] must open urls[i], so both need the same length
        // and order. For example, ids[2] (cbse10) and ids[3] (cbse12) both expect the shared cbse
        // address.
        int[] ids = {R.id.icse10, R.id.icse12, R.id.cbse10, R.id.cbse12, R.id.nda, R.id.mains, R.id.adv,
                R.id.gate, R.id.cat, R.id.clat, R.id.neet0, R.id.neet1, R.id.cfa};
        String cbse = "http://cbseresults.nic.in/cbseresults_cms/Public/Home.aspx";
        String[] urls = {"https://results.cisce.org/", "https://results.cisce.org/", cbse, cbse,
                "https://www.upsc.gov.in/examinations/National%20Defence%20Academy%20and%20Naval%20Academy%20Examination%20%28II%29%2C%202019",
                "http://ntaresults.nic.in/resultservices/JEEMain-January-2020-auth", "https://jeeadv.ac.in/",
                "https://appsgate.iitd.ac.in/", "http://ntaresults.nic.in/", "https://consortiumofnlus.ac.in/clat-2020/",
                "https://ntaneet.nic.in/ntaneet/Result/ResultNEET_1.html/", "https://nbe.edu.in/",
                "https://www.cfainstitute.org/en/programs/cfa/exam/results-info"};
        for (int i = 0; i < ids.length; i++) {
            // Clearing earlier toasts means the toast check below can only pass if this click
            // showed its own toast.
            ShadowToast.reset();
            a.findViewById(ids[i]).performClick();
            // Reading the started intent removes it from the queue, so the next pass of the loop
            // sees only the intent from its own click.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
            // Each exam button is expected to show the same toast as well as opening its address.
            assertEquals("initialization by Student Plus", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void knowExplainsSuggestOpensSettingsHomeAndBackOpenDashboard() {
        ExamResults a = Robolectric.buildActivity(ExamResults.class).setup().get();
        a.findViewById(R.id.know).performClick();
        // Robolectric records the most recently shown dialog. The cast holds because the screen
        // builds the dialog with the appcompat AlertDialog class.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Why I'm redirected?", title.getText().toString());
        Button close = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // Dismissal runs through the main looper, so idling it first lets isShowing report the
        // closed state.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Suggest leads to Settings, while Home and the back key both lead to Dashboard.
        a.findViewById(R.id.Suggest).performClick();
        assertEquals(Settings.class.getName(), started(a));
        a.findViewById(R.id.Home).performClick();
        assertEquals(Dashboard.class.getName(), started(a));
        a.onBackPressed();
        assertEquals(Dashboard.class.getName(), started(a));
    }
}
