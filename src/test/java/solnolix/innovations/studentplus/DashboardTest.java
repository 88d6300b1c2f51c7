/*
 * Exercises the dashboard: the first-run tour overlay and its stored flag, walking the tour by
 * touches, how the tour is drawn and animated, navigation from cards and quick-access items, the
 * quit dialog and the neumorphic quick-access panel. The tour is found as a PositionLayout among
 * the decor view's direct children. Screenshots are taken by drawing a view onto a white bitmap
 * and testing single pixels against colour thresholds, in tests that run with native graphics so
 * pixels hold real drawn values.
 */
package solnolix.innovations.studentplus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.layout.PositionLayout;
import app.shape.outline.ShadowOutline;
import soup.neumorphism.NeumorphCardView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Returns the first direct child of the decor view that is a PositionLayout, or null when no
     * tour step is attached.
     */
    static PositionLayout overlay(Dashboard dashboard) {
        ViewGroup decor = (ViewGroup) dashboard.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof PositionLayout) return (PositionLayout) child;
        }
        return null;
    }

    @Test
    public void firstRunShowsTourOnceAndStoresFlag() {
        Dashboard first = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Runs queued main-looper work so the tour has attached before it is looked up.
        shadowOf(getMainLooper()).idle();
        PositionLayout tour = overlay(first);
        assertEquals("Study Materials", tour.titleView.getText().toString());
        assertEquals(first.findViewById(R.id.studyCard), tour.floatingView);
        // The flag is read with a default of true, so false shows the dashboard stored it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("FIRSTRUN", true));

        // A second dashboard in the same test shares the default preferences, so with the flag
        // stored it shows no tour.
        Dashboard second = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNull(overlay(second));
    }

    // A touch in the window's top-left corner, outside the tour's message box.
    private static void touch(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Down and up at the same point with no move between them, so it acts as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void touchesWalkTheTourThenRestartDashboard() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Steps that follow the first one, Study Materials; titles and targets are parallel
        // arrays.
        String[] titles = {"Exam Results", "Basic Tools", "Tools Plus", "Quiz Zone", "Quick Access"};
        int[] targets = {R.id.examCard, R.id.basicToolCard, R.id.toolsPlusCard, R.id.quizZone, R.id.LL20};
        for (int i = 0; i < titles.length; i++) {
            PositionLayout shown = overlay(d);
            touch(d);
            // Each touch detaches the step that was showing.
            assertNull(shown.getParent());
            // Only the step to Basic Tools is not shown at once: no overlay is attached right
            // after the touch, and 120 ms of looper time brings it up.
            if (i == 1) {
                assertNull(overlay(d));
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(120));
            }
            assertEquals(titles[i], overlay(d).titleView.getText().toString());
            assertEquals(d.findViewById(targets[i]), overlay(d).floatingView);
        }
        // A touch on the last step finishes this dashboard and starts a new one.
        touch(d);
        assertTrue(d.isFinishing());
        assertEquals(Dashboard.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    private static Bitmap draw(View view) {
        // Erased to white first, so any transparent part of the view reads as white in the shot.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans every pixel of the text view's rectangle, shifted by the box's position because the
     * text's left and top are relative to its parent; a red channel below 0x80 counts as dark
     * text.
     */
    private static boolean hasDarkPixel(Bitmap shot, View box, View text) {
        for (int x = text.getLeft(); x < text.getRight(); x++)
            for (int y = text.getTop(); y < text.getBottom(); y++)
                if (Color.red(shot.getPixel((int) box.getX() + x, (int) box.getY() + y)) < 0x80) return true;
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tourDrawsDimmedWindowBoxAndIndicatorLineAndSlidesOnce() {
        // Frames follow the clock, so the slide takes its 700 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Forty 50 ms steps give two seconds of frames, well past the slide.
        for (int i = 0; i < 40; i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        PositionLayout tour = overlay(d);
        Bitmap shot = draw(d.getWindow().getDecorView());
        RectF target = tour.floatingViewBounds;
        View box = tour.messageView;
        // The bottom-left corner is dimmed while a point 6 px inside the target stays bright, so
        // the target is cut out of the dimming.
        assertTrue(Color.red(shot.getPixel(2, shot.getHeight() - 2)) < 0x80);
        assertTrue(Color.red(shot.getPixel((int) target.left + 6, (int) target.top + 6)) > 0xD0);
        // A point 4 px inside the box's left edge at half its height is plain white background.
        assertEquals(Color.WHITE, shot.getPixel((int) box.getX() + 4, (int) (box.getY() + box.getHeight() / 2)));
        assertTrue(hasDarkPixel(shot, box, tour.titleView));
        assertTrue(hasDarkPixel(shot, box, tour.contentView));
        // On the target's centre X, halfway between the tour's initial Y and the box's top, lies
        // the indicator line; 6 px to the right is dimmed, so the line is narrower than that.
        int lineX = (int) target.centerX(), lineY = (int) (tour.initialY + box.getY()) / 2;
        assertTrue(Color.red(shot.getPixel(lineX, lineY)) > 0xD0);
        assertTrue(Color.red(shot.getPixel(lineX + 6, lineY)) < 0x80);
        // A new layout pass followed by 100 ms must leave currentY at endY, so the slide does not
        // start again.
        tour.requestLayout();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(tour.endY, tour.currentY, 0.01);
    }

    @Test
    public void cardsAndQuickAccessOpenTheirScreens() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        int[] ids = {R.id.studyCard, R.id.quizZone, R.id.basicToolCard, R.id.toolsPlusCard, R.id.examCard, R.id.Settings,
                R.id.recent1, R.id.recent2, R.id.recent3, R.id.recent4, R.id.recent5, R.id.recent7, R.id.recent8, R.id.recent10};
        Class<?>[] screens = {StudyMaterials.class, StudyMaterials.class, BasicTools.class, ToolsPlus.class, ExamResults.class, Settings.class,
                Calc.class, ScannedBarcodeActivity.class, Notepad.class, StudyMaterials.class, AlarmActivity.class, BaseConverter.class, ResistanceCode.class, UnitConverter.class};
        // Intents are kept so extras can be checked after the loop; index 9 is recent4, which
        // opens the same screen as the study card.
        Intent[] started = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            d.findViewById(ids[i]).performClick();
            started[i] = shadowOf(d).getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // The study and quiz cards open the same activity but pass their address under different
        // extra keys.
        assertEquals("https://materials.example/", started[0].getStringExtra("URLL"));
        assertEquals("https://quizzes.example/", started[1].getStringExtra("URLLL"));
        assertEquals("https://materials.example/", started[9].getStringExtra("URLL"));
        // Three of the clicks showed a toast, the last of them reading fetching data.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("fetching data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksThenCancelKeepsAndQuitFinishes() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        // Back does not leave directly but asks first in a dialog.
        d.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Thanks for using the app", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel keeps the activity and reports the suspended quit in a snackbar.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        TextView snackbar = d.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Quit Operation Suspended", snackbar.getText().toString());
        assertFalse(d.isFinishing());

        d.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Quit finishes the activity once the looper has run the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(d.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quickAccessPanelPaintsSurfaceAndBlurredShadow() {
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        shadowOf(getMainLooper()).idle();
        NeumorphCardView panel = d.findViewById(R.id.LL20);
        // The outline's second drawable is the shadow, whose bitmap covers the whole panel.
        Bitmap shadow = ((ShadowOutline) panel.outline.drawables.get(1)).shadowBitmap;
        assertEquals(panel.getWidth(), shadow.getWidth());
        assertEquals(panel.getHeight(), shadow.getHeight());
        Bitmap shot = draw(panel);
        int x = shot.getWidth() / 2, h = shot.getHeight();
        // Surface fill; the bottom shadow darkens towards the edge and spreads past its 6 px
        // stroke by the blur; the top-left rim lightens.
        assertEquals(panel.drawableState.fillColor, shot.getPixel(x, 20));
        assertTrue(Color.red(shot.getPixel(x, h - 1)) < Color.red(shot.getPixel(x, h - 9)));
        assertTrue(Color.red(shot.getPixel(x, h - 9)) < 0xE0);
        assertTrue(Color.red(shot.getPixel(x, 0)) > 0xE0);
    }
}
