/*
 * Opens an action dialog when a saved note is tapped, using the tapped item's text as the note
 * title. "View Note" starts the Notepad activity with the title in the "message" extra. "Delete
 * Note" removes the rows of note_table whose TITLE matches. On success it starts SavedNotes again
 * with a custom transition and a toast; otherwise it shows a Snackbar.
 */
package app.actions;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.Notepad;
import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.SavedNotes;

public class NoteItemClickListener implements AdapterView.OnItemClickListener {

    public final SavedNotes activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Final so the dialog listener can capture it; the item's toString value serves as the
        // title both for viewing and for deletion.
        final String title = parent.getItemAtPosition(position).toString();
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(activity, Notepad.class);
                        intent.putExtra("message", title);
                        activity.startActivity(intent);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Integer deletedRows = activity.noteDatabase.getWritableDatabase()
                                .delete("note_table", "TITLE=?", new String[]{title});
                        if (deletedRows > 0) {
                            // A fresh SavedNotes is started to show the updated list, instead of
                            // refreshing this one in place.
                            Intent deleteIntent = new Intent(activity, SavedNotes.class);
                            activity.startActivity(deleteIntent);
                            Toast.makeText(activity, title + " deleted successfully", Toast.LENGTH_SHORT).show();
                            // Called right after startActivity so this switch uses these enter and
                            // exit animations.
                            activity.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
                        } else {
                            String msg;
                            if (deletedRows > 0) {
                                msg = "Cannot delete " + title;
                            } else {
                                msg = "Device Error, Operation Suspended";
                            }
                            Snackbar.make(activity.rootLayout, msg, Snackbar.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("Select a operation");
        builder.setPositiveButton("View Note", clickListener );
        builder.setNegativeButton("Delete Note", clickListener);

        builder.show();

    }

    public NoteItemClickListener(SavedNotes context) {
        this.activity = context;
    }
}
