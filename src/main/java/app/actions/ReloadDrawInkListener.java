/*
 * Restarts the drawing screen: it dismisses the dialog, finishes the current DrawInk and starts a
 * new DrawInk instance with the upward and downward transition.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import solnolix.innovations.studentplus.DrawInk;
import solnolix.innovations.studentplus.R;

public class ReloadDrawInkListener implements DialogInterface.OnClickListener {

    public final DrawInk drawInk;

    public ReloadDrawInkListener(DrawInk di) {
        drawInk = di;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        drawInk.finish();
        Intent i = new Intent(drawInk, DrawInk.class);
        drawInk.startActivity(i);
        drawInk.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }
}
