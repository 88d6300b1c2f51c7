/*
 * Robolectric tests for the barcode scanner screen. They reach the processor the activity attaches
 * to its detector through private library fields. They feed that processor hand-built detections,
 * then idle the main looper so the UI updates it posts can run. The tests cover the status text
 * with and without camera permission, and a new detector and camera source on each resume. They
 * also cover the processor being dropped on pause, the camera starting or permission being
 * requested from the surface callback, and how link, text, email and empty results change the
 * action button.
 */
package solnolix.innovations.studentplus;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.vision.zzf;
import com.google.android.gms.internal.vision.zzh;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import app.actions.CameraSurfaceCallback;
import app.actions.ScanResultListener;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScannedBarcodeActivityTest {

    // Private fields of play-services-vision 19.0.0 that have no public getter.
    private static Object field(Class<?> c, Object o, String name) throws Exception {
        // getDeclaredField only searches class c itself, so callers must pass the declaring class,
        // e.g. Detector.class for a BarcodeDetector. setAccessible allows the private read, and a
        // missing name throws NoSuchFieldException.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static ScanResultListener processor(BarcodeDetector d) throws Exception {
        // The cast only holds while the activity's own ScanResultListener is attached. The test
        // below expects null here after pause.
        return (ScanResultListener) field(Detector.class, d, "zzai");
    }

    private static ActivityController<ScannedBarcodeActivity> open(boolean granted) {
        // The grant must come before setup, because setup runs create and resume, and those set
        // the status text from the permission state.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScannedBarcodeActivity.class).setup();
    }

    // The host's part: hand the activity's processor what the on-device engine would detect.
    private static void scan(ScannedBarcodeActivity a, Barcode b) throws Exception {
        // A null barcode leaves the array empty, which is a frame with nothing detected. Otherwise
        // key 0 holds the single result.
        SparseArray<Barcode> items = new SparseArray<>();
        if (b != null) items.put(0, b);
        processor(a.scanner).receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        shadowOf(getMainLooper()).idle();
    }

    private static Barcode code(String value) {
        Barcode b = new Barcode();
        // Both value fields get the same text, so the result does not depend on which one the
        // activity reads.
        b.displayValue = b.rawValue = value;
        return b;
    }

    private static Set<SurfaceHolder.Callback> callbacks(ScannedBarcodeActivity a) {
        // The fake holder keeps every callback ever added, so its size counts how many times the
        // activity registered one.
        return shadowOf(a.cameraPreview).getFakeSurfaceHolder().getCallbacks();
    }

    private static String title(ScannedBarcodeActivity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void statusShowsScanningWithPermissionAndHintWithout() {
        // Without permission the status shows a relaunch hint in light grey. With permission it
        // shows Scanning... in red.
        TextView status = open(false).get().barcodeValueText;
        assertEquals("Black Screen?\nGo back and launch again.", status.getText().toString());
        assertEquals(Color.parseColor("#E9E9E9"), status.getCurrentTextColor());

        status = open(true).get().barcodeValueText;
        assertEquals("Scanning...", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
    }

    @Test
    public void eachResumeBuildsDetectorAndCameraAndPauseReleasesThem() throws Exception {
        ActivityController<ScannedBarcodeActivity> controller = open(true);
        ScannedBarcodeActivity a = controller.get();
        BarcodeDetector first = a.scanner;
        CameraSource source = a.cameraSource;
        // Reads nested private settings of the detector and camera source by their field names and
        // compares them with the values the activity is expected to configure.
        assertEquals(0, ((zzf) field(zzh.class, field(BarcodeDetector.class, first, "zzbk"), "zzbl")).zzbm);
        assertEquals(1920, field(CameraSource.class, source, "zzj"));
        assertEquals(1080, field(CameraSource.class, source, "zzk"));
        assertEquals(true, field(CameraSource.class, source, "zzl"));
        // The processor keeps a reference back to this activity. The surface callback registered
        // is the app's CameraSurfaceCallback.
        assertSame(a, processor(first).activity);
        assertTrue(callbacks(a).iterator().next() instanceof CameraSurfaceCallback);

        controller.pause();
        // Pausing releases the detector, which leaves its processor field null.
        assertNull(processor(first));

        // Resume builds a new detector and camera source instead of reusing the old ones. It also
        // adds a second surface callback without removing the first, so the set holds two.
        controller.resume();
        assertNotSame(first, a.scanner);
        assertNotSame(source, a.cameraSource);
        assertSame(a, processor(a.scanner).activity);
        assertEquals(2, callbacks(a).size());
    }

    @Test
    public void surfaceStartsCameraOnPreviewWithPermissionOrRequestsIt() throws Exception {
        // Registering a back-facing camera gives the camera source a device to open when the
        // surface appears.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        ScannedBarcodeActivity a = open(true).get();
        SurfaceHolder holder = a.cameraPreview.getHolder();
        // Calling surfaceCreated by hand runs the path the system takes when the preview surface
        // exists. The opened camera, read from a private field, previews onto this same holder.
        callbacks(a).iterator().next().surfaceCreated(holder);
        ShadowCamera camera = shadowOf((Camera) field(CameraSource.class, a.cameraSource, "zzg"));
        assertTrue(camera.isPreviewing());
        assertSame(holder, camera.getPreviewDisplay());

        // Destroying the surface stops the source, which releases the camera and clears the field.
        callbacks(a).iterator().next().surfaceDestroyed(holder);
        assertTrue(camera.isReleased());
        assertNull(field(CameraSource.class, a.cameraSource, "zzg"));

        // After the permission is revoked, surfaceCreated asks for CAMERA with request code 201
        // instead of starting, and no camera is opened.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        callbacks(a).iterator().next().surfaceCreated(holder);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(201, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertNull(field(CameraSource.class, a.cameraSource, "zzg"));
    }

    @Test
    public void linkScanShowsResultResetsAndProceedOpensIt() throws Exception {
        ScannedBarcodeActivity a = open(true).get();
        // A link result fills the title, shows a green success status and labels the action button
        // Proceed.
        scan(a, code("https://example.org"));
        assertEquals("https://example.org", title(a));
        assertEquals("Scanned Sucessfully", a.barcodeValueText.getText().toString());
        assertEquals(Color.GREEN, a.barcodeValueText.getCurrentTextColor());
        assertEquals("Proceed", a.actionButton.getText().toString());

        // After 1000 ms of looper time, the status is expected to be back to Scanning... in red,
        // while the result stays available to the button.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals("Scanning...", a.barcodeValueText.getText().toString());
        assertEquals(Color.RED, a.barcodeValueText.getCurrentTextColor());

        // Proceed on a link opens it with ACTION_VIEW and shows a toast.
        a.actionButton.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org", intent.getDataString());
        assertEquals("Opening...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textScanProceedOffersCopyAndCancel() throws Exception {
        ScannedBarcodeActivity a = open(true).get();
        // Proceed on plain text opens a dialog quoting it. The positive button copies the text to
        // the clipboard with a toast, and the negative button only closes the dialog.
        scan(a, code("hello 42"));
        a.actionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select a operation\nScanned Text: hello 42",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals("hello 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Data Copied", ShadowToast.getTextOfLatestToast());

        a.actionButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emailScanShowsAddressAndProceedNoLongerOpensLink() throws Exception {
        ScannedBarcodeActivity a = open(true).get();
        scan(a, code("https://example.org"));
        // An email result after a link replaces the state. The status shows the address,
        // emailScanned is set and the button reads "...", so Proceed shows a dialog instead of
        // opening the earlier link.
        Barcode mail = code("mailto:ann@example.org");
        mail.email = new Barcode.Email();
        mail.email.address = "ann@example.org";
        scan(a, mail);
        assertEquals("ann@example.org", a.barcodeValueText.getText().toString());
        assertTrue(a.emailScanned);
        assertEquals("...", a.actionButton.getText().toString());

        a.actionButton.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyDetectionAndProceedBeforeScanChangeNothing() throws Exception {
        ScannedBarcodeActivity a = open(true).get();
        // An empty detection leaves the status, title and stored value as they were at start.
        scan(a, null);
        assertEquals("Scanning...", a.barcodeValueText.getText().toString());
        assertEquals("", title(a));
        assertEquals("", a.barcodeValue);

        // Proceed before any result does nothing: no dialog, no intent and no toast.
        a.actionButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensDashboardAndBackOpensToolsPlus() {
        ScannedBarcodeActivity a = open(true).get();
        // Home leads to Dashboard, and back leads to ToolsPlus.
        a.findViewById(R.id.Home).performClick();
        assertEquals(Dashboard.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        assertEquals(ToolsPlus.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
