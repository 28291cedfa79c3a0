/*
 * Builds the START_UPDATE_CLIENT broadcast with no extras, or wraps an existing intent without
 * checking its action.
 */
package com.vallenix.android.common.broadcast.intent;

import android.content.Intent;

import com.vallenix.android.common.broadcast.BroadcastIntent;
import com.vallenix.android.common.constant.FbBroadcastConst;

public class StartUpdateClientIntent extends BroadcastIntent {

	public StartUpdateClientIntent(Intent intent) {
		super(intent);
	}

	public StartUpdateClientIntent() {
		super(FbBroadcastConst.START_UPDATE_CLIENT);
	}

}
