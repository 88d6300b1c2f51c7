/*
 * Shows a set of tool cards that each start another screen or show a notice, plus a Home button, a
 * Suggest button and a back press that lead to the dashboard or to a feedback email. sendFeedback
 * is static and takes the activity as a parameter, building the mail intent and starting a chooser
 * for it through that activity.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

public class ToolsPlus extends AppCompatActivity {

    /**
     * Prefills the subject and a form of blank fields for the user to complete, sets the
     * message/rfc822 type so the chooser offers mail apps, and shows a toast alongside the
     * chooser.
     */
    public static void sendFeedback(ToolsPlus plus) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // One recipient per array element, as the mail apps read EXTRA_EMAIL.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appteam.example", "dev.one@appteam.example", "dev.two@appteam.example", "dev.three@appteam.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Student Plus Application)");
        intent.putExtra(Intent.EXTRA_TEXT, "Name: \n\n" + "Contact No.: \n\n" + "Issue: \n\n" + "Device Model Name: \n\n" + "What you like about the app: \n\n" + "Other query: \n\n\n\n" + "------------ FEEDBACK ------------");
        intent.setType("message/rfc822");
        plus.startActivity(Intent.createChooser(intent, "SELECT GMAIL APPLICATION:"));
        Toast.makeText(plus, "-- SELECT GMAIL APPLICATION --", Toast.LENGTH_LONG).show();
    }

    /**
     * Each card is wired after setContentView, and every screen started here uses the same
     * animation pair.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolsplus);

        CardView NotepadCardView = findViewById(R.id.CNotepad);
        NotepadCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ToolsPlus.this, Notepad.class);
                ToolsPlus.this.startActivity(intent);
                ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

            }
        });
        CardView QrBarcodeCardView = findViewById(R.id.CQr);
        QrBarcodeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown before the scanner screen starts.
                Toast.makeText(ToolsPlus.this, "processing...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ToolsPlus.this, ScannedBarcodeActivity.class);
                ToolsPlus.this.startActivity(intent);
                ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

            }
        });
        CardView AlarmCardView = findViewById(R.id.CAlarm);
        AlarmCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ToolsPlus.this, AlarmActivity.class);
                ToolsPlus.this.startActivity(intent);
                ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

            }
        });
        CardView ConnectCardView = findViewById(R.id.CConnect);
        ConnectCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tasks card opens nothing; it only shows a short snackbar anchored to RL0.
                Snackbar.make(findViewById(R.id.RL0), "'My Tasks' feature coming soon", Snackbar.LENGTH_SHORT).show();
            }
        });
        CardView PaintCardView = findViewById(R.id.CPaint);
        PaintCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ToolsPlus.this, DrawInk.class);
                ToolsPlus.this.startActivity(intent);
                ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);

            }
        });


        // Home starts the dashboard without the SessionManager.refresh() call that the back press
        // makes.
        Button Home = findViewById(R.id.Home);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToolsPlus.this, Dashboard.class);
                ToolsPlus.this.startActivity(intent);
                ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        Button Suggest = findViewById(R.id.SuggestBtn);
        Suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is passed in so the static method can start the chooser and
                // show its toast.
                ToolsPlus.sendFeedback(ToolsPlus.this);
            }
        });

    }

    /**
     * Back calls SessionManager.refresh() and starts the dashboard; super is not called, so the
     * system's default back action does not run for this screen.
     */
    @Override
    public void onBackPressed() {
        SessionManager.refresh();

        Intent intent = new Intent(ToolsPlus.this, Dashboard.class);
        ToolsPlus.this.startActivity(intent);
        ToolsPlus.this.overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }
}
