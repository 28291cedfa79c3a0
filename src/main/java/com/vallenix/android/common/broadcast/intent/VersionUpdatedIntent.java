/*
 * Creates a bare version-info broadcast or wraps an existing intent; neither constructor adds
 * extras or checks the action.
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbBroadcastConst;

/**
 * Carries only the UPDATE_VERSION_INFO action; ForceUpdatedIntent uses FORCE_UPDATE.
 */
public class VersionUpdatedIntent extends BroadcastIntent {

	public VersionUpdatedIntent(Intent intent) {
		super(intent);
	}

	public VersionUpdatedIntent() {
		super(FbBroadcastConst.UPDATE_VERSION_INFO);
	}

}
