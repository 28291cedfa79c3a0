/*
 * Subclasses implement onDateChange. register builds a filter for the date, time and time-zone
 * actions, registers with the activity and adds a lifecycle observer that unregisters on destroy.
 * registeredContext records the single context in use and doubles as the registered flag.
 * onReceive checks the action again and ignores any other intent.
 */
package com.vallenix.tutor.live.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tells its owner when the system date or clock changes (the day rolls over, the user sets the
 * time, or the time zone changes), passing the current time in milliseconds. It is registered for
 * one activity and unregisters itself when that activity is destroyed.
 */
public abstract class DateChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * This is non-null exactly while registered; register uses it to refuse a second registration,
     * and unregister uses it to skip a repeated call.
     */
    private Context registeredContext;

    public abstract void onDateChange(long date);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_DATE_CHANGED.equals(action)
                || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            // The time is read when the broadcast arrives, so the value passed is the wall clock
            // after the change.
            onDateChange(System.currentTimeMillis());
        }
    }

    /**
     * Registers with the activity's context; a second call while registered does nothing.
     */
    public void register(FragmentActivity activity) {
        if (activity == null || registeredContext != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        activity.registerReceiver(this, filter);
        // This is set only after registerReceiver returns, so a throwing registration leaves the
        // receiver marked as unregistered.
        registeredContext = activity;
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself first so the destroyed activity's lifecycle no
                    // longer holds it.
                    source.getLifecycle().removeObserver(this);
                    unregister();
                }
            }
        });
    }

    public void unregister() {
        if (registeredContext == null) {
            return;
        }
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver not
        // registered with that context; catching it lets unregister finish when the registration
        // has already ended.
        try {
            registeredContext.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered.
        }
        // This is cleared even when unregistering threw, so a later register call can register
        // again.
        registeredContext = null;
    }
}
