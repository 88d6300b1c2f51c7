/*
 * Saves the current drawing to the device's image store under the name typed in the dialog plus
 * ".png". It then reports the outcome through a Snackbar on rootLayout and releases the view's
 * drawing cache.
 */
package app.actions;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.DrawInk;

public class SaveDrawingListener implements DialogInterface.OnClickListener {

    public final DrawInk drawInk;
    public final EditText fileNameInput;
    public final RelativeLayout rootLayout;

    public SaveDrawingListener(DrawInk drawInk, EditText fileNameInput, RelativeLayout rootLayout) {
        this.drawInk = drawInk;
        this.fileNameInput = fileNameInput;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        drawInk.statusText= fileNameInput.getText().toString();
        // The drawing cache must be enabled before getDrawingCache can supply the bitmap passed to
        // insertImage.
        drawInk.drawingView.setDrawingCacheEnabled(true);
        //attempt to save
        String imgSaved= MediaStore.Images.Media.insertImage(
                drawInk.getContentResolver(), drawInk.drawingView.getDrawingCache(),
                drawInk.statusText + ".png", "drawing");

        //feedback
        String message;
        // insertImage returns the new image's URI as a string, or null when the insert fails.
        if (imgSaved != null)
            message= "Saved as: "+ drawInk.statusText +".png";
        else
            message= "Memory Full or Same file name, Operation Suspended!";
        Snackbar.make(rootLayout,message, Snackbar.LENGTH_LONG).show();
        drawInk.drawingView.destroyDrawingCache();
    }
}
