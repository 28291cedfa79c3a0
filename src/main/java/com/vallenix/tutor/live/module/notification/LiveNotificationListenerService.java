/*
 * System notification listener service that forwards its lifecycle and notification callbacks to
 * the NotificationListenerManager singleton. Creation binds the service so the manager can cancel
 * notifications through it, and destruction unbinds it. Each posted or removed notification is
 * republished to the manager's observers.
 */
package com.vallenix.tutor.live.module.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * 通知监听服务，将通知的发布和移除转给 NotificationListenerManager。
 */
public class LiveNotificationListenerService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationListenerManager.getInstance().bindListenerService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationListenerManager.getInstance().unbindListenerService();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NotificationListenerManager.getInstance().notifyNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationListenerManager.getInstance().notifyNotificationRemoved(sbn);
    }

}
