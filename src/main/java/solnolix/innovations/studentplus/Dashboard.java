/*
 * Shows the app's home screen, a set of cards and quick-access icons where each one starts another
 * activity with the same slide animation, and three of them also pass a web address under an extra
 * key. On the very first launch it also starts a guided tour. The tour's first step points at the
 * study card, and a DashboardTour listener is given the other cards. It then records in the
 * default shared preferences that the tour has run. The back key is intercepted and replaced by a
 * quit confirmation dialog, so leaving the app goes through finishAffinity rather than the default
 * finish.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.actions.DashboardTour;

import com.google.android.material.snackbar.Snackbar;

import app.layout.DismissType;
import app.layout.Gravity;
import app.layout.PositionLayout;

import soup.neumorphism.NeumorphCardView;

public class Dashboard extends AppCompatActivity {
    /**
     * Overwritten from the FIRSTRUN preference in onCreate, so the constructor's false only holds
     * until then; true means the tour is shown during that onCreate.
     */
    public boolean firstRun;
    public Dashboard() {
        firstRun = false;
    }
    /**
     * Does not call super, so pressing back never closes the dashboard directly; it only opens the
     * quit dialog built below.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One listener serves both buttons and tells them apart by the which code; any
                // other value matches no case and does nothing.
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // finishAffinity closes this activity and the activities beneath it in the
                        // task that share its affinity, so Quit leaves the app rather than
                        // returning to an earlier screen.
                        finishAffinity();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // The snackbar is anchored to the RL0 layout. That id must exist in
                        // activity_dashboard or Snackbar.make fails when Cancel is tapped.
                        Snackbar.make(findViewById(R.id.RL0),
                                "Quit Operation Suspended", Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        // A new dialog is built on every back press; the builder's show() both creates and
        // displays it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Thanks for using the app");
        builder.setPositiveButton("Quit", dialogClickListener);
        builder.setNegativeButton("Cancel", dialogClickListener);
        // Touching outside the dialog or pressing back while it is open cancels it without calling
        // the listener, so neither quitting nor the snackbar happens.
        builder.show();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null and the listener registrations fail.
        setContentView(R.layout.activity_dashboard);
        // The cards are held as FrameLayout for click handling; the tour block looks the same ids
        // up again as CardView, which works because CardView extends FrameLayout.
        FrameLayout studyCard=findViewById(R.id.studyCard);
        FrameLayout basicToolCard=findViewById(R.id.basicToolCard);
        FrameLayout toolsPlusCard=findViewById(R.id.toolsPlusCard);
        FrameLayout examCard=findViewById(R.id.examCard);
        FrameLayout quizZone=findViewById(R.id.quizZone);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so a fresh install or cleared app data shows the tour once.
        firstRun = preference.getBoolean("FIRSTRUN", true);
        if (firstRun) {
            //do one time thing
            PositionLayout introSequence;
            CardView studyCardView, basicToolCardView, toolsPlusCardView, examCardView;
            NeumorphCardView quickAccessCard;
            ScrollView scrollView;
            CardView quizCardView;
            studyCardView=findViewById(R.id.studyCard);
            basicToolCardView=findViewById(R.id.basicToolCard);
            toolsPlusCardView=findViewById(R.id.toolsPlusCard);
            examCardView=findViewById(R.id.examCard);
            quickAccessCard=findViewById(R.id.LL20);
            scrollView=findViewById(R.id.NSV0);
            quizCardView=findViewById(R.id.quizZone);
            String textTitle = "Study Materials";
            Spannable textContent = (Spannable) Html.fromHtml("<div style=\"text-align: start\">Here you will find contents related to science and technology, in a quick reading format.<br>New Study-Contents are always coming here...</div>");
            // DashboardTour is given the other four cards, the quick-access card and the scroll
            // view, while only the study card is passed to the first PositionLayout.
            DashboardTour listener = new DashboardTour(this, examCardView, scrollView, basicToolCardView, toolsPlusCardView, quizCardView, quickAccessCard);
            introSequence = new PositionLayout(this, studyCardView, null);
            introSequence.gravity = Gravity.auto;
            introSequence.dismissType = DismissType.outside;

            // sets the title and its text size
            introSequence.setTitle(textTitle);
            introSequence.setTitleTextSize(16);

            // sets the content text size
            introSequence.setContentTextSize(16);

            // sets any string text content using the html spanned format
            if (textContent != null) {
                introSequence.setContentSpan(textContent);
            }

            // The listener must be set before show() starts the intro, or the follow-up steps are
            // not wired.
            introSequence.dismissListener = listener;
            introSequence.show();


            // record the first run
            SharedPreferences.Editor editor = preference.edit();
            // The flag is written right after show() rather than when the tour ends, so leaving
            // the app mid-tour still counts as the one run. apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            editor.putBoolean("FIRSTRUN", false);
            editor.apply();

        }
        studyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StudyMaterials with its address under the extra key URLL; the quiz card
                // opens the same activity but uses the key URLLL, so the key is what separates the
                // two entry points.
                Intent intent = new Intent(Dashboard.this, StudyMaterials.class);
                intent.putExtra("URLL", "https://materials.example/");
                startActivity(intent);
                // The toast is raised after startActivity, so it appears over the newly started
                // screen.
                Toast.makeText(Dashboard.this, "fetching data", Toast.LENGTH_SHORT).show();
                // overridePendingTransition must directly follow startActivity to replace the
                // default animation for that transition; every navigation in this class uses the
                // same animation pair.
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        basicToolCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, BasicTools.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        toolsPlusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, ToolsPlus.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        examCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, ExamResults.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        Button settingsBtn=findViewById(R.id.Settings);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this, Settings.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        quizZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same target activity as the study card, but with the key URLLL and a different
                // address.
                Intent intent = new Intent(Dashboard.this, StudyMaterials.class);
                intent.putExtra("URLLL", "https://quizzes.example/");
                startActivity(intent);
                Toast.makeText(Dashboard.this, "fetching data", Toast.LENGTH_SHORT).show();
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        // The quick-access icons are plain ImageViews; except for recent4, each opens one tool
        // directly with no extras.
        ImageView r1=findViewById(R.id.recent1);
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, Calc.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r2=findViewById(R.id.recent2);
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, ScannedBarcodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r3=findViewById(R.id.recent3);
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, Notepad.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r4=findViewById(R.id.recent4);
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the study card's behaviour exactly, including the URLL extra, the
                // address and the toast, so a change to one should be copied to the other.
                Intent intent = new Intent(Dashboard.this, StudyMaterials.class);
                intent.putExtra("URLL", "https://materials.example/");
                startActivity(intent);
                Toast.makeText(Dashboard.this, "fetching data", Toast.LENGTH_SHORT).show();
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r5=findViewById(R.id.recent5);
        r5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, AlarmActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r7=findViewById(R.id.recent7);
        r7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, BaseConverter.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r8=findViewById(R.id.recent8);
        r8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, ResistanceCode.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        ImageView r10=findViewById(R.id.recent10);
        r10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, UnitConverter.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
    }
}
