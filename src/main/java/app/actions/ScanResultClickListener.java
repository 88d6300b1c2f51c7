/*
 * Acts on a tap of the scan-result control of the barcode screen. Nothing happens until a barcode
 * value exists. A valid URL that did not come from an email scan is opened with an ACTION_VIEW
 * intent, and anything else gets a dialog showing the scanned text with Copy and Cancel. Copy puts
 * the result view's text on the system clipboard as plain text.
 */
package app.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import solnolix.innovations.studentplus.ScannedBarcodeActivity;

public class ScanResultClickListener implements View.OnClickListener{

    public final ScannedBarcodeActivity activity;
    public final TextView resultView;

    @Override
    public void onClick(View view) {
        // An empty barcodeValue means no scan has completed yet, so the tap is ignored.
        if ((activity.barcodeValue.length() > 0)) {
            // Only link results are opened directly. After an email result, the copy dialog is
            // shown instead.
            if (URLUtil.isValidUrl(resultView.getText().toString()) && !activity.emailScanned) {
                // The system resolves which app handles the parsed URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.barcodeValue)));
                Toast.makeText(activity, "Opening...", Toast.LENGTH_SHORT).show();

            } else {
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                                // The clip's label is only a description; the content that gets
                                // pasted is the result view's text.
                                ClipData textToCopy = ClipData.newPlainText("label",
                                        resultView.getText().toString());

                                clipboardManager.setPrimaryClip(textToCopy);

                                Toast.makeText(activity, "Data Copied", Toast.LENGTH_SHORT).show();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The scanned text goes into the message so the user sees what Copy will place on
                // the clipboard.
                String messageString = "Select a operation\nScanned Text: "
                        + resultView.getText().toString();
                builder.setMessage(messageString);
                builder.setPositiveButton("Copy", clickListener);
                builder.setNegativeButton("Cancel", clickListener);

                builder.show();

            }
        }
    }

    public ScanResultClickListener(ScannedBarcodeActivity activity, TextView resultView) {
        this.activity = activity;
        this.resultView = resultView;
    }
}
