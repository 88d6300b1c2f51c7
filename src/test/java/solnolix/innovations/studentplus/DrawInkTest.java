/*
 * Drives the drawing screen with synthetic touches along one row and reads the drawing view's
 * backing bitmap to check strokes, brush and eraser sizes, colour choice, saving to the media
 * store, full-screen mode and navigation. Tool dialogs are opened by clicking their buttons and
 * confirmed or cancelled through the latest alert dialog, with the looper idled after each press.
 * The whole class runs with native graphics so bitmap pixels hold real drawn values.
 */
package solnolix.innovations.studentplus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawInkTest {
    /**
     * Every touch uses this row, so strokes are horizontal and pixel(Y) samples the middle of the
     * line.
     */
    static final int Y = 100;

    DrawInk ink = Robolectric.buildActivity(DrawInk.class).setup().get();

    void touch(int action, float x) {
        ink.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, Y, 0));
    }

    /**
     * A horizontal stroke from x 20 to x 200 through two moves; x 100, where pixel samples, lies
     * on it.
     */
    void drag() {
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_UP, 200);
    }

    /**
     * Reads the committed bitmap at x 100, so a path still being drawn does not show here.
     */
    int pixel(int y) {
        return ink.drawingView.bitmap.getPixel(100, y);
    }

    AlertDialog open(int button) {
        ink.findViewById(button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling 500 ms after the click lets the dialog's handler and any queued work, such as a
     * snackbar, run.
     */
    void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The size dialog's custom view is a SeekBar; its progress becomes the size in dp.
     */
    void size(int button, int progress) {
        AlertDialog dialog = open(button);
        ((SeekBar) shadowOf(dialog).getView()).setProgress(progress);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    String text(int id) {
        return ((TextView) ink.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    String snack() {
        return text(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void dragDrawsStrokeIntoBitmapAndResetsPath() {
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 200);
        assertFalse(ink.drawingView.path.isEmpty());
        // Before the finger lifts the stroke exists only in the path, so the bitmap is still
        // transparent.
        assertEquals(0, pixel(Y));
        touch(MotionEvent.ACTION_UP, 200);
        // Lifting commits the path in opaque black and empties it; 10 px off the line stays
        // transparent, so the default stroke is under 20 px wide.
        assertEquals(0xFF000000, pixel(Y));
        assertEquals(0, pixel(Y + 10));
        assertTrue(ink.drawingView.path.isEmpty());
    }

    @Test
    public void brushDialogSetsWidthAndLabels() {
        size(R.id.buttonBrush, 20);
        assertEquals("Brush Size: 20", ShadowToast.getTextOfLatestToast());
        // The dp size times the display density gives the paint's pixel width.
        assertEquals(20 * ink.getResources().getDisplayMetrics().density,
                ink.drawingView.strokePaint.getStrokeWidth(), 0.01);
        assertFalse(ink.drawingView.eraseMode);
        drag();
        int painted = 0;
        // Rows from Y−20 to Y+20 with alpha above 127 are counted; a 20 dp stroke covers about 20
        // rows at density 1, allowing one row either way.
        for (int y = Y - 20; y <= Y + 20; y++) if (pixel(y) >>> 24 > 127) painted++;
        assertEquals(20, painted, 1);
        assertEquals("Tool Using: Brush", text(R.id.whichTool));
        assertEquals("Size 20dp", text(R.id.toolSize));
    }

    @Test
    public void eraserDialogClearsDrawnPixelsAndLabels() {
        drag();
        size(R.id.buttonErase, 30);
        assertEquals("Eraser Size: 30", ShadowToast.getTextOfLatestToast());
        assertTrue(ink.drawingView.eraseMode);
        assertNotEquals(0, pixel(Y));
        drag();
        // Dragging the same line with the eraser leaves that pixel fully transparent, not white.
        assertEquals(0, pixel(Y));
        assertEquals("Tool Using: Eraser", text(R.id.whichTool));
        assertEquals("Size 30dp", text(R.id.toolSize));
    }

    @Test
    public void colourBarColoursNextStrokeAndLabel() {
        ((SeekBar) ink.findViewById(R.id.color_seekbar)).setProgress(120);
        assertEquals("#00FF00", ink.brushColor);
        drag();
        assertEquals(0xFF00FF00, pixel(Y));
        assertEquals(0xFF00FF00, ((ColorDrawable) ink.findViewById(R.id.toolColor).getBackground()).getColor());
    }

    @Test
    public void brushAfterEraserPaintsChosenColourAgain() {
        ((SeekBar) ink.findViewById(R.id.color_seekbar)).setProgress(240);
        // Choosing the eraser and then the brush must restore the blue from progress 240 rather
        // than keep erasing.
        size(R.id.buttonErase, 10);
        size(R.id.buttonBrush, 10);
        drag();
        assertEquals(0xFF0000FF, pixel(Y));
    }

    @Test
    public void newProceedRestartsCancelOnlyCloses() {
        AlertDialog dialog = open(R.id.buttonNew);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(ink.isFinishing());
        assertNull(shadowOf(ink).getNextStartedActivity());
        press(open(R.id.buttonNew), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ink.isFinishing());
        assertEquals(DrawInk.class.getName(),
                shadowOf(ink).getNextStartedActivity().getComponent().getClassName());
    }

    void save(OutputStream store) {
        // The first insert into the shadow resolver is expected at the images uri with id 1, so a
        // stream registered there captures the saved bytes.
        shadowOf(ink.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), store);
        AlertDialog dialog = open(R.id.buttonSave);
        ((EditText) shadowOf(dialog).getView()).setText("sketch");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void saveStoresDrawingInMediaStore() {
        drag();
        ByteArrayOutputStream store = new ByteArrayOutputStream();
        save(store);
        assertEquals("Saved as: sketch.png", snack());
        assertEquals("sketch.png", shadowOf(ink.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The written bytes are decoded back to check the width matches the drawing view and the
        // stroke pixel is dark, with a blue channel under 64.
        Bitmap saved = BitmapFactory.decodeByteArray(store.toByteArray(), 0, store.size());
        assertEquals(ink.drawingView.getWidth(), saved.getWidth());
        assertTrue((saved.getPixel(100, Y) & 0xFF) < 64);
    }

    @Test
    public void saveRefusedShowsFailureAndCancelSavesNothing() {
        press(open(R.id.buttonSave), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(ink.getContentResolver()).getInsertStatements().isEmpty());
        // A stream whose close fails with an IOException makes the save report failure in a
        // snackbar.
        save(new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        assertEquals("Memory Full or Same file name, Operation Suspended!", snack());
    }

    @Test
    public void fullScreenTogglesBarsAndCancelSuspends() {
        View tools = ink.findViewById(R.id.txt0), colours = ink.findViewById(R.id.LL2);
        // Entering full screen asks first, then hides the tool row and colour bar and relabels the
        // button; a second confirmed press restores them.
        AlertDialog dialog = open(R.id.FullScreen);
        assertEquals("Going full screen will loose present work !", shadowOf(dialog).getMessage());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());
        assertEquals("Exit Full Screen", text(R.id.FullScreen));
        assertEquals("Entered Full Screen.", snack());
        press(open(R.id.FullScreen), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertEquals("Full Screen ", text(R.id.FullScreen));
        assertEquals("Exited Full Screen.", snack());
        dialog = open(R.id.FullScreen);
        // Cancel leaves the bars visible and only reports the suspended operation.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals("Operation Suspended!", snack());
    }

    @Test
    public void homeOpensDashboardBackOpensToolsPlus() {
        ink.findViewById(R.id.Home).performClick();
        assertEquals(Dashboard.class.getName(),
                shadowOf(ink).getNextStartedActivity().getComponent().getClassName());
        // Back finishes this screen and starts the tools-plus screen.
        ink.onBackPressed();
        assertTrue(ink.isFinishing());
        assertEquals(ToolsPlus.class.getName(),
                shadowOf(ink).getNextStartedActivity().getComponent().getClassName());
    }
}
