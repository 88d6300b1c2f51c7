/*
 * Ties the barcode camera to the lifetime of the activity's preview surface: once the surface
 * exists, the camera source is started into it, or camera permission is requested if not yet
 * granted, and when the surface goes away the camera source is stopped.
 */
package app.actions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import solnolix.innovations.studentplus.ScannedBarcodeActivity;

import java.io.IOException;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {

    public final ScannedBarcodeActivity activity;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.cameraSource.start(activity.cameraPreview.getHolder());
            } else {
                // The answer arrives in the activity's permission-result callback with request
                // code 201; nothing here retries the start.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 201);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        activity.cameraSource.stop();

    }

    public CameraSurfaceCallback(ScannedBarcodeActivity activity) {
        this.activity = activity;
    }
}
