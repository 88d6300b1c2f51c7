/*
 * Builds a shadow-and-rim image for a rounded-rectangle or oval outline and paints it clipped to
 * the outline path. updateBounds does the work: it strokes one gradient shape in the shadow color
 * and one in the rim color onto a view-sized mask, optionally runs the mask through a bitmap
 * effect, and caches the result. draw only clips and copies that cached bitmap at the state's
 * inset offset, so nothing appears until updateBounds has run. setState swaps the state without
 * rebuilding the bitmap, so a new state shows only after the next updateBounds.
 */
package app.shape.outline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import app.drawable.DrawableState;
import app.shape.bitmap.BitmapEffects;

public final class ShadowOutline implements OutlineDrawer {

  /**
   * Null until the first updateBounds; draw paints nothing while it is null.
   */
  public Bitmap shadowBitmap;

  public final GradientDrawable shadowDrawable;

  public final GradientDrawable rimDrawable;
  
  public DrawableState drawableState;

  public ShadowOutline(DrawableState drawableState) {
    this.drawableState = drawableState;
    this.shadowDrawable = new GradientDrawable();
    this.rimDrawable = new GradientDrawable();
  }

  @Override public void draw(
      Canvas canvas,
      Path outlinePath
  ) {
    // The clip is undone in the finally block, so the caller's canvas is restored even if drawing
    // throws.
    int saveCount = canvas.save();
    canvas.clipPath(outlinePath);
    try {
      if (shadowBitmap != null) {
        Rect inset = drawableState.inset;
        // With no inset the bitmap is drawn at the canvas origin.
        float left = inset != null ? inset.left : 0.0f;
        canvas.drawBitmap(shadowBitmap, left, inset != null ? inset.top : 0.0f, null);
      }
    } finally {
      canvas.restoreToCount(saveCount);
    }
  }

  @Override public void updateBounds(Rect bounds) {
    // The cast truncates, so a size of 8.7 gives an 8-pixel stroke; with bounds 100x60 the
    // drawables become 108x68.
    int shadowSize = (int) drawableState.shadowSize;
    int viewWidth = bounds.width();
    int viewHeight = bounds.height();
    int drawableWidth = viewWidth + shadowSize;
    int drawableHeight = viewHeight + shadowSize;
    shadowDrawable.setSize(drawableWidth, drawableHeight);
    shadowDrawable.setStroke(
        shadowSize,
        drawableState.shadowColor
    );
    // Shape types other than 0 and 1 leave each drawable's previous shape and radii in place.
    switch (drawableState.shapeAppearance.shapeType) {
      case 0:
        float cornerSize = drawableState.shapeAppearance.cornerSize;
        // The radius is capped at half the shorter side, e.g. bounds 100x60 with cornerSize 40
        // gives min(50, 30, 40) = 30.
        float radMin = Math.min(
            Math.min(
                viewWidth / 2.0f,
                viewHeight / 2.0f
            ),
            cornerSize
        );
        shadowDrawable.setShape(GradientDrawable.RECTANGLE);
        // only the bottom-right corner is rounded
        float[] cRadii =
            {0.0f, 0.0f, 0.0f, 0.0f, radMin, radMin, 0.0f, 0.0f};
        shadowDrawable.setCornerRadii(cRadii);
        break;
      case 1:
        shadowDrawable.setShape(GradientDrawable.OVAL);
        break;
    }
    rimDrawable.setSize(drawableWidth, drawableHeight);
    rimDrawable.setStroke(
        shadowSize,
        drawableState.rimColor
    );
    switch (drawableState.shapeAppearance.shapeType) {
      case 0:
        float cornerSize = drawableState.shapeAppearance.cornerSize;
        float radMin = Math.min(
            Math.min(
                viewWidth / 2.0f,
                viewHeight / 2.0f
            ),
            cornerSize
        );
        rimDrawable.setShape(GradientDrawable.RECTANGLE);
        // only the top-left corner is rounded
        float[] cRadii =
            {radMin, radMin, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        rimDrawable.setCornerRadii(cRadii);
        break;
      case 1:
        rimDrawable.setShape(GradientDrawable.OVAL);
        break;
    }
    shadowDrawable.setSize(drawableWidth, drawableHeight);
    shadowDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
    rimDrawable.setSize(drawableWidth, drawableHeight);
    rimDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
    float shadowRadius = drawableState.shadowSize;
    // The mask is only view-sized, so any part of either drawable beyond viewWidth or viewHeight
    // is cut off.
    Bitmap mask = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
    Canvas shadowCanvas = new Canvas(mask);
    float dx = -shadowRadius;
    float dy = -shadowRadius;
    int saveCount = shadowCanvas.save();
    // Shifting up and left by the shadow size pushes the shadow shape's top and left edges off the
    // mask, e.g. with size 8 and width 100 the shape spans -8 to 100.
    shadowCanvas.translate(dx, dy);
    try {
      shadowDrawable.draw(shadowCanvas);
    } finally {
      // Restoring before the rim is drawn keeps the rim at the origin, so its top-left edge lands
      // on the mask while its right and bottom parts fall past it.
      shadowCanvas.restoreToCount(saveCount);
    }
    rimDrawable.draw(shadowCanvas);
    // When effects are enabled the mask goes through BitmapEffects.apply with the state's effect
    // source; otherwise the raw mask is cached.
    shadowBitmap = drawableState.effectDisabled ? mask : BitmapEffects.apply(
        drawableState.effectSource,
        mask,
        0,
        0,
        6
    );
  }

  @Override public void setState(DrawableState drawableState) {
    this.drawableState = drawableState;
  }
}
