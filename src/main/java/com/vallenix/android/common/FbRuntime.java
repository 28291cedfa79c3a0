/*
 * Tracks the current activity and a Handler, and uses them for UI reactions: posting runnables,
 * throttled toasts, login redirects on auth errors, and the client update flow. The update flow
 * starts in checkClientUpdate, during the day and at most about once a day, and goes through
 * CheckClientUpdateApi, which stores version info and may call showClientUpdateNotification.
 * updateClient or forceUpdateClient later open the download URL and broadcast a
 * StartUpdateClientIntent. Check and notification times live in FbPrefStore; toast and
 * auth-failure times live in fields of the single instance that FbApplication.initRuntime creates.
 */
package com.vallenix.android.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.broadcast.intent.StartUpdateClientIntent;
import com.vallenix.android.common.constant.FbConstHelper;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.dataSource.FbDataSource;
import com.vallenix.android.common.exception.HttpStatusException;
import com.vallenix.android.common.singleton.FbSingletonFactory;
import com.vallenix.android.common.util.FbActivityUtils;
import com.vallenix.android.common.util.HttpUtils;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.NotificationUtils;
import com.vallenix.android.common.util.UIUtils;

import java.util.Calendar;

public abstract class FbRuntime {
	/**
	 * Null means no current activity, which turns off postRunnable and foreground toasts.
	 */
	private FbActivity currentActivity;
	/**
	 * Time of the last throttled auth-failure message; zero lets the first failure through.
	 */
	private long lastAuthFailed = 0;
	/**
	 * Shared by every toast overload, so any toast blocks all others for TOAST_INTERVAL
	 * milliseconds.
	 */
	private long lastTimeToast;

	private static final long TOAST_INTERVAL = 2000;

	public static FbRuntime me;

	public static FbRuntime getInstance() {
		if (me == null) {
			synchronized (FbRuntime.class) {
				if (me == null) {
					FbApplication.getInstance().initRuntime();
				}
			}
		}
		return me;
	}

	/**
	 * Replaced on each setCurrentActivity call and null while no activity is set, so posts then
	 * return false.
	 */
	private Handler uiHandler;

	public void setCurrentActivity(FbActivity activity) {
		currentActivity = activity;
		if (activity != null) {
			// new Handler() binds to the calling thread's Looper, so posts reach the UI thread
			// only when this runs on the main thread.
			uiHandler = new Handler();
		} else {
			uiHandler = null;
		}
	}

	public FbActivity getCurrentActivity() {
		return currentActivity;
	}

	public boolean isCurrentlyForeground() {
		return currentActivity != null && !currentActivity.isPaused();
	}

	/**
	 * 判断当前Activity是否为homeActivity
	 */
	public boolean isInHomeActivity() {
		FbActivity activity = getCurrentActivity();
		return activity != null
			&& FbAppConfig.getInstance().getHomeActivityClass()
				.isInstance(activity);
	}

	public boolean postRunnable(Runnable r) {
		if (uiHandler != null) {
			uiHandler.post(r);
			return true;
		}
		return false;
	}

	public boolean postRunnableDelayed(Runnable r, long delay) {
		if (uiHandler != null) {
			uiHandler.postDelayed(r, delay);
			return true;
		}
		return false;
	}

	public abstract boolean isUserLogin();

	public abstract String getLoginUserIdentity();

	public void updateClient() {
		VersionInfo versionInfo = getDataSource().getPrefStore()
			.getVersionInfo();
		// Without stored version info nothing happens: no browser and no broadcast.
		if (versionInfo != null) {
			FbActivityUtils.openBrowser(getCurrentActivity(), versionInfo.getUrl());
			LocalBroadcastManager.getInstance(getApp())
				.sendBroadcast(
					new StartUpdateClientIntent().getWrappedIntent());
		}
	}

	public void forceUpdateClient(String clientUrl) {
		FbActivityUtils.openBrowser(getCurrentActivity(), clientUrl);
		// Clearing the stored version info makes the next daytime checkClientUpdate send a request
		// whatever the last check time.
		getDataSource().getPrefStore().setVersionInfo(null);
		LocalBroadcastManager.getInstance(getApp()).sendBroadcast(
			new StartUpdateClientIntent().getWrappedIntent());
	}

	/**
	 * 检查客户端版本是否更新
	 */
	public void checkClientUpdate() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Only hours 9 to 22 qualify: 08:30 gives hour 8 and is skipped, while 22:59 gives 22 and
		// passes.
		if (hour > 8 && hour < 23) {
			long currentTime = System.currentTimeMillis();
			// Example: a check 25 hours ago gives 90,000,000 ms, above 86,400,000, so a request
			// goes out; 20 hours gives 72,000,000 and none does unless version info is missing.
			long lastCheckTime = getDataSource().getPrefStore()
				.getLastTimeCheckClientUpdate();
			VersionInfo versionInfo = getDataSource().getPrefStore()
				.getVersionInfo();
			// 超过一天未检查或无版本信息时重新检查
			if (currentTime - lastCheckTime > 86400000L
				|| versionInfo == null) {
				// CheckClientUpdateApi records the check time and version info and decides on
				// broadcasts and the notification.
				new CheckClientUpdateApi(this).call(null);
			}
		}
	}

	public void showClientUpdateNotification() {
		long currentTime = System.currentTimeMillis();
		// Example: last shown 11 days ago gives 950,400,000 ms, over 864,000,000, so it shows
		// again; at 9 days it is skipped.
		long lastShowTime = getDataSource().getPrefStore()
			.getLastTimeShowUpdateNotification();
		// 十天内只提示一次
		if (currentTime - lastShowTime > 864000000L) {
			VersionInfo versionInfo = getDataSource().getPrefStore()
				.getVersionInfo();
			if (versionInfo != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(versionInfo.getUrl()));
				String text = getString(FbConstHelper.getUIConst()
					.notificationTextNewVersion(versionInfo.isSupported()));
				// FbApplication.onBroadcast cancels notification id 1 when an update starts.
				NotificationUtils.showNotification(getApp(),
					1,
					new Intent[] { intent },
					FbConstHelper.getUIConst().getDefaultNotificationTitle(),
					text);
				// The time is recorded only when a notification was actually shown, so missing
				// version info does not start the ten-day wait.
				getDataSource().getPrefStore()
					.setLastTimeShowUpdateNotification(currentTime);
			}
		}
	}

	public abstract void stopLockScreenService();

	public abstract void startLockScreenService();

	public abstract void stopNotifyService();

	public abstract void startNotifyService();

	public void onNetworkStateChanged() {
		// Refreshes DeviceConfig's cached network state before anything reads it.
		DeviceConfig.getInstance().initNetworkInfo();
		if (getInstance().isUserLogin()) {
			checkClientUpdate();
		}
	}

	public void onNetworkNotAvailable() {
		toast(R.string.network_not_available, false);
	}

	public void onRequestTimeout() {
		toast(R.string.tip_load_failed_network_error, false);
	}

	public void onHttpStatusCodeError(HttpStatusException e, boolean isPost) {
		int statusCode = e.getStatusCode();
		// 401 and 403 are handled only for non-POST requests; a POST with these codes gets no
		// toast, logout or redirect.
		if (statusCode == 401 || statusCode == 403) {
			if (!isPost) {
				// No auth toast while the login activity is current; logout and redirect still
				// happen.
				if (!FbAppConfig.getInstance().getLoginActivityClass()
					.isInstance(currentActivity)) {
					L.e(this, "authentication failed: " + statusCode);
					toast(R.string.authentication_failed, false);

					long now = System.currentTimeMillis();
					// lastAuthFailed lets this detailed log entry and toast through at most once
					// per 2000 ms.
					if (now - lastAuthFailed > 2000L) {
						lastAuthFailed = now;
						L.e(this, "authentication failed: " + statusCode
							+ "/" + HttpUtils.getCookieNames());
						toast(R.string.authentication_failed, false);
					}
				}

				// Every non-POST 401 or 403 logs the user out and opens the login activity, even
				// when it is already showing.
				FbSingletonFactory.getInstance().getUserLogic().logout();

				Intent intent = new Intent(getApp(),
					FbAppConfig.getInstance().getLoginActivityClass());
				FbActivity activity = currentActivity;
				// Without a current activity, the application context starts the login screen,
				// which needs FLAG_ACTIVITY_NEW_TASK.
				if (activity != null) {
					activity.startActivity(intent);
				} else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApp().startActivity(intent);
				}
			}
		} else if (statusCode >= 500 && statusCode < 600) {
			// Any 5xx code, for example 503, maps to the server error toast.
			toast(R.string.tip_load_failed_server_error, false);
		} else {
			// Other codes, for example 404, show the numeric code only when isNotOnline is true;
			// otherwise the generic network error appears.
			if (FbAppConfig.getInstance().isNotOnline()) {
				toast(String.format(getString(R.string.network_error_with_status_code),
					statusCode), false);
			} else {
				toast(R.string.tip_load_failed_network_error, false);
			}
		}
	}

	private void toast(String msg) {
		// 仅在前台且处于主线程时弹出
		if (isCurrentlyForeground()
			&& Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			long current = System.currentTimeMillis();
			// A toast within 2000 ms of the last shown one is dropped, not queued: 1500 ms after a
			// toast nothing appears.
			if (current - lastTimeToast > TOAST_INTERVAL) {
				UIUtils.toast(msg);
				lastTimeToast = current;
			}
		}
	}

	private void toast(String msg, boolean isLong) {
		// 仅在前台且处于主线程时弹出
		if (isCurrentlyForeground()
			&& Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			long current = System.currentTimeMillis();
			// Same throttle as the one-argument overload, sharing lastTimeToast.
			if (current - lastTimeToast > TOAST_INTERVAL) {
				UIUtils.toast(msg, isLong);
				lastTimeToast = current;
			}
		}
	}

	private void toast(int id) {
		toast(getString(id));
	}

	private void toast(int id, boolean isLong) {
		toast(getString(id), isLong);
	}

	private String getString(int id) {
		return getApp().getString(id);
	}

	private FbApplication getApp() {
		return FbApplication.getInstance();
	}

	public abstract String generateSignByUrl(String url, boolean isPost);

	/**
	 * Package-private so CheckClientUpdateApi can reach the pref store through the runtime it
	 * holds.
	 */
	final FbDataSource getDataSource() {
		return FbDataSource.getInstance();
	}
}
