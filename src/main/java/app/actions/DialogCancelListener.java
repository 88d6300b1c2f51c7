/*
 * A dialog click handler that cancels its dialog whatever the which value is.
 */
package app.actions;

import android.content.DialogInterface;

import solnolix.innovations.studentplus.DrawInk;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(DrawInk drawInk) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
