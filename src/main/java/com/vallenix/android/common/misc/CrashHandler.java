/*
 * Installs itself as the default uncaught-exception handler and decides how the process ends after
 * a crash on the main thread. Exceptions on other threads are only logged. Main-thread crashes
 * save a crash log in non-online configurations. Outside the home activity, the handler shows a
 * toast, schedules the home activity through AlarmManager and exits. On the home activity, it
 * shows a toast only when the app is in the foreground and then kills the process.
 */
package com.vallenix.android.common.misc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.FbApplication;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.R;
import com.vallenix.android.common.ui.FbToast;
import com.vallenix.android.common.util.ExceptionUtils;

/**
 * 全局未捕获异常处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler me;

	private CrashHandler() {
	}

	/**
	 * Lazily creates the single instance; init must also be called before the handler is
	 * registered.
	 */
	public static CrashHandler getInstance() {
		if (me == null) {
			synchronized (CrashHandler.class) {
				if (me == null) {
					me = new CrashHandler();
				}
			}
		}

		return me;
	}

	public void init() {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(this.getClass().getSimpleName(), "", ex);
		final FbApplication instance = FbApplication.getInstance();
		// Only main-thread crashes reach the restart or exit logic.
		if (thread.getId() == Looper.getMainLooper().getThread().getId()) {
		    if (FbAppConfig.getInstance().isNotOnline()) {
                // 非线上环境下保存异常
	            ExceptionUtils.persistCrashLog(ex);
		    }

			// 不在首页时出现异常，直接重启应用
			if (!FbRuntime.getInstance().isInHomeActivity()) {
				// The toast gets its own thread and Looper because the main thread is busy running
				// this handler.
				new Thread() {
					@Override
					public void run() {
						Looper.prepare();
						FbToast.makeText(instance, R.string.application_error_restart, 1500).show();
						Looper.loop();
					}
				}.start();
				try {
					// Waiting 2000 ms lets the 1500 ms toast appear before the process exits.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
				// The alarm fires 10 ms later to relaunch the home activity after System.exit has
				// ended this process.
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10,
						PendingIntent.getActivity(FbApplication.getInstance().getBaseContext(), 0, new Intent(instance,
								FbAppConfig.getInstance().getHomeActivityClass()), 0));
				System.exit(2);
			} else {
				if (FbRuntime.getInstance().isCurrentlyForeground()) {
					new Thread() {
						@Override
						public void run() {
							Looper.prepare();
							FbToast.makeText(instance, R.string.application_error_exit, 1500)
									.show();
							Looper.loop();
						}
					}.start();

					// Waiting 3000 ms lets the exit toast show before the process is killed.
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
					}
				}
				Process.killProcess(Process.myPid());
				System.exit(1);
			}
		}
	}
}
