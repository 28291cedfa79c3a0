/*
 * Shows a countdown to class start. The timer runnable runs every 1000 ms through AutoCountTimer,
 * compares startTime with server time and writes the remaining duration into the status text. Once
 * less than a second remains it shows a waiting-for-teacher message and stops the timer. startTime
 * must be set before the first tick, because with the default 0 the countdown is negative and
 * finishes at once.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.helper.AutoCountTimer;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * 直播未开始时展示的的界面
 */

public class WaitStartView extends RelativeLayout {

    public AutoCountTimer timer =
            AutoCountTimer.create(new Handler(), new Runnable() {
                @Override
                public void run() {
                    long nowTime = getNowTime();
                    long countdown = startTime - nowTime;
                    // Under one second is treated as started, for example 800 ms left shows the
                    // teacher message instead of a zero duration.
                    if (countdown < 1000) {
                        onCountdownFinished();
                    } else {
                        String statusMsg = String.format(ResourceUtils.getFormattedString(
                                R.string.live_room_status_wait_class_start,
                                TimeUtils.formatShortDuration(countdown)));
                        Spannable spannable = new SpannableString(statusMsg);
                        // Colours from character 15 to the end of the message, which relies on the
                        // formatted message being at least 15 characters long.
                        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(
                                R.color.live_room_status_time)), 15, statusMsg.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        statusText.setText(spannable);
                    }
                }
            }).setDelay(1000);

    /**
     * Start time in the same clock as getNowTime, which is server time in milliseconds.
     */
    public long startTime;

    private TextView statusText;

    public WaitStartView(Context context) {
        this(context, null);
    }

    public WaitStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.live_view_small_wait_start, this);
        statusText = (TextView) findViewById(R.id.live_text);
    }

    public void onCountdownFinished() {
        statusText.setText(ResourceUtils.getString(R.string.live_room_status_wait_teacher_start));
        timer.stop();
    }

    /**
     * Public and non-final, so a subclass can supply another clock for the countdown.
     */
    public long getNowTime() {
        return TimeUtils.getServerTime();
    }
}
