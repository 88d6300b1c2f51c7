/*
 * Shows a live camera preview, passes its frames to a barcode detector and displays a status line.
 * onCreate binds the views, gives the action button to ScanResultClickListener and sets the status
 * text from the camera permission. onResume builds a new detector and camera source every time. It
 * registers a surface callback that receives this activity, and installs ScanResultListener as the
 * detector's processor. onPause releases the camera source, which is why onResume has to rebuild
 * it. The helper classes are constructed with this activity, and its fields are public.
 */
package solnolix.innovations.studentplus;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.actions.ScanResultClickListener;
import app.actions.CameraSurfaceCallback;
import app.actions.ScanResultListener;

public class ScannedBarcodeActivity extends AppCompatActivity {

    public TextView barcodeValueText;
    public SurfaceView cameraPreview;
    public String barcodeValue = "";
    public Button actionButton;

    public BarcodeDetector scanner;
    public CameraSource cameraSource;

    public boolean emailScanned = false;
    public int scanIntervalMs = 1000;

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always opens ToolsPlus after
        // BackPressHandler.handle runs, rather than just finishing this screen.
        BackPressHandler.handle();
        Intent intent = new Intent(getApplicationContext(),ToolsPlus.class);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scanned_barcode);

        findViewById(R.id.Home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Dashboard.class);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_upwards,R.anim.trans_downwards);
            }
        });

        barcodeValueText = findViewById(R.id.txtBarcodeValue);
        cameraPreview = findViewById(R.id.surfaceView);
        actionButton = findViewById(R.id.btnAction);
        TextView title = findViewById(R.id.title);
        actionButton.setOnClickListener(new ScanResultClickListener(this,title));
        // The status is set only here, so a permission change made while the activity stays alive
        // is not reflected until the activity is created again.
        updateScanStatus();
    }

    @Override
    public void onPause() {
        // cameraSource is always non-null here, because the activity lifecycle runs onResume
        // before every onPause.
        super.onPause();
        // stop the camera and release the detector used by its frame processor
        cameraSource.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new detector is built on each resume to pair with the new camera source below, since
        // the old pair was released in onPause.
        scanner = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        // camera source with a 1920x1080 preview feeding the barcode detector
        cameraSource = new CameraSource.Builder(this, scanner).setRequestedPreviewSize(1920, 1080).setAutoFocusEnabled(true).build();

        // The callback receives this activity so it can reach cameraSource when the preview
        // surface is created or destroyed.
        cameraPreview.getHolder().addCallback(new CameraSurfaceCallback(this));

        // hand detection results to this activity
        ScanResultListener resultListener = new ScanResultListener(this);
        scanner.setProcessor(resultListener);
    }

    /**
     * Shows red "Scanning..." text when camera permission is granted, otherwise a grey hint
     * telling the user to relaunch.
     */
    public void updateScanStatus() {
        // Only checks the permission, using checkCallingOrSelfPermission; nothing here asks the
        // user for it.
        String status;
        TextView textView = findViewById(R.id.txtBarcodeValue);
        if (getApplicationContext().checkCallingOrSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            textView.setTextColor(Color.RED);
            status = "Scanning...";
        }
        else {
            textView.setTextColor(Color.parseColor("#E9E9E9"));
            status = "Black Screen?\nGo back and launch again.";
        }
        textView.setText(status);
    }
}
