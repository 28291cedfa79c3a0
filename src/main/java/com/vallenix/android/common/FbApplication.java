/*
 * Base Application that keeps a static reference to itself and, for the life of the process,
 * listens for local broadcasts through an AppBroadcastReceiver whose actions subclasses can extend
 * in initBroadcastFilter. Subclasses build the config, runtime, data source and singleton factory
 * in the init hooks; FbAppConfig.getInstance and FbRuntime.getInstance call their hooks lazily. A
 * start.update.client broadcast clears the new-version notification.
 */
package com.vallenix.android.common;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.broadcast.BroadcastConfig;

public abstract class FbApplication extends Application implements
	BroadcastConfig.BroadcastCallback {
	private static FbApplication me;
	private BroadcastReceiver appScopeReceiver;

	public static FbApplication getInstance() {
		return me;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 注册全局广播接收器
		appScopeReceiver = new AppBroadcastReceiver(FbApplication.this);
		IntentFilter intentFilter = new IntentFilter();
		initBroadcastFilter(intentFilter);
		LocalBroadcastManager.getInstance(this).registerReceiver(
			appScopeReceiver, intentFilter);

		// me is set only after super.onCreate and receiver registration, so getInstance returns
		// null until this point, including inside initBroadcastFilter.
		me = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
			appScopeReceiver);
	}

	public abstract void initDataSource();

	public abstract void initAppConfig();

	public abstract void initRuntime();

	public abstract void initSingletonFactory();

	/**
	 * An override that skips super loses the start.update.client action, and the update
	 * notification is then no longer cleared.
	 */
	protected void initBroadcastFilter(IntentFilter intentFilter) {
		intentFilter.addAction("start.update.client");
	}

	@Override
	public void onBroadcast(Intent intent) {
		// Id 1 is the id showClientUpdateNotification posts with, so this removes exactly that
		// notification.
		if (intent.getAction().equals("start.update.client")) {
			NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// 取消新版本通知
			mNotifyManager.cancel(1);
		}
	}
}
