/*
 * Sends periodic tick events for a countdown on a given Handler. Each run calls the listener with
 * the start time, the end time and the current wall-clock time, then reposts itself after the
 * interval while the current time is before endTime. The last tick is therefore delivered with a
 * current time at or past the end. start removes any pending callback before posting, so
 * restarting never leaves two tick chains running; stop removes the pending callback.
 */
package com.bramenia.tutor.infra.widget.business;

import android.os.Handler;

import com.bramenia.android.common.util.ObjectFactory;

/**
 * 只是单纯负责count down的定时事件发送工具
 */
public class CountdownTicker implements Runnable {
    private long startTime;
    private long endTime;

    private long interval;
    private TickListener listener;
    private Handler handler;

    public CountdownTicker(long interval, Handler handler) {
        this.interval = interval;
        this.handler = handler;
    }

    /**
     * 开始倒计时
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param listener 定时回调监听器
     */
    public void start(long startTime, long endTime, TickListener listener) {
        handler.removeCallbacks(this);
        this.startTime = startTime;
        this.endTime = endTime;
        handler.post(this);
        // When the handler's looper is the calling thread, the posted run executes only after
        // start returns, so the listener is already assigned when the first tick fires.
        this.listener = ObjectFactory.nullSafe(listener, TickListener.class);
    }

    @Override
    public void run() {
        long nowTime = System.currentTimeMillis();
        listener.onTick(startTime, endTime, nowTime);
        if (nowTime < endTime) {
            handler.postDelayed(this, interval);
        }
    }

    /**
     * Uses a strict comparison, while run stops reposting once now reaches endTime. At exactly
     * endTime ticking has already stopped but this still returns false.
     */
    public boolean isFinished() {
        return System.currentTimeMillis() > endTime;
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    public interface TickListener {
        void onTick(long startTime, long endTime, long currentTime);
    }
}
