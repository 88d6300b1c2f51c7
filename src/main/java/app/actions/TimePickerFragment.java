package app.actions;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;

import a.j.a.c_2;

public class TimePickerFragment extends c_2 {
    @Override
    public Dialog V(Bundle savedInstanceState){
        Calendar c=Calendar.getInstance();
        int hour=c.get(Calendar.HOUR_OF_DAY);
        int minute=c.get(Calendar.MINUTE);
        // Whatever g() returns must implement TimePickerDialog.OnTimeSetListener, or this cast
        // throws ClassCastException.
        return new TimePickerDialog(
                g(),
                (TimePickerDialog.OnTimeSetListener)g(),
                hour,
                minute,
                DateFormat.is24HourFormat(g())
        );
    }
}
