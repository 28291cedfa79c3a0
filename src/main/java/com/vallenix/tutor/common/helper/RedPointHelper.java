/*
 * Lazily created singleton, registered as "redPoint" with its base helper, that schedules a badge
 * refresh one second later, and only while the app is active.
 */
package com.vallenix.tutor.common.helper;

import android.content.Context;
import android.os.Handler;

import unnamed.AppStatus;
import unnamed.BaseHelper;
import unnamed.DataStore;
import unnamed.RedPointRefreshRunnable;

public final class RedPointHelper extends BaseHelper {
    private static RedPointHelper instance;
    public DataStore store;

    private RedPointHelper() {
        super("redPoint");
    }

    public static RedPointHelper getInstance() {
        if (instance == null) {
            instance = new RedPointHelper();
        }
        return instance;
    }

    public final void refresh(Context context) {
        if (AppStatus.isActive()) {
            // new Handler() binds to the calling thread's Looper, so refresh must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new RedPointRefreshRunnable(this, context), 1000);
        }
    }
}
