/*
 * Shows a countdown to a target time as prefix text, the remaining duration and postfix text,
 * styled from XML attributes. setTargetTime starts ticking: a Runnable on a Handler re-reads the
 * current time, from an optional TimeControlProvider or from TimeUtils.getServerTime, and reposts
 * itself every interval while state is 1. state is 0 when idle, 1 when running and 2 when paused,
 * and pause, resume, onSpeedChanged and onTimeChanged act only in their matching state. When the
 * remaining time runs out, or on stopAndNotify or onTimeChanged, the OnStopListener fires and
 * ticking stops. Detaching from the window stops it without notifying.
 */
package com.vallenix.tutor.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.TimeUtils;

/**
 * 讲座倒计时
 *
 * 示例
 * <com.vallenix.tutor.live.ui.widget.LectureCountDownView
        android:layout_width="wrap_content"
        android:layout_height="wrap_content"
        android:layout_centerInParent="true"
        app:live_normal_color="@color/tutor_white"
        app:live_time_color="@color/tutor_white"
        app:live_prefix="距开始："
        app:live_postfix="，请提前进入教室"
        app:live_text_size="@dimen/tutor_text_size_16" />
 */
public class LectureCountDownView extends FrameLayout {
    /**
     * Created with no Looper argument, so it posts to the thread that builds the view.
     */
    private Handler handler = new Handler();
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts only while running. A tick that reaches the target has already reset state
            // to 0, and pause sets it to 2, so either one ends the chain.
            if (tick()) {
                if (state == 1) {
                    handler.postDelayed(this, interval);
                }
            }
        }
    };
    private long interval = 1000L;
    private long targetTime;
    private OnStopListener onStopListener;

    private TimeControlProvider timeControlProvider;
    private String prefix;
    private String postfix;
    private int normalColor;
    private int timeColor;
    private int textSize;

    private int state = 0;
    private TextView prefixView;
    private TextView contentView;
    private TextView postfixView;

    public LectureCountDownView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public LectureCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public LectureCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.live_LectureCountDownView);
            try {
                prefix = t.getString(R.styleable.live_LectureCountDownView_live_prefix);
                postfix = t.getString(R.styleable.live_LectureCountDownView_live_postfix);
                normalColor = t.getColor(R.styleable.live_LectureCountDownView_live_normal_color, Color.BLACK);
                timeColor = t.getColor(R.styleable.live_LectureCountDownView_live_time_color, Color.BLACK);
                // textSize is still 0 here, so a missing live_text_size yields 0. With no
                // attributes at all, as from the one-argument constructor, the texts stay null and
                // both colors and the size stay 0.
                textSize = t.getDimensionPixelSize(R.styleable.live_LectureCountDownView_live_text_size, textSize);
            } finally {
                t.recycle();
            }
        }

        LayoutInflater.from(context).inflate(R.layout.live_view_lecture_count_down, this);

        prefixView = (TextView) findViewById(R.id.live_count_down_prefix);
        prefixView.setTextColor(normalColor);
        prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        prefixView.setText(prefix);

        contentView = (TextView) findViewById(R.id.live_count_down_content);
        contentView.setTextColor(timeColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        postfixView = (TextView) findViewById(R.id.live_count_down_postfix);
        postfixView.setTextColor(normalColor);
        postfixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        postfixView.setText(postfix);
    }

    public void setBackgroundStyle(int style) {
        // Styles other than 0 and 1 leave the background unchanged.
        switch (style) {
            case 0:
                setBackgroundResource(R.drawable.live_shape_count_down_bg);
                break;
            case 1:
                setBackgroundResource(R.drawable.live_shape_count_down_transparent_bg);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetState();
    }

    public void setTargetTime(long targetTime) {
        // Starts at once, so a TimeControlProvider must be set before this call for its time and
        // speed to apply.
        this.targetTime = targetTime;
        start();
    }

    public void setPostfixText(CharSequence text) {
        postfixView.setText(text);
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    public void stopAndNotify() {
        resetState();
        // The listener fires whether or not a countdown was running.
        if (onStopListener != null) {
            onStopListener.onStop();
        }
    }

    private void start() {
        // Clearing any queued tick first keeps a restart from running two chains.
        removeTick();
        // A faster playback speed shortens the wall-clock interval: speed 2 gives 500, and speed
        // 0.5 gives 2000.
        interval = Math.round(1000 / getReplaySpeed());
        state = 1;
        // The branch is taken while the provider reports isPaused, yet it only ticks once and
        // parks in state 2 until resume().
        if (timeControlProvider != null && timeControlProvider.isPaused()) {
            // show the remaining time once and wait for resume()
            if (tick()) {
                state = 2;
            }
        } else {
            tickRunnable.run();
        }
    }

    private boolean tick() {
        final long time = getCurrentTime();
        final long duration = targetTime - time;
        if (duration > 0) {
            contentView.setText(TimeUtils.formatShortDuration(duration));
        } else {
            if (onStopListener != null) {
                onStopListener.onStop();
            }
            resetState();
            return false;
        }
        return true;
    }

    private long getCurrentTime() {
        return timeControlProvider != null ? timeControlProvider.getTime() :
                TimeUtils.getServerTime();
    }

    private float getReplaySpeed() {
        if (timeControlProvider == null) {
            return 1;
        }
        float speed = timeControlProvider.getPlaybackSpeed();
        // A zero speed is read as 1, so the division in start stays finite.
        return speed == 0 ? 1 : speed;
    }

    public void resetState() {
        state = 0;
        removeTick();
    }

    private void removeTick() {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }

    public void setTimeControlProvider(TimeControlProvider timeControlProvider) {
        this.timeControlProvider = timeControlProvider;
    }

    public void onSpeedChanged(Float speed) {
        // The speed argument is ignored; start reads the speed again from the provider. A paused
        // countdown picks up the new speed on resume, which also goes through start.
        if (state == 1) {
            resetState();
            start();
        }
    }

    public void pause() {
        if (state == 1) {
            state = 2;
            removeTick();
        }
    }

    public void resume() {
        // start checks isPaused again, so if the provider still reports paused, the view shows one
        // tick and returns to state 2.
        if (state == 2) {
            start();
        }
    }

    public void onTimeChanged(long time) {
        // The new time is ignored. A running countdown is ended and its listener notified, while
        // an idle or paused one is left as it is.
        if (state == 1) {
            stopAndNotify();
        }
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface TimeControlProvider {
        long getTime();

        float getPlaybackSpeed();

        boolean isPaused();
    }
}
