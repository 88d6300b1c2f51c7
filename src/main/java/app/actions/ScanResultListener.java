/*
 * Receives barcode detections from the vision detector and hands each non-empty batch to a
 * ScanResultUpdater. The updater is posted on the result text view, so it runs on the UI thread.
 */
package app.actions;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import solnolix.innovations.studentplus.ScannedBarcodeActivity;

public class ScanResultListener implements Detector.Processor<Barcode> {

    public final ScannedBarcodeActivity activity;

    public ScanResultListener(ScannedBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // Detections arrive on the detector's thread; the views are updated on the UI thread.
        final SparseArray<Barcode> items = detections.getDetectedItems();
        // Empty batches are dropped, so the updater can always read the first item.
        if (items.size() != 0) {
            activity.barcodeValueText.post(new ScanResultUpdater(this, items));
        }
    }
}
