/*
 * Follows a context's ContextWrapper chain to the activity underneath, if there is one, and
 * reports whether that activity is neither finishing nor destroyed.
 */
package com.vallenix.tutor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks whether an Activity can still show windows (dialogs, loading masks).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * True when the context is, or wraps, an activity that is still active. A context that is no
     * activity (the application) has no window to lose, so it counts as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        Context current = context;
        // An Activity is itself a ContextWrapper, so a theme wrapper around an activity reaches it
        // after one getBaseContext step.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return isActive((Activity) current);
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // Stops at a wrapper that is its own base, which would otherwise loop forever; a null
            // base ends the loop too, since null is not a ContextWrapper.
            if (base == current) {
                break;
            }
            current = base;
        }
        return true;
    }
}
