/*
 * Turns a one-shot error event into a non-cancelable confirm dialog. Each of its two buttons
 * dismisses the dialog, then calls the retry or skip callback.
 */
package com.bramenia.tutor.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.tutor.viewmodel.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a failed app launch (the launch requests of the home screen) in a dialog that offers to
 * retry the launch or to skip it and go on with what is there.
 */
public class LaunchErrorHandler {

    private LaunchErrorHandler() {
    }

    /**
     * The event's content is the error (a Throwable or a message); an event already handled, or a
     * finishing activity, shows nothing.
     */
    public static void handle(Activity activity, Event<?> event, final Function0<Unit> onRetry,
                              final Function0<Unit> onSkip) {
        if (activity == null || activity.isFinishing() || event == null) {
            return;
        }
        // A null result shows nothing, which covers an event whose content was already taken.
        Object error = event.getContentIfNotHandled();
        if (error == null) {
            return;
        }
        // Errors that are not Throwables are shown through toString. A Throwable without a
        // message, or an empty message, falls back to the fixed network-error text below.
        String message = error instanceof Throwable ? ((Throwable) error).getMessage() : error.toString();
        new ConfirmDialog(activity)
                .setTitle("加载失败", Gravity.CENTER)
                .setDescription(message == null || message.isEmpty() ? "网络异常，请检查网络后重试" : message,
                        Gravity.CENTER, android.text.Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setPositiveButton("重试", false, (DialogInterface dialog) -> {
                    // Dismissing first means a retry that fails again can open a fresh dialog
                    // without this one still showing.
                    dialog.dismiss();
                    onRetry.invoke();
                    return Unit.INSTANCE;
                })
                .setNegativeButton("跳过", false, (DialogInterface dialog) -> {
                    dialog.dismiss();
                    onSkip.invoke();
                    return Unit.INSTANCE;
                })
                .setCancelable(false, dialog -> {
                })
                .show();
    }
}
