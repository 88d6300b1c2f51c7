/*
 * Saves the note typed into the Notepad's title and content fields as a new row of note_table,
 * unless a row with that title already exists. The click first looks the title up and records the
 * answer in the Notepad's shared dirty flag. It inserts only when dirty is false and both fields
 * are non-empty. Each outcome is reported through a Snackbar on the Notepad's rootLayout, plus a
 * Toast on success.
 */
package app.actions;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.Notepad;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.Settings;

public class NoteSaveListener implements View.OnClickListener {

    public final Notepad notepad;

    public NoteSaveListener(Notepad notepad) {
        this.notepad = notepad;
    }

    @Override
    public void onClick(View v) {
        {
            //check if anything is already saved in that title
            String checkThis = notepad.titleEditText.getText().toString();
            // An empty title skips the lookup and clears dirty, so the empty-field message shows.
            if (checkThis.length() != 0) {
                SQLiteDatabase database = notepad.databaseHelper.getWritableDatabase();
                // The title is passed as a bound argument, so quotes or other SQL characters in it
                // are matched as plain text.
                Cursor cursor = database.rawQuery("SELECT TITLE, DESCRIPTION FROM note_table WHERE TITLE = ?",
                        new String[]{checkThis});
                cursor.moveToFirst();
                // Any returned row sets dirty to true; the loop only walks the cursor, so one
                // matching row and many give the same result.
                if (!cursor.isAfterLast())
                    do {
                        notepad.dirty = true;
                    } while (cursor.moveToNext());
                else
                    notepad.dirty = false;
                cursor.close();
            } else
                notepad.dirty = false;
            if (!notepad.dirty) {
                //save title and description
                Snackbar s;
                if (notepad.titleEditText.getText().toString().length() != 0 &&
                        notepad.contentEditText.getText().toString().length() != 0) {
                    SQLiteOpenHelper helper = notepad.databaseHelper;
                    String title = notepad.titleEditText.getText().toString();
                    String description = notepad.contentEditText.getText().toString();
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("TITLE", title);
                    values.put("DESCRIPTION", description);
                    // SQLiteDatabase.insert returns -1 when the row cannot be inserted, and
                    // otherwise the new row ID.
                    boolean insertData = writableDatabase.insert("note_table", null, values) != -1L;
                    if (insertData) {
                        Snackbar.make(notepad.rootLayout, "Note Saved", Snackbar.LENGTH_LONG).show();
                        Toast.makeText(notepad, "Note saved", Toast.LENGTH_SHORT).show();
                        // Returns here because the success messages are already shown and the
                        // shared Snackbar variable is never assigned on this path.
                        return;
                    } else {
                        s = Snackbar
                                .make(notepad.rootLayout, "Something went wrong!\n " +
                                        "Have you provided media access permission ?", Snackbar.LENGTH_LONG);
                        // The Feedback action opens the Settings screen with the same upward and
                        // downward transition the drawing screen uses.
                        s.setAction("Feedback", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(notepad, Settings.class);
                                notepad.startActivity(i);
                                notepad.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
                            }
                        });
                    }
                } else {
                    String msg;
                    if (notepad.titleEditText.getText().toString().length() != 0 &&
                            notepad.contentEditText.getText().toString().length() != 0) {
                        msg = "Device problem like storage full, etc.";
                        s = Snackbar.make(notepad.rootLayout, msg, Snackbar.LENGTH_SHORT);
                    } else
                        s = Snackbar.make(notepad.rootLayout, "Saving empty Title or Discription is meaningless",
                                Snackbar.LENGTH_SHORT);
                }
                // Shows whichever failure Snackbar the branches above built.
                s.show();
            } else {
                // dirty stays true on the Notepad after this, until the next click repeats the
                // lookup.
                Snackbar.make(notepad.rootLayout, "A note of this title already exists\nCHANGE TITLE.", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
