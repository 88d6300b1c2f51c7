/*
 * Lists exam result buttons, each of which stores a fixed web address in resultsUrl and then calls
 * openResultsUrl to hand it to an outside app through a view intent. The screen also has a home
 * button, a text link to Settings and an info dialog explaining the redirect. The back key clears
 * the session through SessionManager before returning to the dashboard.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ExamResults extends AppCompatActivity {
    /**
     * Written by a button listener immediately before openResultsUrl reads it; it holds the last
     * address chosen and is null until a button is pressed.
     */
    public String resultsUrl;
    /**
     * Does not call super, so this activity is not finished and a new Dashboard is started on top.
     * Of the two ways back to the dashboard, only this one calls SessionManager.clearSession();
     * the home button does not.
     */
    @Override
    public void onBackPressed() {
        SessionManager.clearSession();
        startActivity(new Intent(ExamResults.this, Dashboard.class));
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examresults);
        Button backBtn=findViewById(R.id.Home);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExamResults.this, Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        TextView helpMe = findViewById(R.id.Suggest);
        helpMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suggestion link opens Settings, again without finishing this screen.
                startActivity(new Intent(ExamResults.this, Settings.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
        Button moreInfo = findViewById(R.id.know);
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamResults.this);
                builder.setTitle("Why I'm redirected?");
                builder.setMessage("As per Policies, developers are not allowed to display websites, which they don't own or don't have permission, inside the application.\n" +
                        "In future updates we will inbulit feature to auto access your results, we are working on it.\n\nWhy I'm redirected to official sites instead of result sites in some exams?\n" +
                        "Some sites shows results only when they are out. Hence redirecting to main page till result");
                // A null listener is enough here: tapping an AlertDialog button dismisses the
                // dialog, so Close just closes it.
                builder.setNegativeButton("Close", null);
                builder.show();
            }
        });

        // Thirteen result buttons; icse10 and icse12 share one address, as do cbse10 and cbse12,
        // and every other button has its own.
        Button icse10 = findViewById(R.id.icse10);
        Button icse12 = findViewById(R.id.icse12);
        Button cbse10 = findViewById(R.id.cbse10);
        Button cbse12 = findViewById(R.id.cbse12);
        Button nda = findViewById(R.id.nda);
        Button mains = findViewById(R.id.mains);
        Button adv = findViewById(R.id.adv);
        Button gate = findViewById(R.id.gate);
        Button cat = findViewById(R.id.cat);
        Button clat = findViewById(R.id.clat);
        Button neet0 = findViewById(R.id.neet0);
        Button neet1 = findViewById(R.id.neet1);
        Button cfa = findViewById(R.id.cfa);
        icse10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The assignment must come before the call, because openResultsUrl takes the
                // address from the field rather than from a parameter.
                resultsUrl="https://results.cisce.org/";
                openResultsUrl();
            }
        });
        icse12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://results.cisce.org/";
                openResultsUrl();
            }
        });
        cbse10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="http://cbseresults.nic.in/cbseresults_cms/Public/Home.aspx";
                openResultsUrl();
            }
        });
        cbse12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="http://cbseresults.nic.in/cbseresults_cms/Public/Home.aspx";
                openResultsUrl();
            }
        });
        nda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://www.upsc.gov.in/examinations/National%20Defence%20Academy%20and%20Naval%20Academy%20Examination%20%28II%29%2C%202019";
                openResultsUrl();
            }
        });
        mains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="http://ntaresults.nic.in/resultservices/JEEMain-January-2020-auth";
                openResultsUrl();
            }
        });
        adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://jeeadv.ac.in/";
                openResultsUrl();
            }
        });
        gate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://appsgate.iitd.ac.in/";
                openResultsUrl();
            }
        });
        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="http://ntaresults.nic.in/";
                openResultsUrl();
            }
        });
        clat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://consortiumofnlus.ac.in/clat-2020/";
                openResultsUrl();
            }
        });
        neet0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://ntaneet.nic.in/ntaneet/Result/ResultNEET_1.html/";
                openResultsUrl();
            }
        });
        neet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://nbe.edu.in/";
                openResultsUrl();
            }
        });
        cfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultsUrl="https://www.cfainstitute.org/en/programs/cfa/exam/results-info";
                openResultsUrl();
            }
        });
    }
    /**
     * Uri.parse does not validate the address. ACTION_VIEW on an http or https Uri lets Android
     * pick a browser or other handler, and startActivity throws ActivityNotFoundException when no
     * installed app can handle it.
     */
    public void openResultsUrl(){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(resultsUrl));
        startActivity(i);
        // The toast is shown after startActivity returns, so it appears as the outside app opens.
        Toast.makeText(this, "initialization by Student Plus", Toast.LENGTH_SHORT).show();
    }
}
