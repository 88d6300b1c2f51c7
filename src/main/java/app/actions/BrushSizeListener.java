package app.actions;

import android.content.DialogInterface;
import android.widget.Toast;

import solnolix.innovations.studentplus.DrawInk;

/**
 * Dialog button handler that applies the stored eraser size as the brush size and leaves erase
 * mode.
 */
public class BrushSizeListener implements DialogInterface.OnClickListener {
    public final DrawInk drawInk;

    public BrushSizeListener(DrawInk di) {
        drawInk = di;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The brush dialog's seek bar (EraserSizeListener) stores its value in eraserSize.
        drawInk.drawingView.setBrushSize(drawInk.eraserSize);
        Toast.makeText(drawInk, "Brush Size: " + drawInk.eraserSize, Toast.LENGTH_SHORT).show();
        // Erase is switched off on the view and in the activity flag together so the two stay in
        // step.
        drawInk.drawingView.setErase(false);
        drawInk.erasing = false;
    }
}
