/*
 * Repeats a tick on an Android Handler every interval milliseconds, counting a value up from a
 * base or down toward zero, and reports each step and the end to one TickListener. start sets the
 * base and schedules the first tick. The ticker then reschedules itself after each tick, and stop
 * cancels it and zeroes the counters. Instances come only from Builder.
 */
package com.vallenix.tutor.live.module.d;

import android.os.Handler;

import java.security.InvalidParameterException;

/**
 * 倒计时控制器
 */
public class CountdownTimer {
    private long interval;
    private long limit = Integer.MAX_VALUE;
    private boolean countDown = false;

    private TickListener listener;

    private long elapsed = 0;
    private long baseValue = 0;
    private long tickCount = 0;
    private boolean running = false;

    /**
     * Bound to the looper of the thread that builds the timer, so ticks run on that thread;
     * building it on a thread without a looper throws.
     */
    private Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Example counting down from 3000 with a 1000 interval: ticks report 2000 and 1000.
            // Then elapsed reaches 0, onFinished(0) is called and nothing is rescheduled, so no
            // tick reports 0.
            if (countDown) {
                elapsed -= interval;
                if (elapsed <= 0) {
                    if (listener != null) {
                        listener.onFinished(0);
                    }
                    return;
                }
            } else {
                elapsed += interval;
                if (elapsed >= limit) {
                    if (listener != null) {
                        listener.onFinished(limit);
                    }
                    return;
                }
            }

            if (listener != null) {
                listener.onTick(elapsed, baseValue, ++tickCount);
            }
            handler.postDelayed(this, interval);
        }
    };

    private CountdownTimer() {

    }

    public void start(long base, boolean needAutoIncrement) {
        // Negative bases start at 0.
        baseValue = Math.max(0, base);
        elapsed = baseValue;
        tickCount = 0;
        // Cancels a pending tick so a restart never runs two tick chains at once. With
        // needAutoIncrement false the value is set but no tick is scheduled.
        handler.removeCallbacks(ticker);

        if (needAutoIncrement) {
            handler.postDelayed(ticker, interval);
        }
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        elapsed = 0;
        baseValue = 0;
        tickCount = 0;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    /**
     * 定时器事件接口
     */
    public interface TickListener {
        /**
         * 定时器时间变更。
         * @param total 倒计时或计时总值，计算方法：base + tick * interval * (isCountDown ? -1 : 1)
         * @param base 总时间基数，毫秒表示
         * @param tick 当前是第几次Tick，从1开始
         */
        void onTick(long total, long base, long tick);

        /**
         * 结束通知。当启用限制时间时，定时器会在到达限制时间后结束定时，并通知此接口。
         * <p>此接口会在最后一次Tick调用之后进行调用。</p>
         * @param limit 倒计时结束时为0，否则为设定的限制时间（毫秒表示）。
         */
        void onFinished(long limit);
    }

    /**
     * 倒计时控制器创建器
     */
    public static class Builder {
        /**
         * Defaults: one-second ticks, a limit of Integer.MAX_VALUE milliseconds, counting up.
         */
        private long interval = 1000;
        private long limit = Integer.MAX_VALUE;
        private boolean countDown = false;

        /**
         * 设定Tick时间
         * @param interval 单位毫秒
         */
        public Builder setInterval(long interval) {
            if (interval <= 0) {
                throw new InvalidParameterException("wrong interval");
            }
            this.interval = interval;
            return this;
        }

        /**
         * 创建一个新的倒计时控制器
         */
        public CountdownTimer build() {
            CountdownTimer inst = new CountdownTimer();
            inst.interval = interval;
            inst.limit = limit;
            inst.countDown = countDown;

            return inst;
        }
    }
}
