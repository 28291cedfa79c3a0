/*
 * Runtime state around the foreground activity: activities register through setCurrentActivity,
 * which also creates the Handler that postRunnable and postRunnableDelayed use. Network failures
 * and HTTP status errors are turned into toasts, and authentication failures also log the user out
 * and open the login activity. A toast is shown only when the current activity is set and not
 * paused, the caller is on the main thread, and more than TOAST_INTERVAL ms have passed since the
 * last shown toast; otherwise it is dropped. A subclass assigns me and supplies login state, URL
 * signing and service control.
 */
package com.vallenix.android.tutorcommon;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.dataSource.FbDataSource;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.singleton.FbSingletonFactory;
import com.vallenix.android.tutorcommon.util.HttpUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;

public abstract class FbRuntime {
    /**
     * Minimum gap in ms between toasts; a toast within this gap is dropped, not queued.
     */
    private static final long TOAST_INTERVAL = 2000;

    /**
     * Assigned by subclass code; getInstance returns null until then.
     */
    public static FbRuntime me;

    private Handler uiHandler;
    private FbActivity currentActivity;

    /**
     * Starts at 0, so the first failure always passes the 2000 ms check.
     */
    private long lastAuthFailed = 0;
    /**
     * Starts at 0, so the first toast always passes the interval check.
     */
    private long lastTimeToast;

    public static FbRuntime getInstance() {
        return me;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a looper thread.
     * Passing null drops the handler, and posts return false until an activity is set again.
     */
    public void setCurrentActivity(FbActivity activity) {
        currentActivity = activity;
        if (currentActivity != null) {
            uiHandler = new Handler();
        } else {
            uiHandler = null;
        }
    }

    public FbActivity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isCurrentlyForeground() {
        // The paused state comes from FbActivity.isPaused.
        return currentActivity != null && !currentActivity.isPaused();
    }

    public boolean postRunnable(Runnable runnable) {
        // When no activity is registered, the runnable is not posted, and false is returned.
        if (uiHandler != null) {
            uiHandler.post(runnable);
            return true;
        } else {
            return false;
        }
    }

    public boolean postRunnableDelayed(Runnable runnable, long delayMillis) {
        if (uiHandler != null) {
            uiHandler.postDelayed(runnable, delayMillis);
            return true;
        } else {
            return false;
        }
    }

    public abstract boolean isUserLogin();
    public abstract String getLoginUserIdentity();

    public abstract String generateSignByUrl(String url, boolean isPost);


    public void onNetworkNotAvailable() {
        toast(R.string.tutor_network_not_available, false);
    }

    public void onRequestTimeout() {
        toast(R.string.tutor_tip_load_failed_network_error, false);
    }

    /**
     * For 401/403, unless told to ignore them, this logs the user out and opens the login
     * activity, from the application when no activity is current. 5xx codes give a server-error
     * toast. Other codes show the raw status only when isNotOnline is true.
     */
    public void onHttpStatusCodeError(HttpStatusException e, boolean ignoreAuthFaild) {
        int code = e.getStatusCode();
        // lastAuthFailed changes only when more than 2000 ms have passed since the last recorded
        // failure; failures at 5000 and 6500 ms update it only once.
        if (code == 401 || code == 403) {
            if (!ignoreAuthFaild) {
                if (!FbAppConfig.getInstance().getLoginActivityClass().isInstance(currentActivity)) {
                    toast(R.string.tutor_authentication_failed, false);

                    long now = System.currentTimeMillis();
                    if (now - lastAuthFailed > 2000) {
                        lastAuthFailed = now;
                        StringBuilder logBuilder = new StringBuilder();
                        logBuilder.append("authentication failed: ");
                        logBuilder.append(code);
                        logBuilder.append("/");
                        logBuilder.append(HttpUtils.getCookieNames());

                        toast(R.string.tutor_authentication_failed, false);
                    }
                }
                // Runs for every non-ignored 401 or 403, even when the login activity is already
                // current.
                FbSingletonFactory.getInstance().getUserLogic().logout();
                Intent intent = new Intent(getApp(), FbAppConfig.getInstance().getLoginActivityClass());
                FbActivity activity = currentActivity;
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    // Starting an activity from the application context rather than an activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApp().startActivity(intent);
                }
            }
        } else if (code >= 500 && code < 600) {
            toast(R.string.tutor_tip_load_failed_server_error, false);
        } else {
            // Any other code, e.g. 404, is formatted into the message when isNotOnline is true;
            // otherwise a generic network error is shown.
            if (FbAppConfig.getInstance().isNotOnline()) {
                toast(String.format(getString(R.string.tutor_network_error_with_status_code), code), false);
            } else {
                toast(R.string.tutor_tip_load_failed_network_error, false);
            }
        }
    }

    private void toast(String text) {
        // Checks for the main thread by comparing thread ids, so calls from background threads are
        // dropped.
        if (isCurrentlyForeground() && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            long now = System.currentTimeMillis();
            if (now - lastTimeToast > TOAST_INTERVAL) {
                UIUtils.toast(text);
                lastTimeToast = now;
            }
        }
    }

    private void toast(String text, boolean isLongDuration) {
        if (isCurrentlyForeground() && Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            long now = System.currentTimeMillis();
            if (now - lastTimeToast > TOAST_INTERVAL) {
                // The isLongDuration flag only selects the duration passed to UIUtils; the checks
                // match the one-argument form.
                UIUtils.toast(text, isLongDuration);
                lastTimeToast = now;
            }
        }
    }

    private void toast(int resId) {
        toast(getString(resId));
    }

    private void toast(int resId, boolean isLongDuration) {
        toast(getString(resId), isLongDuration);

    }


    /**
     * Resolves through the application, so it works even with no current activity.
     */
    private String getString(int resId) {
        return getApp().getString(resId);
    }

    private Application getApp() {
        return FbApplication.getInstance();
    }

    private FbDataSource getDataSource() {
        return FbDataSource.getInstance();
    }

    public abstract void startNotifyService();
    public abstract void stopNotifyService();
    public abstract void startLockScreenService();
    public abstract void stopLockScreenService();
}
