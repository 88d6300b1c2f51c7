package app.actions;

import solnolix.innovations.studentplus.ScannedBarcodeActivity;

/**
 * Holds the scanner screen, so that result updates can reach its views and fields.
 */
public class ScanResultListener implements b.c.a.a.m.b_2.a_2<b.c.a.a.m.d.a_2> {

    public final ScannedBarcodeActivity activity;

    public ScanResultListener(ScannedBarcodeActivity activity) {
        this.activity = activity;
    }
}
