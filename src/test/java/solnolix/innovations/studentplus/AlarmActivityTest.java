/*
 * Drives AlarmActivity under Robolectric through its own buttons and time picker. Each test then
 * checks the resulting status text, snackbar, database rows, history list, scheduled AlarmManager
 * alarms or posted notification. Helpers open the picker, set a time and press its positive
 * button. They idle the main looper after clicks so that posted work such as dialogs and snackbars
 * has run before the assertions read any output. title rebuilds the status text expected for a
 * given hour and minute.
 */
package solnolix.innovations.studentplus;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    private static AlarmActivity start() {
        // setup takes the activity through create, start and resume, so its views and listeners
        // exist.
        return Robolectric.buildActivity(AlarmActivity.class).setup().get();
    }

    private static TimePickerDialog openPicker(AlarmActivity activity) {
        activity.findViewById(R.id.button_timepicker).performClick();
        // The dialog is shown by work posted to the main looper, so the looper must idle before
        // the latest dialog can be read.
        shadowOf(getMainLooper()).idle();
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlarmActivity activity, int hour, int minute) {
        TimePickerDialog dialog = openPicker(activity);
        dialog.updateTime(hour, minute);
        // Pressing the positive button delivers the picked time to the activity as a real user
        // confirmation would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String title(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // The time uses the SHORT style in the default locale, so the expected text matches the
        // device format, for example a 12- or 24-hour clock.
        return "Alarm set for: " + DateFormat.getTimeInstance(DateFormat.SHORT).format(c.getTime());
    }

    private static String status(AlarmActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private static String snackbar(AlarmActivity activity) {
        // The snackbar is attached above the content, so its text view is looked up from the decor
        // view by the Material library's id.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static List<String> listed(AlarmActivity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> items = new ArrayList<>();
        // A list with no adapter yet counts as empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    private static List<String> stored(AlarmActivity activity) {
        List<String> titles = new ArrayList<>();
        // The activity's dbHelper is queried directly, so this checks the stored rows regardless
        // of what the list shows.
        try (Cursor c = activity.dbHelper.getReadableDatabase().rawQuery("SELECT TITLE FROM alarm_table", null)) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private static ShadowAlarmManager alarms(AlarmActivity activity) {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    // The alarm is at hour:minute:00 and is the next one after now.
    private static void assertNext(ScheduledAlarm alarm, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger must fall after one second before now and at most 24 hours ahead, which is
        // the next occurrence of that wall-clock time.
        assertTrue(alarm.getTriggerAtMs() > now - 1000 && alarm.getTriggerAtMs() <= now + 86_400_000L);
    }

    @Test
    public void timePickerShowsCurrentTime() {
        AlarmActivity activity = start();
        Calendar before = Calendar.getInstance();
        ShadowTimePickerDialog dialog = shadowOf(openPicker(activity));
        Calendar after = Calendar.getInstance();
        int shown = dialog.getHourOfDay() * 60 + dialog.getMinute();
        int from = before.get(Calendar.HOUR_OF_DAY) * 60 + before.get(Calendar.MINUTE);
        int to = after.get(Calendar.HOUR_OF_DAY) * 60 + after.get(Calendar.MINUTE);
        // The clock may pass a minute boundary while the dialog opens, so either reading is
        // accepted: 9:59 before and 10:00 after allow 599 or 600.
        assertTrue(shown == from || shown == to);
    }

    @Test
    public void settingTimesStoresListsAndSchedulesOneExactAlarm() {
        AlarmActivity activity = start();
        pick(activity, 7, 30);
        assertEquals(title(7, 30), status(activity));
        assertEquals("Alarm list updated", snackbar(activity));
        List<ScheduledAlarm> scheduled = alarms(activity).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        // RTC_WAKEUP fires on wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A window length of 0 means an exact alarm.
        assertEquals(0, alarm.getWindowLengthMs());
        assertNext(alarm, 7, 30);
        // The alarm's operation is a broadcast PendingIntent whose intent targets AlertReceiver.
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(AlertReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A time already passed today (this very minute) goes to tomorrow and replaces the first.
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), minute = now.get(Calendar.MINUTE);
        // Second 0 of the current minute has already come, so this time must be scheduled for
        // tomorrow.
        pick(activity, hour, minute);
        scheduled = alarms(activity).getScheduledAlarms();
        // Still one alarm: a new pick replaces the scheduled one instead of adding another.
        assertEquals(1, scheduled.size());
        assertNext(scheduled.get(0), hour, minute);
        // More than 23 hours ahead confirms that the alarm moved to tomorrow and not to the
        // current moment.
        assertTrue(scheduled.get(0).getTriggerAtMs() > System.currentTimeMillis() + 23 * 3_600_000L);
        List<String> titles = List.of(title(7, 30), title(hour, minute));
        // The replaced alarm is still kept in the history, in the order the times were picked.
        assertEquals(titles, stored(activity));
        assertEquals(titles, listed(activity));
        assertEquals(title(hour, minute), status(activity));
    }

    @Test
    public void cancelRemovesScheduledAlarm() {
        AlarmActivity activity = start();
        pick(activity, 7, 30);
        // The cancel button acts at once, so no looper idle is needed before checking.
        activity.findViewById(R.id.button_cancel).performClick();
        assertTrue(alarms(activity).getScheduledAlarms().isEmpty());
        assertEquals("Alarm canceled", status(activity));
    }

    @Test
    public void clearHistoryEmptiesTableAndList() {
        AlarmActivity activity = start();
        pick(activity, 7, 30);
        View clear = activity.findViewById(R.id.clearhistory);
        clear.performClick();
        // Idling lets the clearing and its snackbar run before the table and the list are read.
        shadowOf(getMainLooper()).idle();
        assertTrue(stored(activity).isEmpty());
        assertTrue(listed(activity).isEmpty());
        assertEquals("'Often Alarms' deleted successfully.", snackbar(activity));
        // A second clear on an already empty table must report that there is nothing to delete.
        clear.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("No alarm history", snackbar(activity));
    }

    @Test
    public void firedAlarmPostsStudyReminder() {
        AlarmActivity activity = start();
        ShadowAlarmManager alarms = alarms(activity);
        for (int hour : new int[] {7, 8}) {
            pick(activity, hour, 30);
            // Firing the one scheduled alarm sends its broadcast to AlertReceiver, which posts the
            // reminder.
            alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
            shadowOf(getMainLooper()).idle();
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both reminders use notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("channelID", notification.getChannelId());
        assertEquals("Student Plus > Study Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Notification: STUDY TIME is NOW.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher_foreground, notification.getSmallIcon().getResId());
        // The channel is created with high importance, so the reminder can appear as a heads-up.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("channelID").getImportance());
        // A second reminder replaces the first.
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void reopenedScreenListsStoredAlarms() {
        pick(start(), 7, 30);
        // A fresh instance must rebuild the list and status from the database, since it shares no
        // views with the first one.
        AlarmActivity again = start();
        assertEquals(List.of(title(7, 30)), listed(again));
        assertEquals(title(7, 30), status(again));
    }

    @Test
    public void homeOpensDashboardAndBackOpensToolsPlus() {
        AlarmActivity activity = start();
        activity.findViewById(R.id.Home).performClick();
        // getNextStartedActivity returns started intents in order, first the Home click and then
        // the Back press.
        assertEquals(Dashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(ToolsPlus.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
