/*
 * Passes every intent it receives to the FbApplication given at construction;
 * FbApplication.onCreate registers it with LocalBroadcastManager for the actions its filter lists.
 */
package com.vallenix.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 将应用内本地广播转交给FbApplication处理
class AppBroadcastReceiver extends BroadcastReceiver {

	final FbApplication application;

	AppBroadcastReceiver(FbApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		application.onBroadcast(intent);
	}
}
