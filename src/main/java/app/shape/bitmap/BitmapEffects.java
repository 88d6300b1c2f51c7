package app.shape.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

public final class BitmapEffects {

  /**
   * Box-blurs a mutable bitmap in place, rows then columns, and returns it. x and y are the
   * top-left corner of the blurred region, which runs to the right and bottom edges. The context
   * is not needed by this plain-Java blur.
   */
  public static Bitmap apply(Context context, Bitmap bitmap, int x, int y, int radius) {
    int w = bitmap.getWidth() - x;
    int h = bitmap.getHeight() - y;
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, x, y, w, h);
    blur(pixels, w, h, 1, w, radius);
    blur(pixels, h, w, w, 1, radius);
    bitmap.setPixels(pixels, 0, w, x, y, w, h);
    return bitmap;
  }

  /**
   * Blurs lines of len pixels that lie step apart, each line starting next after the one before.
   * Colours are weighted by alpha, so transparent pixels do not darken the edges.
   */
  static void blur(int[] pixels, int len, int lines, int step, int next, int radius) {
    int[] line = new int[len];
    for (int l = 0; l < lines; l++) {
      for (int i = 0; i < len; i++) {
        line[i] = pixels[l * next + i * step];
      }
      for (int i = 0; i < len; i++) {
        long a = 0, r = 0, g = 0, b = 0;
        int from = Math.max(0, i - radius), to = Math.min(len - 1, i + radius);
        for (int j = from; j <= to; j++) {
          int c = line[j], ca = c >>> 24;
          a += ca;
          r += ca * ((c >> 16) & 0xFF);
          g += ca * ((c >> 8) & 0xFF);
          b += ca * (c & 0xFF);
        }
        pixels[l * next + i * step] = a == 0 ? 0 : (int) (a / (to - from + 1)) << 24
            | (int) (r / a) << 16 | (int) (g / a) << 8 | (int) (b / a);
      }
    }
  }
}
