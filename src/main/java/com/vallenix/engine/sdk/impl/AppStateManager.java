/*
 * Turns Android activity start and stop events into app-level foreground and background
 * notifications by counting started activities. The constructor registers this object with the
 * Application, and the shared counter drives both the callbacks and isAppBackground.
 */
package com.vallenix.engine.sdk.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    private AppStateCallbacks callbacks;
    /**
     * Number of activities between their start and stop events; 0 means no activity is started.
     */
    private AtomicInteger activityStartNum = new AtomicInteger(0);

    AppStateManager(Application application, AppStateCallbacks callbacks) {
        this.callbacks = callbacks;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // getAndAdd returns the old value, so only the step from 0 to 1 reports foreground.
        if (activityStartNum.getAndAdd(1) == 0) {
            callbacks.onAppForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: two started activities give 2; stopping one gives 1 and stays quiet, and
        // stopping the other gives 0 and reports background.
        if (activityStartNum.decrementAndGet() == 0) {
            callbacks.onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    boolean isAppBackground() {
        return activityStartNum.get() == 0;
    }

    public interface AppStateCallbacks {
        void onAppForeground();

        void onAppBackground();
    }
}
