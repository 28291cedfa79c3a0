/*
 * Process-wide handler for uncaught exceptions, installed as the default by init. Every crash is
 * logged; crashes on other threads get nothing more. For a crash on the main thread it persists
 * the crash log when the config is not online. Outside the home activity it then shows a restart
 * toast, schedules the home activity through AlarmManager and exits. Inside it, it shows an exit
 * toast only when in the foreground, then kills the process.
 */
package com.vallenix.android.tutorcommon.misc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.vallenix.android.tutorcommon.FbAppConfig;
import com.vallenix.android.tutorcommon.FbApplication;
import com.vallenix.android.tutorcommon.FbRuntime;
import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.ui.FbToast;
import com.vallenix.android.tutorcommon.util.ExceptionUtils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler me;

    private CrashHandler() {
    }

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
        Log.e(getClass().getSimpleName(), "", ex);

        final FbApplication instance = FbApplication.getInstance();
        if (thread.getId() == Looper.getMainLooper().getThread().getId()) {
            if (FbAppConfig.getInstance().isNotOnline()) {
                ExceptionUtils.persistCrashLog(ex);
            }
            if (!FbRuntime.getInstance().isInHomeActivity()) {
                // The crashed thread is the main thread, so the toast runs on a new thread with
                // its own Looper; Looper.loop keeps that thread alive while the toast shows.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        FbToast.makeText(instance, R.string.application_error_restart, 1500)
                                .show();
                        Looper.loop();
                    }
                }.start();
                try {
                    // Gives the toast time to appear before the process exits.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                AlarmManager mgr = (AlarmManager) instance.getSystemService(Context.ALARM_SERVICE);
                // Schedules the home activity 10 ms from now, so it launches after System.exit
                // ends this process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10,
                        PendingIntent.getActivity(FbApplication.getInstance().getBaseContext(), 0,
                                new Intent(instance, FbAppConfig.getInstance().getHomeActivityClass()), 0));
                System.exit(2);
            } else {
                // The exit toast and its 3 s wait happen only in the foreground; otherwise the
                // process is killed at once.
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
