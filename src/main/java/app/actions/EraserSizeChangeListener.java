/*
 * Each seek bar change, from the user or from code, is copied straight into the shared DrawInk
 * eraser size; starting and stopping a drag do nothing.
 */
package app.actions;

import android.widget.SeekBar;

import solnolix.innovations.studentplus.DrawInk;

public class EraserSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final DrawInk ink;

    public EraserSizeChangeListener(DrawInk drawInk) {
        ink = drawInk;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // i is the bar's current progress, stored with no scaling or clamping.
        ink.eraserSize = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
