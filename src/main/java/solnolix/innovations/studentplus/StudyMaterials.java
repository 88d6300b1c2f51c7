/*
 * Shows a study portal inside a WebView and lets the user move between its topic pages through a
 * topic dialog, a keyword search box and in-page links. onCreate picks the first page from the
 * URL, URLL and URLLL intent extras, and the breadcrumb text it sets there later decides where
 * onBackPressed goes. The nested StudyWebViewClient keeps links inside the WebView, shows a
 * loading card while a page loads, hands mailto links to a mail app and opens holiday-lodge links
 * outside the app. checkNetworkConnection runs at start, on each topic pick and at each page
 * event, and toggles an error image and a snackbar.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

public class StudyMaterials extends AppCompatActivity {

    @Override
    public void onBackPressed() {

        // The breadcrumb text records how the screen was opened; onCreate sets it to "Settings >
        // About Us" only when the URL extra arrived alone.
        TextView nn = findViewById(R.id.navig);

        WebView webView = findViewById(R.id.webView);
        // When the screen was opened from Settings, back returns there, even if the WebView has
        // history.
        if ("Settings > About Us".equals(nn.getText().toString())) {
            Intent intent = new Intent(StudyMaterials.this, Settings.class);
            StudyMaterials.this.startActivity(intent);
            StudyMaterials.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        } else if (webView.canGoBack()) {
            // Steps back through pages already visited in this WebView before leaving the screen.
            webView.goBack();
        } else if (!webView.canGoBack()) {
            // With no history left, SessionManager.refresh() runs and the dashboard starts with
            // the same slide animation pair used throughout this screen.
            SessionManager.refresh();
            Intent intent = new Intent(StudyMaterials.this, Dashboard.class);
            StudyMaterials.this.startActivity(intent);
            StudyMaterials.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
        } else {
            webView.loadUrl("https://study-portal.example/");
        }
    }

    /**
     * Builds the screen in a fixed order: the layout first, because every findViewById below and
     * the fields of StudyWebViewClient need it; then the WebView client and settings; then the
     * start page chosen from the extras; then the topic dialog and the search box.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studymaterials);

        // The Home button starts the dashboard without the SessionManager.refresh() call that the
        // back press makes.
        Button Home = findViewById(R.id.Home);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudyMaterials.this, Dashboard.class);
                StudyMaterials.this.startActivity(intent);
                StudyMaterials.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

            }
        });


        ProgressBar prg0 = findViewById(R.id.prg1);
        CardView loadinview = findViewById(R.id.view1);


        final WebView webView = findViewById(R.id.webView);
        // The client is created after setContentView because its fields look up views when it is
        // constructed.
        webView.setWebViewClient(new StudyWebViewClient());
        LinearLayout titlebar = findViewById(R.id.TitleBar);

        // The portal home is requested before the settings below are applied; the extras branch
        // further down may replace it with another page.
        webView.loadUrl("https://study-portal.example/");


       webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Enable responsive layout
        webView.getSettings().setUseWideViewPort(true);
        // Zoom is turned off together with its on-screen controls, so pages stay at their fitted
        // width.
        webView.getSettings().setSupportZoom(false);
        // Disable the on-screen zoom controls
        webView.getSettings().setBuiltInZoomControls(false);
        // Hide the zoom controls
        webView.getSettings().setDisplayZoomControls(false);

        // Scroll bars are drawn over the page content instead of taking width from it.
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Set Vertical Scroll Bar Visibility
        webView.setScrollbarFadingEnabled(false);

        // Wrap the content to browser width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        TextView nnn = findViewById(R.id.navig);

        // Three start modes: with neither URL nor URLL set, URLLL opens as the quiz zone with the
        // title bar hidden; with URLL as the only extra, that page opens with the title bar shown;
        // with only URL set, the About Us page opens, and its breadcrumb later sends a back press
        // to Settings.
        if (getIntent().getStringExtra("URL") == null && getIntent().getStringExtra("URLL") == null) {
            prg0.setVisibility(View.VISIBLE);
            loadinview.setVisibility(View.VISIBLE);
            nnn.setText("Home > Quiz Zone");
            webView.loadUrl(getIntent().getStringExtra("URLLL"));
            titlebar.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("URLL") != null || getIntent().getStringExtra("URLLL") != null) {

            // URLL is loaded only when it is the sole extra present.
            if (getIntent().getStringExtra("URLLL") == null && getIntent().getStringExtra("URL") == null) {

                prg0.setVisibility(View.VISIBLE);
                loadinview.setVisibility(View.VISIBLE);

                webView.loadUrl(getIntent().getStringExtra("URLL"));
                titlebar.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached when URL is set and both URLL and URLLL are null.
            prg0.setVisibility(View.VISIBLE);
            loadinview.setVisibility(View.VISIBLE);
            nnn.setText("Settings > About Us");
            webView.loadUrl(getIntent().getStringExtra("URL"));
            titlebar.setVisibility(View.GONE);
        }
        // The first network check runs once the start page has been requested.
        checkNetworkConnection();

        // The position of each topic is the index i handled in the dialog click below, so adding
        // or reordering a topic means changing both; for example index 3, "Docker", loads the
        // docker page.
        String[] topics = new String[]{"Home", "Chemistry Chemical Rections", "Contest Programing", "Docker", "E-Mail Writing", "Math Formulas", "Physics Constants", "C Questions", "C++ Questions", "Java Questions", "Python Questions"};
        final ArrayAdapter<String> adapter = new ArrayAdapter<>
                (StudyMaterials.this, android.R.layout.simple_spinner_dropdown_item, topics);
        Button btn2 = findViewById(R.id.Topics);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(StudyMaterials.this);
                dialog.setTitle("Topics");

                dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The loading card is shown before the new page is requested;
                        // onPageFinished in the client hides it again.
                        prg0.setVisibility(View.VISIBLE);
                        loadinview.setVisibility(View.VISIBLE);
                        checkNetworkConnection();
                        if (i == 0) {
                            webView.loadUrl("https://study-portal.example/");
                        } else if (i == 1) {
                            webView.loadUrl("https://study-portal.example/chemistry%20reactions/chemistrychemicalreactions");
                        } else if (i == 2) {
                            webView.loadUrl("https://study-portal.example/contestprogii/cp");
                        } else if (i == 3) {
                            webView.loadUrl("https://study-portal.example/docker/docker");
                        } else if (i == 4) {
                            webView.loadUrl("https://study-portal.example/e-mail%20writing/emailwriting");
                        } else if (i == 5) {
                            webView.loadUrl("https://study-portal.example/maths%20formula/math");
                        } else if (i == 6) {
                            webView.loadUrl("https://study-portal.example/physicsconstants/constants");
                        } else if (i == 7) {
                            webView.loadUrl("https://study-portal.example/programming%20questions/c/c");
                        } else if (i == 8) {
                            webView.loadUrl("https://study-portal.example/programming%20questions/c++/c++");
                        } else if (i == 9) {
                            webView.loadUrl("https://study-portal.example/programming%20questions/java/java");
                        } else if (i == 10) {
                            webView.loadUrl("https://study-portal.example/programming%20questions/python/python");
                        }

                        // The dialog is dismissed after the load starts, whatever index was
                        // picked.
                        dialogInterface.dismiss();
                    }
                });

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });


        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Matching runs on the lowercased query and the tests run top to bottom, so the
                // first keyword hit wins; for example "docker compose" stops at the docker test.
                Toast.makeText(StudyMaterials.this, "Searching for '" + s + "'", Toast.LENGTH_SHORT).show();
                String st = s.toLowerCase();
                // Only a query that is exactly "home", in any case, opens the portal home.
                if (st.equalsIgnoreCase("Home")) {

                    webView.loadUrl("https://study-portal.example/");
                } else if (st.contains("chemical") || st.contains("reactions") || st.contains("chemistry Reactions")) {

                    webView.loadUrl("https://study-portal.example/chemistry%20reactions/chemistrychemicalreactions");
                } else if (st.contains("competetive") || st.contains("contest") || st.contains("programming")) {

                    webView.loadUrl("https://study-portal.example/contestprogii/cp");
                } else if (st.contains("docker") || st.contains("dock")) {

                    webView.loadUrl("https://study-portal.example/docker/docker");
                } else if (st.contains("email") || st.contains("mail") || st.contains("writing") || st.contains("gmail")) {

                    webView.loadUrl("https://study-portal.example/e-mail%20writing/emailwriting");
                } else if (st.contains("math") || st.contains("mathematics") || st.contains("formulas") || st.contains("trignometry") || st.contains("algebra")) {

                    webView.loadUrl("https://study-portal.example/maths%20formula/math");
                } else if (st.contains("physics") || st.contains("universe") || st.contains("constant")) {

                    webView.loadUrl("https://study-portal.example/physicsconstants/constants");
                } else if (st.contains("c++") || st.contains("cpp")) {

                    // This test sits before the plain "c" test because "c++" and "cpp" also
                    // contain "c".
                    webView.loadUrl("https://study-portal.example/programming%20questions/c++/c++");
                } else if (st.contains("c")) {

                    // A query that reaches this point and contains the letter c opens the C page,
                    // so the java and python tests below only see queries without a c.
                    webView.loadUrl("https://study-portal.example/programming%20questions/c/c");
                } else if (st.contains("java")) {

                    webView.loadUrl("https://study-portal.example/programming%20questions/java/java");
                } else if (st.contains("py") || st.contains("python")) {

                    webView.loadUrl("https://study-portal.example/programming%20questions/python/python");
                } else {
                    // The snackbar is anchored to RL0, so the layout must keep a view with that id.
                    Snackbar.make(findViewById(R.id.RL0), "Search not found", Snackbar.LENGTH_LONG).setAction("Suggest", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds the same feedback mail as ToolsPlus.sendFeedback inline,
                            // because that method takes a ToolsPlus and not this activity.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appteam.example", "dev.one@appteam.example", "dev.two@appteam.example", "dev.three@appteam.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Student Plus Application)");
                            intent.putExtra(Intent.EXTRA_TEXT, "Name: \n\n" + "Contact No.: \n\n" + "Issue: \n\n" + "Device Model Name: \n\n" + "What you like about the app: \n\n" + "Other query: \n\n\n\n" + "------------ FEEDBACK ------------");
                            intent.setType("message/rfc822");
                            startActivity(Intent.createChooser(intent, "SELECT GMAIL APPLICATION:"));
                            Toast.makeText(StudyMaterials.this, "-- SELECT GMAIL APPLICATION --", Toast.LENGTH_LONG).show();

                        }
                    }).show();
                    // Returning true in both paths marks the submitted query as handled by this
                    // listener.
                    return true;
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing does nothing by itself; a page loads only on submit.
                return true;
            }
        });


    }


    /**
     * An inner, non-static client, so it can reach this activity's views, startActivity and
     * checkNetworkConnection.
     */
    public class StudyWebViewClient extends WebViewClient {

        /**
         * These views are looked up once, when the client is constructed, which is why it must be
         * created after setContentView.
         */
        public ProgressBar prg0 = findViewById(R.id.prg1);
        public CardView loadinview = findViewById(R.id.view1);
        public WebView webView = findViewById(R.id.webView);

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page hides the loading card that onPageStarted or
            // shouldOverrideUrlLoading showed.
            prg0.setVisibility(ProgressBar.GONE);
            loadinview.setVisibility(View.GONE);

            checkNetworkConnection();

            // When a finished page's URL contains "mailto:" and there is history to go back to,
            // the view moves on to the team page instead of staying there.
            if (url.contains("mailto:")) {
                if (webView.canGoBack()) {
                    webView.loadUrl("https://dev-team.example/");
                }
            }
        }

        /**
         * Loads every link in this same WebView and returns true, so the link is not passed to
         * another app; the loading card appears for each one.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            checkNetworkConnection();
            view.loadUrl(url);
            prg0.setVisibility(ProgressBar.VISIBLE);
            loadinview.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            checkNetworkConnection();

            // A mailto link opens the mail chooser with the feedback template; the closing line
            // differs from the one in the search snackbar's template.
            if (url.contains("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appteam.example", "dev.one@appteam.example", "dev.two@appteam.example", "dev.three@appteam.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Student Plus Application)");
                intent.putExtra(Intent.EXTRA_TEXT, "Name: \n\n" + "Contact No.: \n\n" + "Issue: \n\n" + "Device Model Name: \n\n" + "What you like about the app: \n\n" + "Other query: \n\n\n\n" + "- Feedback(s) act as direction to speed -");
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent, "SELECT GMAIL APPLICATION:"));
                Toast.makeText(StudyMaterials.this, "-- SELECT GMAIL APPLICATION --", Toast.LENGTH_LONG).show();
            } else if (url.contains("holiday-lodge")) {
                // A link containing "holiday-lodge" stops loading, the WebView returns to the
                // previous page, and the address is opened by whichever app handles ACTION_VIEW
                // for it.
                prg0.setVisibility(ProgressBar.INVISIBLE);
                loadinview.setVisibility(View.INVISIBLE);
                webView.stopLoading();
                webView.goBack();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                // Any other page shows the loading card until onPageFinished hides it.
                super.onPageStarted(view, url, favicon);

                prg0.setVisibility(ProgressBar.VISIBLE);
                loadinview.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * The device counts as online when either the mobile or the Wi-Fi network reports CONNECTED;
     * no other network type is checked.
     */
    public void checkNetworkConnection() {

        RelativeLayout rl = findViewById(R.id.RL0);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile radio report no info for that network type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Example: with Wi-Fi connected and no mobile info, the second half of the expression is
        // true, so flag is true.
        boolean flag = (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);

        ImageView imageView = findViewById(R.id.errorView);
        // Online hides the error image; offline shows it and a long snackbar on RL0 for each call,
        // so several page events in a row can each show one.
        if (flag == true) {

            imageView.setVisibility(View.GONE);
        } else if (flag == false) {

            imageView.setVisibility(View.VISIBLE);
            Snackbar.make(rl, "No Internet Connection!", Snackbar.LENGTH_LONG).show();
        }

    }
}
