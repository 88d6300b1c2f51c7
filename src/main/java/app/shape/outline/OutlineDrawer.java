/*
 * Contract for outline painters: paint along a path, react to new bounds, and take a replacement
 * state.
 */
package app.shape.outline;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.drawable.DrawableState;

public interface OutlineDrawer {
  void draw(Canvas canvas, Path outlinePath);

  void setState(DrawableState drawableState);

  void updateBounds(Rect bounds);

}
