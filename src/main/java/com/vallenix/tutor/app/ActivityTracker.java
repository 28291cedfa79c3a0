/*
 * Counts activity lifecycle callbacks in static counters and compares them to tell whether any
 * activity is started or resumed. A session begins on the first resume while none is active and
 * ends on the stop that brings the stopped count level with the started count. Starting a session
 * runs the single-login foreground check and ending it stops that polling; each also starts or
 * stops DailyKeyCollector once the agreement policy has been shown. Every resume also records
 * whether the resumed activity's class extends one of the allowed classes.
 */
package com.vallenix.tutor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vallenix.tutor.module.keydata.DailyKeyCollector;
import com.vallenix.tutor.module.singlelogin.SingleLoginManager;
import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.tutor.helper.AgreementManager;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.activity.BaseActivity;

/**
 * Application-wide activity lifecycle tracker.
 * Tracks global application state such as:
 * <ul>
 * <li>{@link #isAppInForeground()} whether the app is in the foreground</li>
 * <li>{@link #hasResumedActivity()} whether any activity is being used</li>
 * <li>{@link #isOnAllowedActivity()} whether the last resumed activity is in the allowed list</li>
 * </ul>
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Filled once when the class loads. The second entry comes from ServiceLocator and may be
     * null, which the lookup loop skips.
     */
    private static final Class<?>[] allowedActivityClasses = {
            BaseActivity.class,
            ServiceLocator.getPlaybackConfig().getActivityClass()
    };

    /**
     * The counters only grow, so state comes from their differences: started 3 and stopped 2 means
     * one activity is still visible.
     */
    private static int startedCount;
    private static int stoppedCount;
    private static int resumedCount;
    private static int pausedCount;
    /**
     * Keeps onSessionStart and onSessionEnd to one call per transition.
     */
    private static boolean sessionActive;
    private static boolean onAllowedActivity;

    public static boolean isAppInForeground() {
        return startedCount > stoppedCount;
    }

    public static boolean hasResumedActivity() {
        return resumedCount > pausedCount;
    }

    public static boolean isOnAllowedActivity() {
        return onAllowedActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount += 1;
        if (!sessionActive && hasResumedActivity()) {
            sessionActive = true;
            onSessionStart(activity);
        }
        updateAllowedActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount += 1;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount += 1;
        // When moving between activities, the next one is started before the previous one is
        // stopped, so the counts stay apart and no session ends. Example: started 2 and stopped 1,
        // then a stop makes 2 and 2, which ends the session.
        if (sessionActive && !isAppInForeground()) {
            sessionActive = false;
            onSessionEnd(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    protected void onSessionStart(Activity ctx) {
        SingleLoginManager.checkOnForeground();
        if (new AgreementManager().isPolicyShown()) {
            DailyKeyCollector.start();
        }
    }

    protected void onSessionEnd(Activity ctx) {
        SingleLoginManager.stopPolling();
        if (new AgreementManager().isPolicyShown()) {
            DailyKeyCollector.stop();
        }
    }

    private static void updateAllowedActivity(Activity activity) {
        Class<?> activityClass = activity.getClass();

        // Reset first so a class matching no entry leaves false; isAssignableFrom also accepts
        // subclasses of a listed class.
        onAllowedActivity = false;
        for (Class<?> allowedActivityClass : allowedActivityClasses) {
            if (allowedActivityClass != null && allowedActivityClass.isAssignableFrom(activityClass)) {
                onAllowedActivity = true;
                break;
            }
        }
    }
}
