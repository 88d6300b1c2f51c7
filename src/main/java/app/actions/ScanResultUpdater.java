package app.actions;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;

import solnolix.innovations.studentplus.R;

/**
 * Applies the first detected barcode to the scanner screen. It reads only the entry at index 0, so
 * the results must not be empty.
 */
public class ScanResultUpdater implements Runnable {

    public final SparseArray<Barcode> results;
    public final ScanResultListener listener;

    @Override
    public void run() {
        final Handler handler;
        // When the result carries an email, its address is shown directly as the scan result
        // and emailScanned is marked.
        if (results.valueAt(0).email != null) {
            // Cancels a pending reset from an earlier scan, so it cannot overwrite the address.
            listener.activity.barcodeValueText.getHandler().removeCallbacksAndMessages(listener.activity);
            listener.activity.barcodeValue = results.valueAt(0).email.address;
            listener.activity.barcodeValueText.setText(listener.activity.barcodeValue);
            listener.activity.emailScanned = true;
            listener.activity.actionButton.setText("...");
        } else {
            // Otherwise the display value is used, and emailScanned is cleared so the action button can
            // open a link.
            listener.activity.emailScanned = false;
            listener.activity.actionButton.setText("Proceed");
            listener.activity.barcodeValue = results.valueAt(0).displayValue;
            listener.activity.barcodeValueText.setText("Scanned Sucessfully");
            ((TextView) listener.activity.findViewById(R.id.title)).setText(listener.activity.barcodeValue);
            // Green marks a successful scan. After scanIntervalMs the status text goes back to red
            // "Scanning...".
            listener.activity.barcodeValueText.setTextColor(Color.parseColor("#00FF00"));
            // Posted with the activity as its token, so a later email scan can cancel it.
            handler = listener.activity.barcodeValueText.getHandler();
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    listener.activity.barcodeValueText.setText("Scanning...");
                    listener.activity.barcodeValueText.setTextColor(Color.parseColor("#FF0000"));
                }
            }, listener.activity, SystemClock.uptimeMillis() + listener.activity.scanIntervalMs);
        }
    }

    public ScanResultUpdater(ScanResultListener listener, SparseArray<Barcode> results) {
        this.listener = listener;
        this.results = results;
    }
}
