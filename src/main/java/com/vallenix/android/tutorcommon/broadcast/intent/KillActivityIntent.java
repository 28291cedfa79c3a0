/*
 * Builds a KILL_ACTIVITY broadcast whose ACTIVITY extra names the target, and reads that name back
 * from a received intent.
 */
package com.vallenix.android.tutorcommon.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.broadcast.BroadcastIntent;
import com.vallenix.android.tutorcommon.constant.FbArgumentConst;

public class KillActivityIntent extends BroadcastIntent {
    /**
     * A value that can be passed to the String constructor in place of a class name.
     */
    public static final String ALL = "all";

    public KillActivityIntent(Intent intent) {
        super(intent);
    }

    public KillActivityIntent(String activityName) {
        super(KILL_ACTIVITY);
        getWrappedIntent().putExtra(FbArgumentConst.ACTIVITY, activityName);
    }

    /**
     * Uses the simple name, so com.a.MainActivity becomes "MainActivity", and same-named classes
     * in different packages give equal names.
     */
    public KillActivityIntent(Class<? extends FbActivity> activityClazz) {
        this(activityClazz.getSimpleName());
    }

    public String getActivityName() {
        return getWrappedIntent().getStringExtra(FbArgumentConst.ACTIVITY);
    }
}
