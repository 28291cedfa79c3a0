/*
 * Listener interface whose nested wrapper pairs a status bar notification with an action code.
 */
package com.vallenix.tutor.live.module.notification;

import android.service.notification.StatusBarNotification;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * 通知状态监听器。
 */

public interface NotificationListener {

    class StatusBarNotificationWrapper extends BaseData {
        public StatusBarNotification sbn;
        /**
         * 0 for posted and 1 for removed, as set by NotificationListenerManager.
         */
        public int action;

        public StatusBarNotificationWrapper (StatusBarNotification sbn, int action) {

            this.sbn = sbn;
            this.action = action;
        }
    }

}
