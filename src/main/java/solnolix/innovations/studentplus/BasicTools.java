/*
 * Shows a tools menu whose four cards open Calc, BaseConverter, ResistanceCode and UnitConverter,
 * while the Home button opens Dashboard. Each move uses the same slide animation. Back clears
 * SessionManager and also goes to Dashboard. The suggestion button hands a prefilled feedback
 * message to an email app that the user picks from a system chooser.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

public class BasicTools extends AppCompatActivity {

    /**
     * The super method is not called, so this activity stays on the stack beneath the Dashboard it
     * starts.
     */
    @Override
    public void onBackPressed() {
        SessionManager.clear();
        startActivity(new Intent(BasicTools.this, Dashboard.class));
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basictool);
        Button nav = findViewById(R.id.Home);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BasicTools.this,Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        CardView calc = findViewById(R.id.Ccalc);
        calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this card shows a Toast, raised just before Calc is started.
                Toast.makeText(BasicTools.this,"Processing",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(BasicTools.this,Calc.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        CardView baseCv = findViewById(R.id.Cbase);
        baseCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BasicTools.this,BaseConverter.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        CardView Cresistance = findViewById(R.id.Cresistance);
        Cresistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BasicTools.this,ResistanceCode.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        CardView Cunit = findViewById(R.id.Cunit);
        Cunit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BasicTools.this,UnitConverter.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });

        Button SuggestBtn = findViewById(R.id.SuggestBtn);
        SuggestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback(BasicTools.this);
            }
        });
    }
    /**
     * Builds an ACTION_SEND intent carrying four recipient addresses, a fixed subject and a body
     * template of labelled blank fields for the user to fill in. The message/rfc822 type narrows
     * the chooser to apps that accept that type, and the chooser asks the user to pick one each
     * time. The Toast is raised right after the chooser is started.
     */
    public static void sendFeedback(BasicTools context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,new String[]{"feedback@mailer.example", "developer.one@mailer.example", "developer.two@mailer.example", "developer.three@mailer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (Student Plus Application)");
        intent.putExtra(Intent.EXTRA_TEXT, "Name: \n" +
                "\n" +
                "Contact No.: \n" +
                "\n" +
                "Issue: \n" +
                "\n" +
                "Device Model Name: \n" +
                "\n" +
                "What you like about the app: \n" +
                "\n" +
                "Other query: \n" +
                "\n" +
                "\n" +
                "\n" +
                "------------ FEEDBACK ------------");
        intent.setType("message/rfc822");
        context.startActivity(Intent.createChooser(intent, "SELECT GMAIL APPLICATION:"));
        Toast.makeText(context,"-- SELECT GMAIL APPLICATION --", Toast.LENGTH_LONG).show();
    }
}
