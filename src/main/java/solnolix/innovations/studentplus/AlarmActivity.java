/*
 * Screen for setting one exact wake-up alarm that broadcasts to AlertReceiver, with a text history
 * of set alarms kept in the SQLite table alarm_table. When onTimeSet receives a time, it stores a
 * status line in that table, reloads the list and status view, and schedules the alarm. Scheduling
 * and cancelling both build the receiver intent with request code 1, so a new alarm replaces the
 * pending one and cancel removes whichever is pending. onCreate must assign statusView and
 * dbHelper before refreshAlarmList runs.
 */
package solnolix.innovations.studentplus;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.AlarmDbHelper;
import app.actions.AlarmDeleteListener;
import app.actions.TimePickerFragment;

import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmActivity extends AppCompatActivity implements
        TimePickerDialog.OnTimeSetListener {
    /**
     * Replaced with the formatted alarm text on each onTimeSet.
     */
    public String alarmStatusText = "No Alarms are Activated.";
    public TextView statusView;

    public AlarmDbHelper dbHelper;


    /**
     * Loads every TITLE in the order the query returns them, shows them in the list, and puts the
     * last returned title into statusView.
     */
    public void refreshAlarmList() {
        ListView listViewList = findViewById(R.id.list);
        List<String> alarms = new ArrayList<String>();
        SQLiteDatabase dbList = dbHelper.getWritableDatabase();
        Cursor cursor = dbList.rawQuery("Select TITLE FROM alarm_table", null);
        // On an empty table isAfterLast is true, so the list keeps whatever adapter it already
        // had.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                String alarm = cursor.getString(0);
                alarms.add(alarm);
                listViewList.setAdapter(new ArrayAdapter<>(this,
                        android.R.layout.simple_list_item_1,
                        alarms));
            } while (cursor.moveToNext());
        }
        // On an empty table moveToLast fails and the status text is left unchanged.
        if (cursor.moveToLast()) {
            cursor.moveToLast();
            statusView.setText(cursor.getString(0));

        }
        cursor.close();
    }

    @SuppressLint("SetTextI18n")
    public static void cancelAlarm(AlarmActivity alarmActivity) {
        Intent intent = new Intent(alarmActivity, AlertReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(alarmActivity, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) alarmActivity.getSystemService(ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
        // The text changes even if no alarm was pending.
        alarmActivity.statusView.setText("Alarm canceled");
    }

    @Override
    public void onBackPressed() {
        SessionManager.update();
        startActivity(new Intent(AlarmActivity.this, ToolsPlus.class));
        overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        statusView = findViewById(R.id.textView);
        dbHelper = new AlarmDbHelper(this);
        // Runs only after statusView and dbHelper are set, because it uses both.
        refreshAlarmList();
        Button clearHistory = findViewById(R.id.clearhistory);
        clearHistory.setOnClickListener(new AlarmDeleteListener(this));
        ListView listViewList = findViewById(R.id.list);
        // While a finger is down the parent may not intercept, so the list can scroll inside a
        // scrolling parent; the list then handles the event itself, and the listener reports it as
        // consumed.
        listViewList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });
        Button cancelAlarm = findViewById(R.id.button_cancel);
        cancelAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlarm(AlarmActivity.this);
            }
        });
        Button timePicker = findViewById(R.id.button_timepicker);
        timePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragment timePicker = new TimePickerFragment();
                timePicker.show(getSupportFragmentManager(), "time picker");
            }
        });
        Button home = findViewById(R.id.Home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AlarmActivity.this, Dashboard.class));
                overridePendingTransition(R.anim.trans_upwards, R.anim.trans_downwards);
            }
        });
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from the current date and time, so only the hour and minute are replaced and the
        // seconds are zeroed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);


        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        // E.g. picking 7:05 gives text like "Alarm set for: 7:05 AM", with the exact form
        // depending on the locale.
        alarmStatusText = "Alarm set for: " + timeFormat.format(calendar.getTime());
        if (alarmStatusText != "No Alarms are Activated.") {
            ContentValues contentValues = new ContentValues();
            SQLiteDatabase dbAlarm = dbHelper.getWritableDatabase();
            contentValues.put("TITLE", alarmStatusText);

            // insert returns -1 on failure, so result is true only when a row was added.
            boolean result = dbAlarm.insert("alarm_table", null, contentValues) != -1;
            if (result == true) {
                Snackbar.make(findViewById(R.id.RL0), "Alarm list updated", Snackbar.LENGTH_SHORT).show();
                // The refresh sets the status from the table, but statusView is set again right
                // after to this alarm's text, whatever the insert result.
                refreshAlarmList();
            } else {
                Snackbar.make(findViewById(R.id.RL0), "Alarm list updation failed", Snackbar.LENGTH_SHORT).show();
            }
        }
        statusView.setText(alarmStatusText);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        // A time already passed today moves to tomorrow, e.g. picking 07:00 at 09:30 schedules
        // 07:00 the next day.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        // RTC_WAKEUP fires at wall-clock time and wakes the device; this one-shot alarm does not
        // repeat.
        alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                alarmIntent);
    }
}
