/*
 * Runs a five-step guided tour of the dashboard once onDismiss is called, showing one
 * PositionLayout overlay at a time on the exam, basic tools, advanced tools, quiz and quick access
 * cards. Each step's dismiss listener builds and shows the next step's overlay, so the steps
 * always appear in that order and each appears only after the previous one is dismissed. Before
 * the basic tools step, the ScrollView is scrolled to the bottom and the overlay is created 120 ms
 * later. Dismissing the last overlay finishes the Dashboard activity and starts a new Dashboard.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import app.layout.DismissListener;
import app.layout.DismissType;
import app.layout.Gravity;
import app.layout.PositionLayout;

import solnolix.innovations.studentplus.Dashboard;

import soup.neumorphism.NeumorphCardView;

/**
 * Used as a DismissListener so that dismissing some earlier view can start the tour, and it holds
 * every view the tour points at.
 */
public class DashboardTour implements DismissListener {
    public final ScrollView scrollView;
    public final CardView examCard;
    public final CardView basicToolsCard;
    public final CardView advancedToolsCard;
    public final CardView quizCard;
    /**
     * The final target of the tour, and the only one that is a NeumorphCardView rather than a
     * CardView.
     */
    public final NeumorphCardView quickAccessCard;
    /**
     * Serves as the Context for every overlay and is the activity that is finished and started
     * again when the tour ends.
     */
    public final Dashboard dashboard;

    /**
     * Only stores the references; nothing is shown until onDismiss runs.
     */
    public DashboardTour(Dashboard d, CardView eC, ScrollView sV, CardView bTC, CardView aTC, CardView qC, NeumorphCardView qAC){
        dashboard = d;
        examCard = eC;
        scrollView = sV;
        basicToolsCard = bTC;
        advancedToolsCard = aTC;
        quizCard = qC;
        quickAccessCard = qAC;
    }

    /**
     * The dismissed view v1 is not used; this call shows the exam overlay and sets up the chain of
     * listeners behind it.
     */
    @Override
    public void onDismiss(View v1) {
        Context con = dashboard;
        /* Exam Overlay */
        CardView targetView = examCard;
        Spannable contentSpan = (Spannable) Html.fromHtml("<div style=\"text-align: start\">Here you will find Results of Examinations, when declared<br>Give it a visit, and provide us suggestion if your school/university/competetive exam is not listed. :)</div>");
        // Runs when the exam overlay is dismissed and leads to the basic tools step.
        DismissListener toBasic = new DismissListener() {
            @Override
            public void onDismiss(View v2) {

                // Posting the scroll queues it on the view's message queue, so fullScroll runs
                // after any pending layout and brings the lower cards into view.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

                // The basic tools overlay is built 120 ms after the scroll request, once the
                // posted scroll has had a chance to run, so the overlay is set up against the
                // scrolled layout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        /* Basic Tools Overlay */
                        Context con = dashboard;
                        CardView targetView = basicToolsCard;
                        Spannable contentSpan = (Spannable) Html.fromHtml("<div style=\"text-align: start\">Here you will find Basic Tools<br>Calculator, R-Calculator, Unit Convertor<br>and many more(s)<br>Your Suggestion are always Welcomed :)</div>");
                        // Unlike the step before it, this step neither scrolls nor waits; the
                        // advanced tools overlay is shown as soon as the basic tools overlay is
                        // dismissed.
                        DismissListener toAdv = new DismissListener() {
                            @Override
                            public void onDismiss(View v3) {
                                /* Advanced Tools Overlay */
                                Context con = dashboard;
                                CardView targetView = advancedToolsCard;
                                Spannable contentSpan = (Spannable) Html.fromHtml("<div style=\"text-align: start\">Here you will find Advance Tools<br>Notepad, QR & BarCode Sacnner, DrawINK and many more(s)<br>Your Suggestion are always Welcomed</div>");
                                // Runs when the advanced tools overlay is dismissed and shows the
                                // quiz overlay.
                                DismissListener toQuiz = new DismissListener() {
                                    @Override
                                    public void onDismiss(View v4) {
                                        /* Quiz Zone Overlay */
                                        Context con = dashboard;
                                        CardView targetView = quizCard;
                                        Spannable contentSpan = (Spannable) Html.fromHtml("<div style=\"text-align: center\">A quick quiz on various topics</div>");
                                        // Runs when the quiz overlay is dismissed and shows the
                                        // last step, the quick access overlay.
                                        DismissListener toAccess = new DismissListener() {
                                            @Override
                                            public void onDismiss(View v5) {
                                                /* Quick Access Overlay */
                                                Context con = dashboard;
                                                NeumorphCardView targetView = quickAccessCard;
                                                Spannable contentSpan = (Spannable) Html.fromHtml("<div style=\"text-align: center\">Tired going into deep menu(s)..?<br>Use Quick Access Panel</div>");
                                                // Ends the tour: finishing first and then starting a
                                                // fresh Dashboard replaces the current screen
                                                // instead of stacking a second copy over it.
                                                DismissListener restart = new DismissListener() {
                                                    @Override
                                                    public void onDismiss(View v6) {
                                                        dashboard.finish();
                                                        Intent main = new Intent(dashboard, Dashboard.class);
                                                        dashboard.startActivity(main);
                                                    }
                                                };
                                                final PositionLayout overlay = new PositionLayout(con, targetView, null);
                                                overlay.gravity = Gravity.auto;
                                                overlay.dismissType = DismissType.outside;
                                                float density = con.getResources().getDisplayMetrics().density;
                                                overlay.setTitle("Quick Access");
                                                overlay.setTitleTextSize(16);
                                                overlay.setContentTextSize(16);
                                                if(contentSpan != null) overlay.setContentSpan(contentSpan);
                                                overlay.dismissListener = restart;
                                                // With a width of 0.0f the test fails, so
                                                // indicatorWidth keeps whatever value PositionLayout
                                                // gives it.
                                                if (0.0f != 0) overlay.indicatorWidth = 0.0f * density;
                                                overlay.show();
                                            }
                                        };
                                        final PositionLayout overlay = new PositionLayout(con, targetView, null);
                                        overlay.gravity = Gravity.auto;
                                        overlay.dismissType = DismissType.outside;
                                        float density = con.getResources().getDisplayMetrics().density;
                                        overlay.setTitle("Quiz Zone");
                                        overlay.setTitleTextSize(16);
                                        overlay.setContentTextSize(16);
                                        if(contentSpan != null) overlay.setContentSpan(contentSpan);
                                        overlay.dismissListener = toAccess;
                                        if (0.0f != 0) overlay.indicatorWidth = 0.0f * density;
                                        overlay.show();
                                    }
                                };
                                final PositionLayout overlay = new PositionLayout(con, targetView, null);
                                overlay.gravity = Gravity.auto;
                                overlay.dismissType = DismissType.outside;
                                float density = con.getResources().getDisplayMetrics().density;
                                overlay.setTitle("Tools Plus");
                                overlay.setTitleTextSize(16);
                                overlay.setContentTextSize(16);
                                if(contentSpan != null) overlay.setContentSpan(contentSpan);
                                overlay.dismissListener = toQuiz;
                                // Only this step sets the indicator width: 1 dp is turned into
                                // pixels through the screen density, so a density of 2.0 gives 2.0
                                // pixels.
                                if (1.0f != 0) overlay.indicatorWidth = 1.0f * density;
                                overlay.show();
                            }
                        };
                        final PositionLayout overlay = new PositionLayout(con, targetView, null);
                        overlay.gravity = Gravity.auto;
                        overlay.dismissType = DismissType.outside;
                        float density = con.getResources().getDisplayMetrics().density;
                        overlay.setTitle("Basic Tools");
                        overlay.setTitleTextSize(16);
                        overlay.setContentTextSize(16);
                        if(contentSpan != null) overlay.setContentSpan(contentSpan);
                        overlay.dismissListener = toAdv;
                        if (0.0f != 0) overlay.indicatorWidth = 0.0f * density;
                        overlay.show();
                    }
                }, 120);

            }
        };
        // Every later step repeats this setup. Only the target view, the title, the text and the
        // dismiss listener change between steps.
        final PositionLayout overlay = new PositionLayout(con, targetView, null);
        overlay.gravity = Gravity.auto;
        overlay.dismissType = DismissType.outside;
        float density = con.getResources().getDisplayMetrics().density;
        overlay.setTitle("Exam Results");
        overlay.setTitleTextSize(16);
        overlay.setContentTextSize(16);
        if(contentSpan != null) overlay.setContentSpan(contentSpan);
        // The listener has to be in place before show, because it is what carries the tour on to
        // the next card.
        overlay.dismissListener = toBasic;
        if (0.0f != 0) overlay.indicatorWidth = 0.0f * density;
        overlay.show();
    }
}
