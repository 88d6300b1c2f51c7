/*
 * Robolectric tests for the note editor type into its title and body fields and press its buttons.
 * They check the snackbar and toast text, the typeface and size, the clipboard, the started
 * intents and the rows in note_table. open builds a fresh activity and type fills one in. snackbar
 * advances the main looper half a second before looking the view up, so a snackbar that was just
 * requested is attached by then. Rows written by one activity are still in the database for later
 * activities in the same test. That is how the message test can load a note saved a few lines
 * earlier.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.actions.DatabaseHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotepadTest {

    /**
     * A null intent builds the activity with no launch extras, which is how the tests get an empty
     * editor.
     */
    static Notepad open(Intent intent) {
        return Robolectric.buildActivity(Notepad.class, intent).setup().get();
    }

    /**
     * Each call builds a new activity, so a test that reassigns n leaves the previous instance
     * behind and checks only the new one.
     */
    static Notepad type(String title, String body) {
        Notepad n = open(null);
        n.titleEditText.setText(title);
        n.contentEditText.setText(body);
        return n;
    }

    /**
     * Advances the main looper by 500 ms so posted snackbar work runs, then searches from the
     * decor view because the snackbar is not part of the layout. It returns null if no view with
     * that id is attached yet.
     */
    static View snackbar(Activity a, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return a.getWindow().getDecorView().findViewById(id);
    }

    static String snack(Activity a) {
        return ((TextView) snackbar(a, com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Clicks the snackbar's action button, which confirms a pending step such as clearing the
     * fields or leaving the screen.
     */
    static void action(Activity a) {
        snackbar(a, com.google.android.material.R.id.snackbar_action).performClick();
    }

    /**
     * Opens its own DatabaseHelper on the same context, so the count sees whatever the activity
     * wrote. The title is bound as a selection argument.
     */
    static long rows(Context c, String title) {
        return DatabaseUtils.queryNumEntries(new DatabaseHelper(c).getReadableDatabase(), "note_table", "TITLE=?", new String[]{title});
    }

    @Test
    public void saveKeepsNoteOnceAndRefusesEmptyBody() {
        Notepad n = type("Physics", "F = m a");
        n.saveDocButton.performClick();
        // One successful save is expected to show both a snackbar and a toast, with different
        // capitalisation.
        assertEquals("Note Saved", snack(n));
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(n, "Physics"));
        // A second save under the same title is refused and the count stays at 1. After renaming
        // the title, the same body saves as a separate row.
        n.saveDocButton.performClick();
        assertEquals("A note of this title already exists\nCHANGE TITLE.", snack(n));
        assertEquals(1, rows(n, "Physics"));
        n.titleEditText.setText("Physics 2");
        n.saveDocButton.performClick();
        assertEquals(1, rows(n, "Physics 2"));
        // A title with an empty body is refused with its own message, so no Chemistry row exists.
        n = type("Chemistry", "");
        n.saveDocButton.performClick();
        assertEquals("Saving empty Title or Discription is meaningless", snack(n));
        assertEquals(0, rows(n, "Chemistry"));
    }

    @Test
    public void styleButtonsSetTypeface() {
        Notepad n = open(null);
        // Styles combine. Bold then italic gives BOLD_ITALIC, normal clears both, and italic
        // pressed after that gives plain ITALIC. The italic snackbar ends with a full stop and the
        // others do not.
        n.boldButton.performClick();
        assertEquals(Typeface.BOLD, n.contentEditText.getTypeface().getStyle());
        assertEquals("Action Applied", snack(n));
        n.italicButton.performClick();
        assertEquals(Typeface.BOLD_ITALIC, n.contentEditText.getTypeface().getStyle());
        assertEquals("Action Applied.", snack(n));
        n.normalButton.performClick();
        assertEquals(Typeface.NORMAL, n.contentEditText.getTypeface().getStyle());
        assertEquals("Action Applied", snack(n));
        n.italicButton.performClick();
        assertEquals(Typeface.ITALIC, n.contentEditText.getTypeface().getStyle());
    }

    @Test
    public void fontSizeMenuPicksSize() {
        Notepad n = open(null);
        n.fontSizeButton.performClick();
        // Idling lets the dialog finish showing so it is the latest one recorded.
        shadowOf(getMainLooper()).idle();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Font Size", shadowOf(menu).getTitle().toString());
        shadowOf(menu).clickOnItem(2);
        // The third item (index 2) is expected to set 18 sp. sp() converts that to pixels the same
        // way, and the 0.01 tolerance absorbs float rounding.
        assertEquals(sp(n, 18), n.contentEditText.getTextSize(), 0.01);
    }

    @Test
    public void copyPutsBodyOnClipboard() {
        Notepad n = type("Physics", "F = m a");
        n.copyButton.performClick();
        ClipboardManager clip = (ClipboardManager) n.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("F = m a", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Note Coped.", snack(n));
    }

    @Test
    public void newEmptiesFieldsAfterWarningOrAtOnce() {
        Notepad n = type("Physics", "F = m a");
        // With text present, New does not clear at once. It warns in a snackbar, and only the
        // snackbar action empties the fields and restores the hints.
        n.newDocButton.performClick();
        assertEquals("F = m a", n.contentEditText.getText().toString());
        assertEquals("Proceed Anyway", ((TextView) snackbar(n, com.google.android.material.R.id.snackbar_action)).getText().toString());
        action(n);
        assertEquals("", n.titleEditText.getText().toString() + n.contentEditText.getText());
        assertEquals("New Title", n.titleEditText.getHint().toString());
        assertEquals("Write a new note...", n.contentEditText.getHint().toString());
        // With both fields already empty, New applies at once and also resets the body text size
        // to 20 sp.
        n = open(null);
        n.newDocButton.performClick();
        assertEquals("New Title", n.titleEditText.getHint().toString());
        assertEquals("Write a new note...", n.contentEditText.getHint().toString());
        assertEquals(sp(n, 20), n.contentEditText.getTextSize(), 0.01);
    }

    @Test
    public void openSendsExtrasAndMessageLoadsNote() {
        // With only a title typed, the open button is expected to send DATA_KEY0 true, DATA_KEY1
        // false and the title as DATA_KEY2. Once the body has text, DATA_KEY0 becomes false.
        Notepad n = type("Physics", "");
        n.findViewById(R.id.opendoc).performClick();
        Intent i = shadowOf(n).getNextStartedActivity();
        assertEquals(SavedNotes.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("DATA_KEY0", false));
        assertFalse(i.getBooleanExtra("DATA_KEY1", true));
        assertEquals("Physics", i.getStringExtra("DATA_KEY2"));
        n.contentEditText.setText("F = m a");
        n.findViewById(R.id.opendoc).performClick();
        assertFalse(shadowOf(n).getNextStartedActivity().getBooleanExtra("DATA_KEY0", true));
        // Saving here stores the Physics note, so the activity opened next can find it by title.
        n.saveDocButton.performClick();

        // A message extra makes the editor look up that title and fill both fields. A title with
        // no row, such as Biology, only shows a toast.
        n = open(new Intent().putExtra("message", "Physics"));
        assertEquals("Physics", n.titleEditText.getText().toString());
        assertEquals("F = m a", n.contentEditText.getText().toString());
        open(new Intent().putExtra("message", "Biology"));
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesAtOnceOnlyWithBothFieldsEmpty() {
        // Back leaves for ToolsPlus at once only when both fields are empty. With either or both
        // filled, it warns and starts nothing until the snackbar action, which starts Dashboard.
        Notepad n = type("", "");
        n.onBackPressed();
        assertEquals(ToolsPlus.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
        for (String[] half : new String[][]{{"Physics", ""}, {"", "F = m a"}}) {
            n = type(half[0], half[1]);
            n.onBackPressed();
            assertEquals("Unsaved data will be lost !", snack(n));
            assertNull(shadowOf(n).getNextStartedActivity());
        }
        n = type("Physics", "F = m a");
        n.onBackPressed();
        assertEquals("Unsaved data will be lost !", snack(n));
        assertNull(shadowOf(n).getNextStartedActivity());
        action(n);
        assertEquals(Dashboard.class.getName(), shadowOf(n).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Converts sp to pixels with the activity's display metrics. For example, with density and
     * font scale at 1, 18 sp is 18 px.
     */
    static float sp(Context c, float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, c.getResources().getDisplayMetrics());
    }
}
