/*
 * Robolectric tests for the saved-notes list. open writes the given titles into note_table before
 * building the activity, so the list shows them from creation. The tests read the list adapter and
 * press screen and dialog buttons. They then check snackbar and toast text, the row count, the
 * info view's visibility and the intents started. The last test covers how the DATA_KEY extras
 * decide where New and back lead.
 */
package solnolix.innovations.studentplus;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.actions.DatabaseHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedNotesTest {

    /**
     * Each title becomes its own row with DESCRIPTION set to "text of " plus the title. Repeated
     * titles give separate rows, and no titles leaves the table as it is.
     */
    static SavedNotes open(Intent intent, String... titles) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String t : titles) {
            ContentValues v = new ContentValues();
            v.put("TITLE", t);
            v.put("DESCRIPTION", "text of " + t);
            db.getWritableDatabase().insert("note_table", null, v);
        }
        return Robolectric.buildActivity(SavedNotes.class, intent).setup().get();
    }

    /**
     * Returns an empty list when the activity set no adapter, so the empty-table case can be
     * checked without a null check at each call.
     */
    static List<String> listed(SavedNotes s) {
        List<String> l = new ArrayList<>();
        ListAdapter a = s.notesList.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) l.add((String) a.getItem(i));
        return l;
    }

    static String snack(SavedNotes s) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((TextView) s.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Presses a button on whatever dialog was shown last, so the caller must have just opened one.
     * Idling then runs the work the click posted.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static long rows(SavedNotes s) {
        return DatabaseUtils.queryNumEntries(s.noteDatabase.getReadableDatabase(), "note_table");
    }

    static int info(SavedNotes s) {
        return s.findViewById(R.id.info1).getVisibility();
    }

    @Test
    public void listsAndSortsTitlesOrShowsInfo() {
        // An empty table shows the info view. Once there are notes it is GONE and the titles are
        // listed in insertion order.
        assertEquals(View.VISIBLE, info(open(null)));
        SavedNotes s = open(null, "b", "C", "a");
        assertEquals(View.GONE, info(s));
        assertEquals(Arrays.asList("b", "C", "a"), listed(s));
        assertTrue(s.notesList.getTop() < s.notesList.getHeight());
        s.sortButton.performClick();
        // Sorting gives C, a, b, which matches case-sensitive ordering: 'C' is 67 and 'a' is 97,
        // so capitals come first.
        assertEquals(Arrays.asList("C", "a", "b"), listed(s));
        assertEquals("Sorted sucessfully", snack(s));
    }

    @Test
    public void deleteAllAsksThenEmptiesTable() {
        SavedNotes s = open(null, "Physics", "Maths");
        s.findViewById(R.id.delall).performClick();
        // Cancelling keeps both rows. Confirming deletes them all, shows the info view again and
        // empties the list.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Delete Opeartion Suspended", snack(s));
        assertEquals(2, rows(s));
        s.findViewById(R.id.delall).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("'All Notes' deleted successfully.", snack(s));
        assertEquals(0, rows(s));
        assertEquals(View.VISIBLE, info(s));
        assertTrue(listed(s).isEmpty());
        // With the table already empty, delete-all shows no new dialog (the latest dialog is still
        // the old one) and only reports that nothing is left to delete.
        Object dialog = ShadowDialog.getLatestDialog();
        s.findViewById(R.id.delall).performClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("There is no data to be deleted", snack(s));
    }

    @Test
    public void tappedTitleOpensOrDeletesIt() {
        // The list holds Physics, Maths, Physics, so item 1 is Maths. The positive button opens it
        // in Notepad, passing its title as the message extra.
        SavedNotes s = open(null, "Physics", "Maths", "Physics");
        shadowOf(s.notesList).performItemClick(1);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(Notepad.class.getName(), i.getComponent().getClassName());
        assertEquals("Maths", i.getStringExtra("message"));
        shadowOf(s.notesList).performItemClick(0);
        // The negative button deletes the tapped title and restarts SavedNotes. Three rows drop to
        // one, so both rows titled Physics are removed, not just the tapped one.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SavedNotes.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Physics deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(s));
    }

    @Test
    public void newNoteAndBackFollowExtras() {
        // With DATA_KEY0 true and DATA_KEY1 false, both New and back lead to Notepad.
        Intent unsaved = new Intent().putExtra("DATA_KEY0", true).putExtra("DATA_KEY1", false);
        SavedNotes s = open(unsaved);
        s.newNoteButton.performClick();
        assertEquals(Notepad.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.onBackPressed();
        assertEquals(Notepad.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // With DATA_KEY0 false and a title in DATA_KEY2, back warns with that title and starts
        // nothing. The snackbar action then finishes the activity.
        s = open(new Intent().putExtra("DATA_KEY0", false).putExtra("DATA_KEY1", false).putExtra("DATA_KEY2", "Physics"));
        s.onBackPressed();
        assertEquals("You are working on note titled Physics, save it first!", snack(s));
        assertNull(shadowOf(s).getNextStartedActivity());
        s.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(s.isFinishing());
        // With no extras at all, New and back both lead to Notepad, as in the first case.
        s = open(null);
        s.newNoteButton.performClick();
        assertEquals(Notepad.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.onBackPressed();
        assertEquals(Notepad.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
