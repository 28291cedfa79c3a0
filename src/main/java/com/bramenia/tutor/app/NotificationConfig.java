/*
 * Supplies push notification settings. Tapping a notification opens HomeActivity with the URIs as
 * a String array under "uri", the same extra shape UriNavigatorFactory builds with a single URL.
 */
package com.bramenia.tutor.app;

import android.content.Intent;

import com.vallenix.tutor.app.b.NotificationConfigProvider;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.activity.HomeActivity;
import com.zensazo.tutor.R;

public class NotificationConfig {

    static NotificationConfigProvider.Config createNotificationConfig() {
        return new NotificationConfigProvider.Config() {
            @Override
            public Intent buildIntent(String[] uris) {
                // Built from the application context, and no intent flags are set here.
                Intent intent = new Intent(ApplicationHelper.getContext(), HomeActivity.class);
                intent.putExtra("uri", uris);
                return intent;
            }

            @Override
            public int getLargeIconResId() {
                return R.drawable.tutor_ic_launcher;
            }

            @Override
            public int getAccentColor() {
                return R.drawable.tutor_icon_push;
            }
        };
    }
}
