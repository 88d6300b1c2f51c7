/*
 * Wipes every row of alarm_table when its view is clicked and reports the result in a Snackbar on
 * RL0. On success it also empties the list view and has the activity refresh its alarm list; a
 * count of zero shows a no-history message instead.
 */
package app.actions;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.snackbar.Snackbar;

import solnolix.innovations.studentplus.AlarmActivity;
import solnolix.innovations.studentplus.R;

public class AlarmDeleteListener implements View.OnClickListener {

    public final AlarmActivity activity;

    public AlarmDeleteListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null where clause makes SQLite delete all rows, and the return value is the number
        // removed.
        Integer delete = activity.dbHelper.getWritableDatabase().delete("alarm_table", null, null);
        if (delete > 0) {
            Snackbar.make(activity.findViewById(R.id.RL0), "'Often Alarms' deleted successfully.", Snackbar.LENGTH_SHORT).show();
            ListView listView = activity.findViewById(R.id.list);
            listView.setAdapter(null);
            activity.refreshAlarmList();
        } else {
            View viewById;
            String printF;
            if (delete == 0) {
                viewById = activity.findViewById(R.id.RL0);
                printF = "No alarm history";
            } else {
                viewById = activity.findViewById(R.id.RL0);
                printF = "Device Error, Feedback Recommended";
            }
            Snackbar.make(viewById, printF, Snackbar.LENGTH_SHORT).show();
        }
    }
}
