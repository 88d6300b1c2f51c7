/*
 * Handles the buttons of a dialog that toggles full-screen drawing. The positive button hides or
 * shows the toolbar and colour bar and flips the FullScreen button's label, and the negative
 * button cancels the dialog. Either one then reports through a Snackbar on the given layout. The
 * button's own label is the only record of the current mode, and it is read again on each click.
 */
package app.actions;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.DrawInk;
import solnolix.innovations.studentplus.R;

public class FullScreenListener implements DialogInterface.OnClickListener {

    public final DrawInk drawInk;
    public final RelativeLayout layout;

    public FullScreenListener(DrawInk drawInk, RelativeLayout layout) {
        this.drawInk = drawInk;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String message;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                drawInk.refreshToolLabels();
                LinearLayout toolbar = drawInk.findViewById(R.id.txt0);
                LinearLayout colorbar = drawInk.findViewById(R.id.LL2);
                Button fullScreenButton = drawInk.findViewById(R.id.FullScreen);
                String buttonText = fullScreenButton.getText().toString();
                // The cases must match the labels set below exactly, including the trailing space
                // in "Full Screen ". Any other label returns without changing the views or showing
                // a Snackbar.
                switch (buttonText) {
                    case "Full Screen ":
                        toolbar.setVisibility(View.GONE);
                        colorbar.setVisibility(View.GONE);
                        fullScreenButton.setText("Exit Full Screen");
                        // Stores the warning for the next toggle, which goes the opposite way from
                        // the one just made.
                        drawInk.fullScreenWarning = "Exiting full screen will loose present work !";
                        message = "Entered Full Screen.";
                        break;
                    case "Exit Full Screen":
                        toolbar.setVisibility(View.VISIBLE);
                        colorbar.setVisibility(View.VISIBLE);
                        fullScreenButton.setText("Full Screen ");
                        drawInk.fullScreenWarning = "Going full screen will loose present work !";
                        message = "Exited Full Screen.";
                        break;
                    default:
                        return;
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                message = "Operation Suspended!";
                break;
            default:
                return;
        }
        Snackbar.make(layout, message, Snackbar.LENGTH_SHORT).show();
    }
}
