/*
 * Builds the KILL_ACTIVITY broadcast with an activity name in the ACTIVITY extra, which receivers
 * read back through getActivityName.
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbArgumentConst;
import com.vallenix.android.common.constant.FbBroadcastConst;

public class KillActivityIntent extends BroadcastIntent {
	public static final String ALL = "all";

	public KillActivityIntent(Intent intent) {
		super(intent);
	}

	public KillActivityIntent(String activityName) {
		super(FbBroadcastConst.KILL_ACTIVITY);
		getWrappedIntent().putExtra(FbArgumentConst.ACTIVITY, activityName);
	}

	public KillActivityIntent(Class<? extends FbActivity> activity) {
		// Only the simple class name is stored, so two activities with the same simple name in
		// different packages produce the same value.
		this(activity.getSimpleName());
	}

	public String getActivityName() {
		return getWrappedIntent().getStringExtra(FbArgumentConst.ACTIVITY);
	}

}
