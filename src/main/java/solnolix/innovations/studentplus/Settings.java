/*
 * A settings screen whose rows and buttons each open a dialog, start another activity, fire an
 * implicit intent or show a toast. The implicit intents target a store app or the browser, a share
 * chooser, a mail chooser and system settings. The Permissions row recomputes two label fields
 * from live permission checks on every click. It hands the dialog's Review button to
 * PermissionDialogClickListener along with the root layout. sendFeedbackEmail is static and takes
 * the activity, so the Suggest button in the updates dialog and the Feedback button share the same
 * email intent.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.actions.PermissionDialogClickListener;

public class Settings extends AppCompatActivity {
    /**
     * Both labels are reassigned on every Permissions click before the dialog reads them, so these
     * initial values are never shown.
     */
    public String internetPermissionLabel = "Internet Permission (✓)", cameraPermissionLabel = "Camera Permission (✓)";
    @Override
    public void onBackPressed() {
        // super is not called, so the back key always opens Dashboard after
        // BackPressHandler.handle runs.
        BackPressHandler.handle();
        Intent intent = new Intent(this,Dashboard.class);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        LinearLayout updates = findViewById(R.id.Updates);
        updates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One listener serves both dialog buttons and tells them apart by the which
                // argument.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                sendFeedbackEmail(Settings.this);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Close only dismisses the dialog; nothing else happens.
                                dialog.cancel();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setMessage("Expected Future Updates: " + "\n\n" + "-To-Do Tasks" + "\n" + "a simple task manager" + "\n\n" +
                        "-R-Calculator" + "\n" + "Scan real resistace and get ohms directly" + "\n\n" + "and many more(s)...");
                builder.setPositiveButton("Suggest", dialogClickListener);
                builder.setNegativeButton("Close", dialogClickListener);
                builder.show();
            }
        });

        LinearLayout acknowledgements = findViewById(R.id.Ack);
        acknowledgements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this,Libraries.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });
        LinearLayout rateUs = findViewById(R.id.RateUs);
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The market scheme opens an installed store app. If no activity handles it,
                    // ActivityNotFoundException is caught and the store's web page is opened
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+getPackageName())));
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                }
            }
        });

        Button about = findViewById(R.id.About);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this,StudyMaterials.class);
                // StudyMaterials receives the page to open under the URL extra.
                intent.putExtra("URL","https://app-team.example/");
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });

        Button goHome = findViewById(R.id.Home);
        goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this,Dashboard.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });

        Button share = findViewById(R.id.Share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                // Builds the share text with backtick, greater-than and asterisk markers that some
                // messaging apps render as formatting. The package name is inserted so the store
                // link points to this app's listing.
                String appLink = "```"+"Student Plus"+"```"+
                        "\n"+"```"+"a product by Bright Labs"+"```"+
                        "\n\n"+">"+"a perfect, required study partner for students"+
                        "\n\n"+"Official Link:"+"\n"+" https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()+
                        "\n"+"or search on play store as: \"Student Plus\""+
                        "\n\n"+"Developers:"+"\n"+"*Alex Morgan*"+"\n"+"*Sam Carter*"+"\n"+"*Jamie Lee*"+
                        "\n\n"+"- The Student Plus Team.";

                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Student Plus" + "\n" + "a product by Alex Morgan");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, appLink);

                // startActivity returns right away, so the toast on the next line shows while the
                // chooser is open.
                startActivity(Intent.createChooser(intent, "Share using:"));
                Toast.makeText(Settings.this, "-- Select an app to share --", Toast.LENGTH_LONG).show();

                Toast.makeText(Settings.this,"Please, Provide a Rating on Google Play store too",Toast.LENGTH_SHORT).show();
                Toast.makeText(Settings.this,"Please, Provide a Rating on Google Play store too",Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout storageUsed = findViewById(R.id.StorageUsed);
        storageUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle("Storage Used:");
                // The storage figure is fixed text in the message, not measured from the device.
                builder.setMessage("9.91 MB+, space of internal storage is used." + "\n\n" +
                        "To clear all data, follow:" + "\n" +
                        "Device Settings -> Apps ->" +"\n" +
                        "Clear Cache & Clear Data");

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(Settings.this,"Processing",Toast.LENGTH_SHORT).show();

                        // Opens the device's main settings screen rather than this app's detail
                        // page, which is why the message lists the steps to follow.
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                };
                builder.setPositiveButton("Device Settings", dialogClickListener);
                // A null listener makes Close simply dismiss the dialog.
                builder.setNegativeButton("Close", null);
                builder.show();

            }
        });

        LinearLayout privacyPolicy = findViewById(R.id.PrivacyPolicy);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://privacy-policy.example/home"));
                startActivity(intent);
                Toast.makeText(Settings.this,"processing",Toast.LENGTH_SHORT).show();
            }
        });

        LinearLayout permissions = findViewById(R.id.Permissions);
        permissions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network-state and internet checks both write internetPermissionLabel. The
                // internet check runs last, so its result is what the dialog shows. For example,
                // network state denied but internet granted gives "(✓)".
                int networkStatePermission = getApplicationContext().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
                int cameraPermission = getApplicationContext().checkCallingOrSelfPermission("android.permission.CAMERA");
                int internetPermission = getApplicationContext().checkCallingOrSelfPermission("android.permission.INTERNET");

                if(networkStatePermission != PackageManager.PERMISSION_GRANTED) {
                    internetPermissionLabel = "Internet Permission (x)";
                }else{
                    internetPermissionLabel = "Internet Permission (✓)";
                }

                if(cameraPermission != PackageManager.PERMISSION_GRANTED){
                    cameraPermissionLabel = "Camera Permission (x)";
                }
                else{
                    cameraPermissionLabel = "Camera Permission (✓)";
                }

                if(internetPermission != PackageManager.PERMISSION_GRANTED) {
                    internetPermissionLabel = "Internet Permission (x)";
                }else{
                    internetPermissionLabel = "Internet Permission (✓)";
                }


                // This root layout is passed to the Review listener along with the activity.
                RelativeLayout rl = findViewById(R.id.Rl0);

                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle("Permission Access:");
                builder.setMessage("\n"+
                        internetPermissionLabel + "\n" +
                        cameraPermissionLabel +
                        "\n\n" + "for more details:" + "\n" +
                        "Device Settings->Apps->Student Plus->Permissions");


                // Review is handled by PermissionDialogClickListener; Close only dismisses the
                // dialog.
                DialogInterface.OnClickListener dialogClickListener = new PermissionDialogClickListener(Settings.this,rl);
                builder.setPositiveButton("Review", dialogClickListener);
                builder.setNegativeButton("Close", null);
                builder.show();
            }
        });

        Button feedback = findViewById(R.id.Feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedbackEmail(Settings.this);
            }
        });

        LinearLayout community = findViewById(R.id.Community);
        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Settings.this,"SP Community is presently in BETA PHASE of development",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so that both the dialog listener and the Feedback button can call it with the
     * activity that starts the chooser and shows the toast.
     */
    public static void sendFeedbackEmail(Settings settings){
        Intent intent = new Intent(Intent.ACTION_SEND);

        // A fixed recipient list is put into the EXTRA_EMAIL array of the email intent.
        String[] gmailAddresses = {"feedback.team@mail.example",
                "developer.one@mail.example", "developer.two@mail.example", "developer.three@mail.example"};

        intent.putExtra(Intent.EXTRA_EMAIL,gmailAddresses);
        intent.putExtra(Intent.EXTRA_SUBJECT,"Feedback (Student Plus Application)");
        // A blank form body with labelled sections for the user to fill in before sending.
        intent.putExtra(Intent.EXTRA_TEXT,"Name: "+"\n\n"+
                "Contact No.: "+"\n\n"+
                "Issue: "+"\n\n"+
                "Device Model Name: "+
                "\n\n"+"What you like about the app: "+
                "\n\n"+"Other query: "+"\n\n\n\n"+"------------ FEEDBACK ------------");

        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        settings.startActivity(Intent.createChooser(intent, "SELECT GMAIL APPLICATION:"));
        // Shown just after the chooser starts, so it appears while the user is picking an app.
        Toast.makeText(settings, "-- SELECT GMAIL APPLICATION --", Toast.LENGTH_LONG).show();
    }
}
