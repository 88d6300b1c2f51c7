/*
 * Handles the delete-all button on the saved-notes screen, reading the status view's visibility as
 * whether any notes exist. When that view is hidden, a confirm dialog is shown; when it is
 * visible, the user is told there is nothing to delete. Confirming removes the rows of note_table
 * through the activity's note database, then drops the list adapter and reloads the notes;
 * cancelling dismisses the dialog with a message.
 */
package app.actions;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.R;
import solnolix.innovations.studentplus.SavedNotes;

public class DeleteAllClickListener implements View.OnClickListener {

    public final SavedNotes notes;
    public final TextView statusView;

    @Override
    public void onClick(View view) {
        // A hidden status view is taken to mean the list has notes, and the confirm dialog is
        // built only in that case.
        if ((statusView.getVisibility() == View.GONE
                || statusView.getVisibility() == View.INVISIBLE)) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Snackbar bar;
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // With a null where-clause the delete applies to every row of
                            // note_table.
                            Integer deletedRows = notes.noteDatabase.getWritableDatabase()
                                    .delete("note_table", null, null);
                            if (deletedRows > 0) {
                                Snackbar.make(notes.rootLayout,
                                       "'All Notes' deleted successfully.", Snackbar.LENGTH_LONG).show();

                                ((ListView) notes.findViewById(R.id.list)).setAdapter(null);
                                notes.loadNotes();
                            } else {
                                // A zero count means the table was already empty; any other
                                // non-positive count is reported as a device error.
                                if (deletedRows != 0) {
                                    bar = Snackbar.make(notes.rootLayout,
                                            "Device Error, Operation Suspended!",
                                            Snackbar.LENGTH_LONG);
                                } else {
                                    bar = Snackbar.make(notes.rootLayout,
                                            "There is no data to be deleted",
                                            Snackbar.LENGTH_SHORT);
                                }
                                bar.show();
                            }
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.cancel();
                            bar = Snackbar.make(notes.rootLayout,
                                    "Delete Opeartion Suspended",
                                    Snackbar.LENGTH_SHORT);
                            bar.show();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(notes);

            builder.setMessage("Select a operation");
            builder.setPositiveButton("Delete All", dialogClickListener);
            builder.setNegativeButton("Cancel", dialogClickListener);

            builder.show();
        } else if (statusView.getVisibility() == View.VISIBLE) {
            // A visible status view is read as the empty-list state, so no dialog is shown.
            Snackbar.make(notes.rootLayout,
                "There is no data to be deleted",
                Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(notes.rootLayout, "Device Error, Operation Suspended!",
                            Snackbar.LENGTH_LONG).show();
        }
    }

    public DeleteAllClickListener(SavedNotes activity, TextView statusView) {
        this.notes = activity;
        this.statusView = statusView;
    }
}
