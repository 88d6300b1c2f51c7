// Stand-in for NeumorphCardView of the outside library soup.neumorphism, written from its callers.
package soup.neumorphism;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.drawable.DrawableState;
import app.shape.outline.CompositeOutline;

/**
 * A card that paints its surface, dark bottom-right shadow and light top-left rim through
 * CompositeOutline before its children.
 */
public class NeumorphCardView extends FrameLayout {

    public final DrawableState drawableState = new DrawableState();
    public final CompositeOutline outline;
    public final Path path = new Path();

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        drawableState.inset = new Rect();
        drawableState.shadowSize = 6 * density;
        drawableState.shadowColor = 0xFFA3B1C6;
        drawableState.rimColor = 0xFFFFFFFF;
        drawableState.fillColor = 0xFFE0E5EC;
        drawableState.shapeAppearance.cornerSize = 12 * density;
        drawableState.effectSource = context;
        outline = new CompositeOutline(drawableState);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shadow bitmap cannot be made with a zero side.
        if (w > 0 && h > 0) {
            float corner = drawableState.shapeAppearance.cornerSize;
            path.reset();
            path.addRoundRect(0, 0, w, h, corner, corner, Path.Direction.CW);
            outline.updateBounds(new Rect(0, 0, w, h));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outline.draw(canvas, path);
    }
}
