/*
 * Fans each outline call out to a fixed pair of drawers, a surface drawer followed by a shadow
 * drawer, passing the same arguments to both in list order. Because draw runs them in that order,
 * whatever the shadow drawer paints lands on top of the surface drawer's output.
 */
package app.shape.outline;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import app.drawable.DrawableState;

import java.util.Arrays;
import java.util.List;

public final class CompositeOutline implements OutlineDrawer {

  public final List<OutlineDrawer> drawables;

  public CompositeOutline(DrawableState drawableState) {
    // Arrays.asList gives a fixed-size list, so drawers cannot be added or removed later, and both
    // start from the same state object.
    drawables = Arrays.asList(
        new OutlineDrawer[]{new SurfaceOutline(drawableState),
            new ShadowOutline(drawableState)});
  }

  @Override
  public void draw(Canvas canvas, Path outlinePath) {
    for (OutlineDrawer drawer : this.drawables) {
      drawer.draw(canvas, outlinePath);
    }
  }

  @Override
  public void updateBounds(Rect bounds) {
    for (OutlineDrawer drawer : this.drawables) {
      drawer.updateBounds(bounds);
    }
  }

  @Override
  public void setState(DrawableState drawableState) {
    for (OutlineDrawer drawer : this.drawables) {
      drawer.setState(drawableState);
    }
  }
}
