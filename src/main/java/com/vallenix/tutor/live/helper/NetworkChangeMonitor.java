/*
 * Watches connectivity broadcasts for an Activity and forwards each availability change to a
 * NetworkChangeListener. On the first broadcast that finds a mobile network, it shows a confirm
 * dialog whose buttons report continue or pause. startNetworkMonitor registers a receiver,
 * replacing any earlier one. That receiver stays registered on the Activity until
 * stopNetworkMonitor unregisters it and dismisses the dialog.
 */
package com.vallenix.tutor.live.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NetworkChangeMonitor {

    private Activity activity;
    private BroadcastReceiver receiver;
    private Dialog dialog;
    private NetworkChangeListener listener;
    /**
     * Set once and never cleared in this class, so the mobile warning is tried at most once per
     * monitor.
     */
    private boolean mobileWarningShown;

    public NetworkChangeMonitor(Activity activity, NetworkChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startNetworkMonitor(boolean hasBegan) {
        // Unregistering first keeps repeated starts from leaving several receivers registered and
        // firing duplicate callbacks.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean available = NetworkHelper2.isNetworkAvailable(context);
                if (listener != null) {
                    listener.onNetworkChanged(available);
                }
                // hasBegan is captured from the start call and picks the dialog text.
                if (!mobileWarningShown && NetworkHelper2.isMobile(context)) {
                    showMobileDialog(hasBegan);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        activity.registerReceiver(receiver, filter);
    }

    public void stopNetworkMonitor() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Clearing the field lets a second stop skip unregistering, which Android rejects with
            // IllegalArgumentException for a receiver that is not registered.
            receiver = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showMobileDialog(boolean hasBegan) {
        // Marked before the finishing check, so a warning skipped for a closing Activity is not
        // retried on later broadcasts.
        mobileWarningShown = true;
        if (dialog == null) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (listener != null) {
                listener.onMobileWarningShown();
            }
            String message = hasBegan ? "你现在正在使用移动网络，是否继续播放？" : "切换到移动网络上课";
            // Built as not cancelable, so a back press cannot close it without a button choice.
            dialog = DialogHelper.createConfirmDialog((Context) activity)
                    .setDescription(message).setCancelable(false)
                    .setPositiveButton("继续播放", false, new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialog) {
                            // Dismissing before notifying means the listener runs with the dialog
                            // already closed; the pause button below does the same.
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onContinuePlay();
                            }
                            return Unit.INSTANCE;
                        }
                    }).setNegativeButton("暂不播放", false, new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialog) {
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onPausePlay();
                            }
                            return Unit.INSTANCE;
                        }
                    }).create();
        }
        dialog.show();

    }

    /**
     * Empty default methods let subclasses override only the callbacks they need.
     */
    abstract public static class NetworkChangeListener {

        public void onMobileWarningShown() {

        }

        public void onNetworkChanged(boolean connected) {

        }

        public void onContinuePlay() {

        }

        public void onPausePlay() {

        }
    }
}
