/*
 * Dialog button handler that cancels the dialog it belongs to; the DrawInk argument is ignored.
 */
package app.actions;

import android.content.DialogInterface;

import solnolix.innovations.studentplus.DrawInk;

public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(DrawInk di) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
