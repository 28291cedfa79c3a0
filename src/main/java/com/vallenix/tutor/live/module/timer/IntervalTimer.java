/*
 * Calls onTick repeatedly on the looper of the thread that constructs the timer, with the first
 * tick sent at once by start. Each later tick is timed from the start of the previous one, not its
 * end. TickHandler holds the timer only weakly and stops ticking once it is gone, while the
 * running flag decides whether to reschedule after each tick.
 */
package com.vallenix.tutor.live.module.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class IntervalTimer {

    private long interval = 1000;
    private boolean running = false;

    private final Handler handler = new TickHandler(this);

    protected IntervalTimer() {
        super();
    }

    public void setInterval(long interval) {
        if (interval <= 0) {
            throw new IllegalArgumentException("countInterval must be positive");
        }
        this.interval = interval;
        // While running, a new interval takes effect at once: pending ticks are dropped and one
        // tick is sent now, and the schedule restarts from there.
        if (running) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.sendEmptyMessage(1);
    }

    /**
     * Pending ticks are dropped; a tick already inside onTick still finishes, but schedules no
     * further tick.
     */
    public void stop() {
        running = false;
        handler.removeMessages(1);
    }

    public abstract void onTick();

    private static class TickHandler extends Handler {

        private WeakReference<IntervalTimer> timerRef;

        TickHandler(IntervalTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            final IntervalTimer timer = timerRef.get();
            if (timer == null) {
                return;
            }
            // Time is read before onTick so the period runs from the start of one tick to the
            // start of the next.
            long prevTime = SystemClock.elapsedRealtime();
            timer.onTick();
            if (!timer.running) {
                return;
            }
            // Skip over any ticks missed while onTick was running
            long delay = prevTime + timer.interval - SystemClock.elapsedRealtime();
            // With an interval of 1000 and an onTick lasting 2500, delay starts at -1500, passes
            // -500 and ends at 500, so the next tick lands on the interval grid.
            while (delay < 0) {
                delay += timer.interval;
            }
            sendEmptyMessageDelayed(1, delay);
        }
    }
}
