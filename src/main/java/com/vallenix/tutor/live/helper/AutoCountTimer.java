/*
 * Runs a task on a Handler, once or repeatedly. After create and optional setDelay, start with a
 * positive delay posts a tick that runs the task and then calls start again, so the task repeats
 * every delay until stop or release removes the posted callbacks. With no positive delay the task
 * is posted a single time.
 */
package com.vallenix.tutor.live.helper;

import android.os.Handler;

import com.vallenix.tutor.live.common.util.TagLogger;

public class AutoCountTimer
{
    private Handler handler;
    private Runnable task;
    private long delayMillis;
    private Runnable tickRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // release sets task to null, so a tick that is already queued ends the loop here
            // instead of running and rescheduling.
            if (task == null) return;
            task.run();
            // Rescheduling after the task has run makes the timer periodic, and it reads
            // delayMillis again, so a setDelay call between ticks changes the next interval.
            start();
        }
    };

    private AutoCountTimer()
    {
    }

    public static AutoCountTimer create(Handler handler, Runnable task)
    {
        AutoCountTimer autoCountTimer = new AutoCountTimer();
        autoCountTimer.handler = handler;
        autoCountTimer.task = task;
        return autoCountTimer;
    }

    public AutoCountTimer setDelay(long delayMillis)
    {
        this.delayMillis = delayMillis;
        return this;
    }

    public void start()
    {
        if (handler == null || task == null)
        {
            TagLogger.info("handler or runnable null, stop");
            return;
        }
        if (delayMillis > 0)
        {
            handler.postDelayed(tickRunnable, delayMillis);
        }
        else
        {
            TagLogger.info("start auto count once");
            // delayMillis starts at 0, so without setDelay the task is posted directly, runs once
            // and is never repeated, because the tick runnable is not posted.
            handler.post(task);
        }
    }

    public void stop()
    {
        if (handler != null)
        {
            // Removes only the callbacks this timer posted on the handler.
            handler.removeCallbacks(tickRunnable);
            handler.removeCallbacks(task);
        }
    }

    public void release()
    {
        stop();
        handler = null;
        task = null;
    }
}
