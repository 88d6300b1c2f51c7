package solnolix.innovations.studentplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger-drawing surface. Finished strokes are burned into an offscreen bitmap, and only the
 * stroke in progress is kept as a Path.
 */
public class DrawingView extends View {
    public Canvas bitmapCanvas;
    public Path path;
    public Bitmap bitmap;
    public Paint bitmapPaint;
    public Paint strokePaint;

    public float brushWidth;
    public int color = Color.BLACK;
    public int savedColor=Color.BLACK;
    public boolean eraseMode=false;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        //Defines how the shapes are drawn on the canvas
        strokePaint.setStyle(Paint.Style.STROKE);

        //Paint.Join defines the join of the edges when the paths meet. Use BEVEL
        // for a flatten, ROUND for a round and MITER for pointy
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        //Defines the shape of line's cap when it is drawn
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // The dither flag only affects how the backing bitmap is copied to the screen in onDraw.
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Draw this canvas content on the view
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //Creates the backing bitmap
        //Alpha_8: Each pixel is stored as a single translucency (alpha) channel. This is very useful to efficiently store masks for instance.
        // No color information is stored. With this configuration, each pixel requires only 1 byte of memory.
        // ARGB_4444: This field was deprecated in API level 13. Because of the poor quality of this configuration, it is advised to use Bitmap.Config.ARGB_8888 instead
        // ARGB_8888: Each pixel is stored on 4 bytes. Each channel (RGB and alpha for translucency) is stored with 8 bits of precision (256 possible values)
        // This configuration is very flexible and offers the best quality. It should be used whenever possible.

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new bitmap is made on every size change, so anything drawn before a resize is lost.
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // DOWN starts a stroke, MOVE extends it, and UP commits it. Only the final MOVE point of
        // each batch is used, because historical points are not read.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(eventX, eventY);
                break;

            case MotionEvent.ACTION_MOVE:
                path.lineTo(eventX, eventY);
                break;

            case MotionEvent.ACTION_UP:

                //If erase mode is ON
                if (this.eraseMode) {
                    //PorterDuff.Mode.CLEAR will set the erased paths as transparent and Porter Duff Xfermode method
                    //porterDuffXfermode is a transfer mode
                    //With MODE_CLEAR you are not able to see any color or image, this is just to make the pixels transparent
                    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }

                //drawPath() method, will draw the path in the offscreen bitmap
                bitmapCanvas.drawPath(path, strokePaint);

                //After drawing our path on the bitmap (path as a vector which is converted to a
                // bitmap), we reset the path to empty so that onDraw() won't draw this path again

                path.reset();
                // The transfer mode is reset after every commit so the next non-erase stroke
                // paints normally.
                strokePaint.setXfermode(null);

                break;
            default:
                // Returning false for other actions, such as CANCEL, leaves the current path
                // unchanged and skips the redraw.
                return false;
        }
        // indicate view should be redrawn
        invalidate();
        return true;
    }

    public void setColor(String hexColor) {
        invalidate();
        color = Color.parseColor(hexColor);
        strokePaint.setColor(color);
        // savedColor is what setErase(false) restores, so it must follow every colour change.
        savedColor = color;
    }

    public void setBrushSize(float size) {
        //We need to set "dp" mode so it can be set the same size for all devices
        brushWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                size,
                getResources().getDisplayMetrics() );

        strokePaint.setStrokeWidth(brushWidth);
    }
    public void setErase(boolean setting){
        eraseMode = setting;
        if(eraseMode){
            // Opaque white is the colour of the live erase stroke before it is committed with
            // CLEAR.
            strokePaint.setColor(Color.WHITE);
        }else{
            strokePaint.setColor(savedColor);
            strokePaint.setXfermode(null);
        }
    }
    //our outline and fill styles can be either one: FILL, STROKE or FILL_AND_STROKE.
    //FILL shows only the filled in shape
    //STROKE shows only the outline of the shape
    //FILL_AND_STROKE shows both - the outline of the shape, along with its filled in area

}
