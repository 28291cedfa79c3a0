/*
 * Drives the per-second time display of a question screen and measures the time spent answering.
 * TickTimer posts a runnable on a Handler that reports the shown seconds to the listener and
 * reschedules itself every second; pause and resume stop and restart it. SaveData holds the shown
 * seconds and the pause timestamp and also serves as the lock for updates. The listener must be
 * set before startTiming or any tick, because both call it without a null check.
 */
package com.vallenix.tutor.legacy.question.activity;

import android.os.Handler;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.legacy.question.data.Exercise;
import com.vallenix.tutor.legacy.question.ui.navibar.QuestionBar;
import com.zensazo.android.common.util.TimeUtils;

public final class QuestionTimeHelper
{
    public static abstract class TickListener
    {
        public abstract void onTick(int second);
    }

    static class SaveData extends BaseData
    {
        int currentShowTime;
        long pauseTimeStamp;

        private SaveData()
        {
        }
    }

    final class TickTimer
    {
        boolean running;
        long offset;
        Handler handler = new Handler();
        Runnable tickRunnable = new Runnable()
        {
            @Override
            public final void run()
            {
                // The listener receives the value before the increment, so the first tick after a
                // start at 120 shows 120 and leaves 121 stored.
                listener.onTick(advanceShowTime(1));
                handler.postDelayed(tickRunnable, 1000L);
            }
        };

        private TickTimer()
        {
        }

        public final int advanceShowTime(int seconds)
        {
            synchronized (saveData)
            {
                int originTime = saveData.currentShowTime;
                saveData.currentShowTime += seconds;

                return originTime;
            }
        }

        public final void pause()
        {
            // The pause time lets resume shift startTime and makes getElapsedSeconds stop counting
            // at the pause.
            saveData.pauseTimeStamp = System.currentTimeMillis();
            this.handler.removeCallbacks(this.tickRunnable);
            questionBar.setTimeChecked(true);
        }
    }

    TickTimer ticker = new TickTimer();
    QuestionBar questionBar;
    TickListener listener;
    long startTime;
    final QuestionTimeHelper.SaveData saveData = new QuestionTimeHelper.SaveData();;

    public QuestionTimeHelper(QuestionBar questionBar)
    {
        this.questionBar = questionBar;
    }

    public final void startTiming(Exercise exercise, boolean start)
    {
        // On the first call this acts only when start is true; once startTime is set, later calls
        // proceed either way.
        if (this.startTime != 0L || start)
        {
            int initShowTime = 0;
            if (exercise != null)
            {
                initShowTime = exercise.getTotalTime();
            }

            TickTimer ticker = this.ticker;
            synchronized (saveData)
            {
                // A second start while the timer is running does nothing.
                if (ticker.running)
                {
                    return;
                }

                ticker.running = true;

                // Paused case: redisplays the last shown value (currentShowTime minus one) with a
                // fresh startTime and stays paused.
                if (saveData.pauseTimeStamp != 0L)
                {
                    listener.onTick(saveData.currentShowTime - 1);
                    startTime = System.currentTimeMillis();
                    ticker.pause();
                }
                else
                {
                    // The shown time is the exercise total plus whole seconds of offset, so a
                    // total of 120 and an offset of 5500 give 125; startTime is backdated by the
                    // same offset.
                    saveData.currentShowTime = initShowTime
                            + (int)(ticker.offset / 1000L);

                    startTime = System.currentTimeMillis() - ticker.offset;
                    ticker.offset = 0;
                    ticker.handler.post(ticker.tickRunnable);
                }
            }
        }
    }

    public final void stopTicking()
    {
        TickTimer ticker = this.ticker;
        // Clearing running lets a later startTiming begin again; pauseTimeStamp is left unchanged.
        ticker.handler.removeCallbacks(ticker.tickRunnable);
        ticker.running = false;
    }

    public final void resume()
    {
        TickTimer ticker = this.ticker;
        this.questionBar.setTimeChecked(false);

        // Moves startTime forward by the length of the pause so elapsed time skips it: start
        // 10000, paused at 40000 and resumed at 70000 gives startTime 40000.
        startTime += System.currentTimeMillis() - saveData.pauseTimeStamp;
        ticker.handler.post(ticker.tickRunnable);

        saveData.pauseTimeStamp = 0;
    }

    public final int getElapsedSeconds()
    {
        if (this.startTime == 0) {
            return 0;
        }

        long currentTime = System.currentTimeMillis();

        int elapsedSeconds;
        // While paused, time is counted only up to the pause, and the pause mark moves to now, so
        // a further call while still paused returns 0.
        if (saveData.pauseTimeStamp != 0)
        {
            elapsedSeconds = TimeUtils.toSeconds(saveData.pauseTimeStamp - this.startTime);
            saveData.pauseTimeStamp = currentTime;
        }
        else
        {
            elapsedSeconds = TimeUtils.toSeconds(currentTime - this.startTime);
        }
        // Resetting startTime makes each call return only the seconds since the previous call.
        this.startTime = currentTime;

        return elapsedSeconds;
    }
}
