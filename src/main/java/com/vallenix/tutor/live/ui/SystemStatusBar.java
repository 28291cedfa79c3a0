/*
 * Keeps a clock text and a battery meter up to date while the root view is attached to a window.
 * Attaching registers a battery-change receiver and starts a clock message that reschedules
 * itself; detaching unregisters the receiver and removes the pending message. If either child view
 * is missing, the constructor returns before adding the listener, so the bar never updates.
 */
package com.vallenix.tutor.live.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.ui.widget.BatteryMeterView;

/**
 * 定义系统状态显示的条
 */

public class SystemStatusBar {

    private final View rootView;
    private final TextView timeView;
    private final BatteryMeterView batteryView;
    /**
     * Clock refresh period in milliseconds.
     */
    private long refreshIntervalMs = 1000;

    public SystemStatusBar(View rootView) {
        this.rootView = rootView;
        timeView = (TextView) this.rootView.findViewById(R.id.live_system_time);
        batteryView = (BatteryMeterView) this.rootView.findViewById(R.id.live_battery_view);

        if (timeView == null || batteryView == null) {
            return;
        }

        this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current level right away.
                SystemStatusBar.this.rootView.getContext().registerReceiver(batteryReceiver, filter);
                timeHandler.sendEmptyMessage(1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                try {
                    // unregisterReceiver throws if the receiver is not registered, so a failure
                    // here is logged rather than thrown.
                    SystemStatusBar.this.rootView.getContext().unregisterReceiver(batteryReceiver);
                } catch (Exception e) {
                    TagLogger.logError("error", e);
                }
                timeHandler.removeMessages(1);
            }
        });
    }

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int rawlevel = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Counts as plugged only while charging or full, not merely when a charger is
                // connected.
                boolean plugged = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
                // Converts to a percentage, for example level 45 on a scale of 50 gives 90.
                int level = (rawlevel * 100 / scale);
                batteryView.setBatteryPlugged(plugged);
                batteryView.setPower(level);
            }
        }
    };

    /**
     * Bound to the constructing thread's Looper, so updates to timeView run on that thread.
     */
    private final Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                long startMs = SystemClock.elapsedRealtime();
                // The target is taken before the text is formatted, so the next delay subtracts
                // that time: if setText takes 5 ms, the next tick comes after 995 ms.
                long targetMs = startMs + refreshIntervalMs;
                timeView.setText(TimeUtils.formatHourMinute(System.currentTimeMillis()));
                sendEmptyMessageDelayed(1, targetMs - SystemClock.elapsedRealtime());
            }
        }
    };
}
