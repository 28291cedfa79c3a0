/*
 * Shows an elapsed time and a total time in two text views. Once started, it advances the elapsed
 * time by one second per tick, posted on a Handler. setTimeRange starts or restarts ticking, while
 * updateDisplay shows the given values once and cancels any pending tick; stop also cancels it.
 * run redraws through updateDisplay and then reposts itself, so that cancel does not end the
 * ticking.
 */
package com.vallenix.tutor.live.ui.widget;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.common.util.ViewBinder;

public class PlaybackTimer extends ModelHolder implements Runnable {
    private ViewBinder viewHelper;
    private TextView totalTimeText;
    private long currentTime;
    private long totalTime;
    /**
     * Created with the looper of the constructing thread, so the timer must be built on a thread
     * with a looper, normally the UI thread.
     */
    private Handler handler = new Handler();
    private boolean limitToTotal = false;

    public PlaybackTimer(View view) {
        this.totalTimeText = (TextView) view.findViewById(LiveResources.IdRes.live_total_time);
        this.viewHelper = ViewBinder.of(view);
        setModel(viewHelper);
    }

    public PlaybackTimer setTimeRange(long startTime, long endTime) {
        // Negative values are clamped to zero.
        totalTime = Math.max(0, endTime);
        currentTime = Math.max(0, startTime);
        // Removing before posting keeps a single pending tick even if this is called repeatedly.
        handler.removeCallbacks(this);
        handler.post(this);
        return this;
    }

    public PlaybackTimer updateDisplay(long startTime, long endTime) {
        handler.removeCallbacks(this);
        showTimes(startTime, endTime);
        return this;
    }

    /**
     * Shows both times without touching the self-ticking.
     */
    private void showTimes(long startTime, long endTime) {
        // When the limit is on, elapsed time is capped at the total; for example, 65 s elapsed of
        // a 60 s total shows 60 s.
        if (limitToTotal) {
            startTime = Math.min(startTime, endTime);
        }
        String prefix = "";
        // If the total view has a tag, it must be a String, and it is shown as a prefix before the
        // total.
        Object object = totalTimeText.getTag();
        if (object != null) {
            prefix = (String) object;
        }
        viewHelper.setText(LiveResources.IdRes.live_total_time, String.format(prefix + "%s", TimeUtils.formatShortDuration(endTime)));
        viewHelper.setText(LiveResources.IdRes.live_count_time, TimeUtils.formatShortDuration(startTime));
    }

    public PlaybackTimer setLimitToTotal(boolean isLimit) {
        limitToTotal = isLimit;
        // Redraws at once so the cap applies without waiting for a tick; it does not start
        // ticking.
        showTimes(currentTime, totalTime);
        return this;
    }

    @Override
    public void run() {
        updateDisplay(currentTime, totalTime);
        // The first tick shows the start value immediately; for example, 1000 ms after
        // setTimeRange(5000, ...) the display reads 6000.
        currentTime += 1000;
        handler.postDelayed(this, 1000);
    }

    public PlaybackTimer stop() {
        handler.removeCallbacks(this);
        return this;
    }
}
