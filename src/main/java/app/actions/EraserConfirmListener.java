/*
 * A dialog confirm handler that closes the dialog and switches the DrawInk canvas to erasing at
 * the stored eraser size.
 */
package app.actions;

import android.content.DialogInterface;
import android.widget.Toast;

import solnolix.innovations.studentplus.DrawInk;

public class EraserConfirmListener implements DialogInterface.OnClickListener {

    public final DrawInk ink;

    public EraserConfirmListener(DrawInk drawInk) {
        ink = drawInk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ink.refreshToolLabels();
        // The brush is set to eraserSize before erasing is turned on, and the toast shows that
        // same value; the erasing flag on DrawInk is set last.
        ink.drawingView.setBrushSize(ink.eraserSize);
        Toast.makeText(ink, "Eraser Size: " + ink.eraserSize, Toast.LENGTH_SHORT).show();
        ink.drawingView.setErase(true);
        ink.erasing = true;
    }

}
