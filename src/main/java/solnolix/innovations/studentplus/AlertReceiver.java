/*
 * Handles the alarm broadcast by posting a fixed study-reminder notification on the channel
 * "channelID". It always uses notification id 1, so a later reminder replaces an earlier one
 * instead of stacking.
 */
package solnolix.innovations.studentplus;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.actions.NotificationChannelHelper;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationChannelHelper ncHelper = new NotificationChannelHelper(context);
        // On API 26 and later a channel with this ID must already exist, or the notification is
        // not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ncHelper.getApplicationContext(), "channelID");
        builder.setContentTitle("Student Plus > Study Reminder");
        builder.setContentText("Notification: STUDY TIME is NOW.");
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        // the manager is created on first use
        if (ncHelper.notificationManager == null) {
            ncHelper.notificationManager = (NotificationManager) ncHelper.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        ncHelper.notificationManager.notify(1, builder.build());
    }
}
