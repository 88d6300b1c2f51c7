/*
 * Builds a time-picker dialog preset to the current local hour and minute, with the 12- or 24-hour
 * clock taken from the device setting. The chosen time goes straight to the host activity, which
 * serves as the dialog's listener.
 */
package app.actions;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import androidx.fragment.app.DialogFragment;

public class TimePickerFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Calendar c=Calendar.getInstance();
        int hour=c.get(Calendar.HOUR_OF_DAY);
        int minute=c.get(Calendar.MINUTE);
        // Whatever getActivity() returns must implement TimePickerDialog.OnTimeSetListener, or this cast
        // throws ClassCastException.
        return new TimePickerDialog(
                getActivity(),
                (TimePickerDialog.OnTimeSetListener)getActivity(),
                hour,
                minute,
                DateFormat.is24HourFormat(getActivity())
        );
    }
}
