package com.bramenia.tutor.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.vallenix.tutor.app.util.ActivityUtils;
import com.bramenia.tutor.viewmodel.Event;
import com.zensazo.tutor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells the user that the checks run when home shows failed, and lets them retry the checks or
 * skip them and go on with the launch.
 */
public class LaunchErrorHandler {

    /**
     * An event already handled, or an activity no longer active, shows nothing.
     */
    public static void handle(Activity activity, Event<?> event, Function0<Unit> retry, Function0<Unit> skip) {
        if (event == null || event.getContentIfNotHandled() == null || !ActivityUtils.isActive(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tutor_launch_error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.tutor_launch_retry, (dialog, which) -> retry.invoke())
                .setNegativeButton(R.string.tutor_launch_skip, (dialog, which) -> skip.invoke())
                .show();
    }
}
