/*
 * Listens for system broadcasts across the whole application and passes them to services obtained
 * from ServiceLocator. register() lazily creates one shared receiver with double-checked locking.
 * It then registers that receiver on the application context with a filter for connectivity
 * changes. onReceive dispatches on the action string: a connectivity change notifies the
 * connectivity service and then the environment service, and media mount and unmount events go to
 * the environment service.
 */
package com.vallenix.tutor.component.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;

public class GlobalBroadcastReceiver extends BroadcastReceiver {

    private static GlobalBroadcastReceiver instance;

    /**
     * Only the first call creates the shared instance; building the filter and registering run on
     * every call.
     */
    public static void register() {
        if (instance == null) {
            synchronized (GlobalBroadcastReceiver.class) {
                if (instance == null) {
                    instance = new GlobalBroadcastReceiver();
                }
            }
        }

        // receive action =====
        IntentFilter intentFilter = new IntentFilter();
        // 监听网络状态
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // register
        ApplicationHelper.getContext().registerReceiver(instance, intentFilter);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent or action is dropped here, because a switch on a null String would
        // throw NullPointerException.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();


        switch (action) {
            case Intent.ACTION_MEDIA_MOUNTED:
                onMediaMounted();
                break;
            case Intent.ACTION_MEDIA_UNMOUNTED:
                onMediaUnmounted();
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION: {
                onConnectivityChanged(context);
                break;
            }
        }
    }

    /**
     * The connectivity service is notified before the environment service, which also receives the
     * context for its network handling.
     */
    private void onConnectivityChanged(Context context) {
        ServiceLocator.getConnectivityService().onConnectivityChanged();
        ServiceLocator.getEnvironmentService().onNetworkChanged(context);
    }

    private void onMediaMounted() {
        ServiceLocator.getEnvironmentService().onMediaMounted();
    }

    private void onMediaUnmounted() {
        ServiceLocator.getEnvironmentService().onMediaUnmounted();
    }
}
