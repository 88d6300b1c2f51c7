package app.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A first-run overlay: it dims the window except the floating (target) view, shows a message box
 * with a title and content below or above it, and slides an indicator line from the target to the
 * box. With dismiss type outside, a touch outside the box removes it and calls the dismiss listener
 * with the target.
 */
public class PositionLayout extends FrameLayout {
    /** Where the message box goes. */
    public Gravity gravity = Gravity.auto;
    /** How the overlay is dismissed. */
    public DismissType dismissType = DismissType.outside;
    /** Told of the dismissal. */
    public DismissListener dismissListener;
    /** Width of the indicator line in px. */
    public float indicatorWidth;

    public final View floatingView;
    public RectF floatingViewBounds = new RectF();
    public final RectF contentBounds = new RectF();
    /** Length of the indicator line: the gap between the target and the message box. */
    public float offset;
    public boolean showBelow = true;
    public float initialY, startOffset, startY, endY, currentY;
    public boolean skipAnimation = false;
    public float targetElevation, currentElevation;

    public final LinearLayout messageView;
    public final TextView titleView;
    public final TextView contentView;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PositionLayoutListener layoutListener;

    public PositionLayout(Context context, View floatingView, AttributeSet attrs) {
        super(context, attrs);
        this.floatingView = floatingView;
        float density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = 2 * density;
        offset = 40 * density;
        targetElevation = 6 * density;
        setWillNotDraw(false);
        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        messageView.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.WHITE);
        box.setCornerRadius(8 * density);
        messageView.setBackground(box);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        messageView.addView(titleView);
        messageView.addView(contentView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = pad;
        addView(messageView, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setContentTextSize(int size) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setContentSpan(Spannable span) {
        contentView.setText(span);
    }

    /**
     * Shows the overlay over the whole window of the activity that owns it.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutListener = new PositionLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void dismiss() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        ((ViewGroup) getParent()).removeView(this);
        if (dismissListener != null) dismissListener.onDismiss(floatingView);
    }

    /**
     * Where the target is now: the box goes below it in the upper half of the window and above it
     * in the lower half. Returns {showBelow ? 1 : 0, initialY, box top}.
     */
    public static float[] readLayoutState(PositionLayout owner) {
        int[] pos = new int[2];
        owner.floatingView.getLocationOnScreen(pos);
        int[] own = new int[2];
        owner.getLocationOnScreen(own);
        float top = pos[1] - own[1], bottom = top + owner.floatingView.getHeight();
        float gap = Math.abs(owner.offset);
        boolean below = (top + bottom) / 2 < owner.getHeight() / 2f;
        float edge = below ? bottom : top;
        float boxTop = below ? edge + gap : edge - gap - owner.messageView.getHeight();
        return new float[]{below ? 1 : 0, edge, boxTop, gap};
    }

    /**
     * Applies a state from readLayoutState; the box is moved without requesting a layout.
     */
    public static void applyLayoutState(PositionLayout owner, float[] state) {
        owner.showBelow = state[0] == 1;
        owner.initialY = state[1];
        owner.currentY = state[1];
        owner.messageView.setY(state[2]);
        owner.offset = state[3];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF box = new RectF(messageView.getX(), messageView.getY(),
                messageView.getX() + messageView.getWidth(), messageView.getY() + messageView.getHeight());
        if (event.getAction() == MotionEvent.ACTION_UP && dismissType == DismissType.outside
                && !box.contains(event.getX(), event.getY())) {
            dismiss();
        }
        // Touches never reach the screen below while the overlay shows.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int[] own = new int[2];
        getLocationOnScreen(own);
        RectF target = new RectF(floatingViewBounds);
        target.offset(-own[0], -own[1]);
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(contentBounds, Path.Direction.CW);
        dim.addRect(target, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(dim, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(indicatorWidth);
        canvas.drawLine(target.centerX(), initialY, target.centerX(), currentY, paint);
    }
}
