package app.shape.outline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.drawable.DrawableState;

/**
 * Fills the outline with the surface colour; the shadow layer is painted over it.
 */
public final class SurfaceOutline implements OutlineDrawer {

  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public DrawableState drawableState;

  public SurfaceOutline(DrawableState drawableState) {
    this.drawableState = drawableState;
  }

  @Override public void draw(Canvas canvas, Path outlinePath) {
    paint.setColor(drawableState.fillColor);
    canvas.drawPath(outlinePath, paint);
  }

  // The path handed to draw already has the view's size.
  @Override public void updateBounds(Rect bounds) {
  }

  @Override public void setState(DrawableState drawableState) {
    this.drawableState = drawableState;
  }
}
