/*
 * Wraps a Context and, on Android O or later, registers a high-importance notification channel
 * with the id "channelID" when it is constructed. Older versions get no channel, since channels
 * only exist from Android O.
 */
package app.actions;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationChannelHelper extends ContextWrapper {

    public NotificationManager notificationManager;

    public NotificationChannelHelper(Context ctx) {
        super(ctx);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "channelID", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            getManager().createNotificationChannel(notificationChannel);
        }
    }

    private NotificationManager getManager() {
        // Fetches the system NotificationManager once and caches it in the field for later calls.
        if(notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }
}
