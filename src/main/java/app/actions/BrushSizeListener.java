package app.actions;

import android.content.DialogInterface;
import android.widget.Toast;

import solnolix.innovations.studentplus.DrawInk;

/**
 * Dialog button handler that applies the brush size chosen in the dialog and leaves erase mode.
 */
public class BrushSizeListener implements DialogInterface.OnClickListener {
    public final DrawInk drawInk;

    public BrushSizeListener(DrawInk di) {
        drawInk = di;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        drawInk.drawingView.setBrushSize(drawInk.brushSize);
        Toast.makeText(drawInk, "Brush Size: " + drawInk.brushSize, Toast.LENGTH_SHORT).show();
        // Erase is switched off on the view and in the activity flag together so the two stay in
        // step.
        drawInk.drawingView.setErase(false);
        drawInk.erasing = false;
    }
}
