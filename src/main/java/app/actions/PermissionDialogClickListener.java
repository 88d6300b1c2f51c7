/*
 * Lets a button of a settings dialog ask for camera permission, whichever button was pressed. If
 * permission is not yet granted, the system request is made with code 3, and its answer reaches
 * the Settings activity's permission-result callback. If it is already granted, a Snackbar on the
 * given layout says so.
 */
package app.actions;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.Settings;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final Settings settings;
    public final RelativeLayout layout;

    public PermissionDialogClickListener(Settings context, RelativeLayout layout) {
        this.settings = context;
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (settings.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(settings,new String[]{Manifest.permission.CAMERA},
                    3);
        } else {
            Snackbar.make(layout, "Permissions already granted",
                    Snackbar.LENGTH_LONG).show();
        }
    }
}
