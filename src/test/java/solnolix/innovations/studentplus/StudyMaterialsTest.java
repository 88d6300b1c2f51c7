/*
 * Robolectric tests that start StudyMaterials with an Intent holding one of the string extras
 * "URL", "URLL" or "URLLL". They then check which URL its WebView was asked to load, which views
 * are visible, the snackbar text and the Intents it starts. Every test builds its own activity
 * through open, and the small helpers below read all state through Robolectric shadows. next
 * consumes the started Intents one at a time, so the order of the checks matters.
 */
package solnolix.innovations.studentplus;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest {

    /**
     * PORTAL is the base that the expected topic and search URLs are built on, with a path
     * appended to it. M is only the start page handed in through the extra.
     */
    static final String PORTAL = "https://study-portal.example/", M = "https://materials.example/";

    /**
     * setup runs create, start, resume and visible, so the WebView has already been given its
     * first URL when this returns.
     */
    static StudyMaterials open(String key, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyMaterials.class).putExtra(key, url);
        return Robolectric.buildActivity(StudyMaterials.class, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the Intent it returns. Each call therefore gives the next
     * started Intent, and null once none is left; assertNull(next(a)) proves that nothing was
     * started.
     */
    static Intent next(StudyMaterials a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The shadow records loads instead of fetching them, so getLastLoadedUrl only reports what the
     * activity asked for.
     */
    static ShadowWebView web(StudyMaterials a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    /**
     * Gives the view's own VISIBLE or GONE flag. Unlike isShown, it ignores whether the parents
     * are visible.
     */
    static int shown(StudyMaterials a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static String navig(StudyMaterials a) {
        return ((TextView) a.findViewById(R.id.navig)).getText().toString();
    }

    /**
     * The snackbar is shown through posted work, so the looper must idle first. If no snackbar is
     * on screen, findViewById returns null and this throws NullPointerException.
     */
    static String snackbar(StudyMaterials a) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * The chooser carries the real send Intent in EXTRA_INTENT. Type message/rfc822 is the MIME
     * type for mail.
     */
    static void assertFeedbackChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("Feedback (Student Plus Application)", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * A WiFi NetworkInfo with no detailed state, subtype 0, marked available, in the given state.
     */
    static NetworkInfo wifi(NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void eachExtraSelectsItsModeAndAboutGoesBackToSettings() {
        StudyMaterials card = open("URLL", M);
        assertEquals(M, web(card).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown(card, R.id.TitleBar));

        StudyMaterials quiz = open("URLLL", "https://quizzes.example/");
        assertEquals("https://quizzes.example/", web(quiz).getLastLoadedUrl());
        assertEquals("Home > Quiz Zone", navig(quiz));
        assertEquals(View.GONE, shown(quiz, R.id.TitleBar));
        // isShown is true only when the view and all its ancestors are visible. This proves that
        // quiz mode shows the bar holding navig and Home even though TitleBar is gone.
        assertTrue(quiz.findViewById(R.id.navig).isShown() && quiz.findViewById(R.id.Home).isShown());

        StudyMaterials about = open("URL", "https://app-team.example/");
        assertEquals("https://app-team.example/", web(about).getLastLoadedUrl());
        assertEquals("Settings > About Us", navig(about));
        assertTrue(about.findViewById(R.id.navig).isShown());
        about.onBackPressed();
        assertEquals(Settings.class.getName(), next(about).getComponent().getClassName());
    }

    @Test
    public void topicLoadsItsPageWithOverlayUntilFinished() {
        StudyMaterials a = open("URLL", M);
        web(a).performSuccessfulPageLoadClientCallbacks();
        a.findViewById(R.id.Topics).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(11, dialog.getListView().getCount());
        assertEquals("Math Formulas", dialog.getListView().getItemAtPosition(5));
        shadowOf(dialog).clickOnItem(5);
        assertEquals(PORTAL + "maths%20formula/math", web(a).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown(a, R.id.view1));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, shown(a, R.id.view1));
    }

    @Test
    public void searchLoadsFirstMatchingPageElseSuggests() {
        StudyMaterials a = open("URLL", M);
        SearchView search = a.findViewById(R.id.searchView);
        search.setQuery("docker", true);
        assertEquals(PORTAL + "docker/docker", web(a).getLastLoadedUrl());
        search.setQuery("physics", true);
        assertEquals(PORTAL + "physicsconstants/constants", web(a).getLastLoadedUrl());
        search.setQuery("c++", true);
        assertEquals(PORTAL + "programming%20questions/c++/c++", web(a).getLastLoadedUrl());
        search.setQuery("zzz", true);
        assertEquals(PORTAL + "programming%20questions/c++/c++", web(a).getLastLoadedUrl());
        assertEquals("Search not found", snackbar(a));
        a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertFeedbackChooser(next(a));
    }

    @Test
    public void offlineShowsErrorImageAndSnackbarOnlineHidesIt() {
        ShadowConnectivityManager cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(NetworkInfo.State.DISCONNECTED));
        StudyMaterials a = open("URLL", M);
        assertEquals(View.VISIBLE, shown(a, R.id.errorView));
        assertEquals("No Internet Connection!", snackbar(a));

        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(NetworkInfo.State.CONNECTED));
        web(a).getWebViewClient().onPageFinished((WebView) a.findViewById(R.id.webView), PORTAL);
        assertEquals(View.GONE, shown(a, R.id.errorView));
    }

    @Test
    public void linksStayInsideMailtoSendsFeedbackLodgeOpensOutside() {
        StudyMaterials a = open("URLL", M);
        WebView view = a.findViewById(R.id.webView);
        web(a).performSuccessfulPageLoadClientCallbacks();
        web(a).getWebViewClient().shouldOverrideUrlLoading(view, PORTAL + "docker/docker");
        shadowOf(getMainLooper()).idle();
        assertEquals(PORTAL + "docker/docker", web(a).getLastLoadedUrl());
        assertNull(next(a));

        view.loadUrl("mailto:someone@example.com");
        shadowOf(getMainLooper()).idle();
        assertFeedbackChooser(next(a));

        view.loadUrl("https://holiday-lodge.example/");
        shadowOf(getMainLooper()).idle();
        Intent out = next(a);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://holiday-lodge.example/", out.getDataString());
    }

    @Test
    public void backWalksHistoryThenOpensDashboard() {
        StudyMaterials a = open("URLL", M);
        WebView view = a.findViewById(R.id.webView);
        web(a).pushEntryToHistory(M);
        web(a).pushEntryToHistory(PORTAL + "docker/docker");
        a.onBackPressed();
        assertEquals(M, view.getUrl());
        assertNull(next(a));
        a.onBackPressed();
        assertEquals(Dashboard.class.getName(), next(a).getComponent().getClassName());
    }
}
