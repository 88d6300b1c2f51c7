/*
 * Robolectric tests for the settings screen click each row and check the dialog, intent, snackbar
 * or toast it produces. click returns the latest dialog after a click, press taps a dialog button
 * and idles the main looper, and next pops the oldest started intent. view and chooser pop an
 * intent and check its shape; chooser unwraps EXTRA_INTENT to check the MIME type. Permission
 * state is set on the shadow application before a dialog opens, because the dialog text is
 * expected to reflect the state at that moment.
 */
package solnolix.innovations.studentplus;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * Assumes the click shows an appcompat AlertDialog. If it shows none, the result is an older
     * dialog or null.
     */
    static AlertDialog click(Settings a, int id) {
        a.findViewById(id).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static Intent next(Settings a) {
        // Returns null when nothing was started, which the tests use to prove a button started
        // nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    static void view(Settings a, String url) {
        Intent intent = next(a);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    static Intent chooser(Settings a, String type) {
        // Throws if no intent was started and fails the assertion if it is not a chooser. The
        // inner intent is returned so callers can check its extras.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, inner.getType());
        return inner;
    }

    @Test
    public void updatesSuggestSendsFeedbackCloseCloses() {
        Settings a = open();
        // The updates dialog's positive button opens an email chooser with a feedback subject, and
        // its negative button only closes the dialog.
        AlertDialog d = click(a, R.id.Updates);
        assertTrue(text(d, android.R.id.message).startsWith("Expected Future Updates: "));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Feedback (Student Plus Application)", chooser(a, "message/rfc822").getStringExtra(Intent.EXTRA_SUBJECT));

        d = click(a, R.id.Updates);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(next(a));
    }

    @Test
    public void acknowledgementsListLibraries() {
        Settings a = open();
        a.findViewById(R.id.Ack).performClick();
        // Builds Libraries from the intent Settings started, so any extras pass through. The list
        // must show every entry of the libraries string array, in order.
        Libraries libs = Robolectric.buildActivity(Libraries.class, next(a)).setup().get();
        ListView list = libs.findViewById(R.id.list);
        assertEquals(libs.getResources().getStringArray(R.array.libraries).length, list.getCount());
        assertEquals("AndroidX AppCompat", list.getItemAtPosition(0));
    }

    @Test
    public void rateOpensMarketElseWebStore() {
        Settings a = open();
        a.findViewById(R.id.RateUs).performClick();
        // The first click opens the market address. With checkActivities on, starting an intent
        // that nothing resolves throws ActivityNotFoundException, and only the web address has a
        // resolver. So the second click is expected to fall back to the web address.
        view(a, "market://details?id=solnolix.innovations.studentplus");

        String web = "https://play.google.com/store/apps/details?id=solnolix.innovations.studentplus";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.RateUs).performClick();
        view(a, web);
    }

    @Test
    public void aboutShareFeedbackPrivacyCommunity() {
        Settings a = open();
        // About opens StudyMaterials with the page address in the URL extra.
        a.findViewById(R.id.About).performClick();
        Intent about = next(a);
        assertEquals(StudyMaterials.class.getName(), about.getComponent().getClassName());
        assertEquals("https://app-team.example/", about.getStringExtra("URL"));

        a.findViewById(R.id.Share).performClick();
        // Share sends plain text that contains the store address. Feedback opens an email chooser,
        // privacy opens a web address, and Community only shows a toast.
        assertTrue(chooser(a, "text/plain").getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=solnolix.innovations.studentplus"));

        a.findViewById(R.id.Feedback).performClick();
        chooser(a, "message/rfc822");

        a.findViewById(R.id.PrivacyPolicy).performClick();
        view(a, "https://privacy-policy.example/home");

        a.findViewById(R.id.Community).performClick();
        assertEquals("SP Community is presently in BETA PHASE of development", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageDeviceSettingsOpensSystemSettings() {
        Settings a = open();
        // The storage dialog's positive button opens the system settings screen.
        AlertDialog d = click(a, R.id.StorageUsed);
        assertEquals("Storage Used:", text(d, androidx.appcompat.R.id.alertTitle));
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals(android.provider.Settings.ACTION_SETTINGS, next(a).getAction());
    }

    @Test
    public void permissionsShowStateAndReviewRequestsCameraOnlyWhenMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // Internet and network state are granted but camera is not, so the dialog marks Internet
        // with a tick and Camera with an x. The positive button then requests CAMERA with request
        // code 3.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Settings a = open();
        AlertDialog d = click(a, R.id.Permissions);
        assertEquals("Permission Access:", text(d, androidx.appcompat.R.id.alertTitle));
        assertTrue(text(d, android.R.id.message).contains("Internet Permission (✓)\nCamera Permission (x)"));
        press(d, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Once camera is granted, the dialog shows a tick for it and the positive button only
        // reports that all permissions are already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        d = click(a, R.id.Permissions);
        assertTrue(text(d, android.R.id.message).contains("Camera Permission (✓)"));
        press(d, DialogInterface.BUTTON_POSITIVE);
        TextView snack = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Permissions already granted", snack.getText().toString());
    }

    @Test
    public void homeAndBackOpenDashboard() {
        Settings a = open();
        // Home and back both lead to Dashboard.
        a.findViewById(R.id.Home).performClick();
        assertEquals(Dashboard.class.getName(), next(a).getComponent().getClassName());
        a.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(a).getComponent().getClassName());
    }
}
