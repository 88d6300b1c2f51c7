package app.actions;

import android.widget.SeekBar;

import solnolix.innovations.studentplus.DrawInk;

public class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final DrawInk ink;

    public EraserSizeListener(DrawInk drawInk) {
        this.ink = drawInk;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        ink.eraserSize = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
