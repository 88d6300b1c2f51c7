// Stand-in for LiquidRadioButton of the outside library me.omidh.liquidradiobutton, written from
// its callers.
package me.omidh.liquidradiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;

import app.spinner.CircularProgressDrawable;
import app.spinner.DrawUtils;

/**
 * A radio button drawn by CircularProgressDrawable: green when checked, grey otherwise.
 */
public class LiquidRadioButton extends RadioButton {

    public LiquidRadioButton(Context context) {
        this(context, null);
    }

    public LiquidRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        CircularProgressDrawable.Params params = new CircularProgressDrawable.Params();
        params.strokeWidth = DrawUtils.dpToPx(2);
        params.dotRadius = DrawUtils.dpToPx(5);
        params.radius = DrawUtils.dpToPx(10);
        params.dotCount = 8;
        params.duration = 400;
        params.burstDuration = 300;
        params.padding = DrawUtils.dpToPx(4);
        params.colors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFF2E7D32, 0xFF757575});
        setButtonDrawable(new CircularProgressDrawable(params, null));
    }
}
