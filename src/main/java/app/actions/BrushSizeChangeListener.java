/*
 * Each seek bar change, from the user or from code, is copied straight into the shared DrawInk
 * brush size; starting and stopping a drag do nothing.
 */
package app.actions;

import android.widget.SeekBar;

import solnolix.innovations.studentplus.DrawInk;

public class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final DrawInk ink;

    public BrushSizeChangeListener(DrawInk drawInk) {
        this.ink = drawInk;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the bar's current progress, stored with no scaling or clamping.
        ink.brushSize = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
