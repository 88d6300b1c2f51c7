// Stand-in for ColorSeekBar of the outside library com.divyanshu.colorseekbar, written from its
// callers.
package com.divyanshu.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A bar over the hue circle: progress 0 to 360 is the hue of the opaque colour it reports.
 */
public class ColorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    public OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
                        Color.MAGENTA, Color.RED}));
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChangeListener(Color.HSVToColor(new float[]{progress, 1f, 1f}));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
