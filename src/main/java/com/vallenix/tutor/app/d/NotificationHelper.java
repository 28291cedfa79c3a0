/*
 * Posts notifications on the default channel, taking the title from NotificationTitles and the
 * intent, large icon and accent colour from NotificationConfigProvider, so a Config must be set
 * first. showUrlNotification builds the intent from a URL and hands it to showNotification.
 * cancelAll clears every notification the app has posted.
 */
package com.vallenix.tutor.app.d;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.vallenix.tutor.R;
import com.vallenix.tutor.app.b.NotificationConfigProvider;
import com.vallenix.tutor.app.helper.NotificationTitles;
import com.bramenia.android.common.util.NotificationChannelHelper;

import java.util.Collections;

public class NotificationHelper {
    public static void showUrlNotification(Context context, String content,
                                           String url, int requestCode) {
        Intent intent = new Intent(
                NotificationConfigProvider.getProvider().buildIntent(new String[]{url}));
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and closes
        // the activities above it, instead of starting a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        showNotification(context, content, intent, requestCode);
    }

    public static void showNotification(Context context, String content,
                                        Intent intent, int requestCode) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(
                R.string.tutor_notification_channel_id_default));

        int iconId = NotificationConfigProvider.getProvider().getLargeIconResId();
        int accentColor = NotificationConfigProvider.getProvider().getAccentColor();
        // setDefaults(-1) turns on all defaults (sound, vibration, lights); BigTextStyle shows the
        // full text when the notification is expanded.
        mBuilder.setContentTitle((CharSequence) NotificationTitles.getTitle())
                .setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId))
                .setColor(accentColor)
                .setDefaults(-1)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        // FLAG_UPDATE_CURRENT makes a later call with the same requestCode replace the extras of
        // the existing PendingIntent; requestCode is also handed to postNotification.
        PendingIntent pi = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);
        new NotificationChannelHelper(Collections.emptyList(), context).postNotification(
                requestCode, mBuilder.build());
    }

    public static void cancelAll(Context context) {
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // A SecurityException is swallowed so that logout still completes.
            try {
                manager.cancelAll();
            } catch (SecurityException ignore) {
            }
        }
    }
}
