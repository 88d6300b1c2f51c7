package app.drawable;

import android.content.Context;
import android.graphics.Rect;

/**
 * What the outline layers of a card paint: the surface fill, the shadow and rim strokes and the
 * shape they follow.
 */
public final class DrawableState {

  /**
   * shapeType 0 is a rounded rectangle with corners of cornerSize px, 1 an oval.
   */
  public static final class ShapeAppearance {
    public int shapeType;
    public float cornerSize;
  }

  public Rect inset;
  public float shadowSize;
  public int shadowColor;
  public int rimColor;
  public int fillColor;
  public final ShapeAppearance shapeAppearance = new ShapeAppearance();
  public boolean effectDisabled;
  public Context effectSource;
}
