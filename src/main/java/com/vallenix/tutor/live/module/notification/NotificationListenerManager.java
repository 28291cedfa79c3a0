/*
 * Relays notification events from the listener service to observers and offers helpers for
 * notification listener access. The service binds itself weakly when created. Posted and removed
 * notifications are wrapped with action 0 or 1 and sent to every observer. cancelAllNotifications
 * acts through the bound service while it is still alive. Static helpers check whether this
 * package is an enabled listener and open the system screen for granting that access.
 */
package com.vallenix.tutor.live.module.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;

import java.lang.ref.WeakReference;
import java.util.Observable;

/**
 * 通知监听管理器。
 */

public class NotificationListenerManager extends Observable implements NotificationListener {

    private static NotificationListenerManager instance;

    /**
     * Weak, so the manager never keeps a destroyed service alive; unbind clears it.
     */
    private WeakReference<LiveNotificationListenerService> listenerRef;

    private NotificationListenerManager() { }

    public static NotificationListenerManager getInstance() {
        if (instance == null) {
            synchronized (NotificationListenerManager.class) {
                if (instance == null) {
                    instance = new NotificationListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定监听服务。
     */
    public void bindListenerService(LiveNotificationListenerService listener) {
        // A new service instance replaces the earlier reference.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * 解除监听服务绑定。
     */
    public void unbindListenerService() {
        if (listenerRef != null) {
            listenerRef.clear();
        }
    }

    /**
     * 通知消息推送通知。
     */
    public void notifyNotificationPosted(StatusBarNotification sbn) {
        // Observable notifies only after setChanged, so each notify call needs it or observers
        // receive nothing.
        setChanged();
        notifyObservers(new StatusBarNotificationWrapper(sbn, 0));
    }

    /**
     * 通知消息移除通知。
     */
    public void notifyNotificationRemoved(StatusBarNotification sbn) {
        setChanged();
        notifyObservers(new StatusBarNotificationWrapper(sbn, 1));
    }

    /**
     * 取消当前所有通知。
     */
    public void cancelAllNotifications() {
        // Does nothing once the bound service has been unbound or collected.
        LiveNotificationListenerService listener = listenerRef.get();
        if (listener != null) {
            listener.cancelAllNotifications();
        }
    }

    public void requestListenerRebind() {
        // Without listener access there is nothing to rebind.
        if (!isListenerEnabled()) {
            return;
        }

        // From Android O a rebind can be requested from the framework; older versions start the
        // service directly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationListenerService.requestRebind(new ComponentName(getAppContext(), LiveNotificationListenerService.class));
        } else {
            getAppContext().startService(new Intent(getAppContext(), LiveNotificationListenerService.class));
        }
    }

    static void openListenerSettings() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // NEW_TASK is required because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Skips the start when no activity handles the settings action, since startActivity would
        // throw in that case.
        if (intent.resolveActivity(getAppContext().getPackageManager()) != null) {
            getAppContext().startActivity(intent);
        }
    }

    static boolean isListenerEnabled() {
        String pkgName = getAppContext().getPackageName();
        // The secure setting lists enabled listener components as flattened names joined by
        // colons, e.g. pkg/.ServiceA:other/.ServiceB.
        final String flat = Settings.Secure.getString(getAppContext().getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed give null and are skipped; a match on the package
                // name alone is enough.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // An empty or missing setting means no listener is enabled for this package.
        return false;
    }

    private static Context getAppContext() {
        return LiveAndroid.getApplication().getApplicationContext();
    }

}
