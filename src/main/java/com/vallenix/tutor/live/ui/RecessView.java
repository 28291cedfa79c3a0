/*
 * Displays a recess countdown. A timer reruns a task every second that compares endTime with the
 * server clock and shows the remaining time, partly coloured with a span. Once less than a second
 * remains, it switches to a waiting-for-teacher message and stops the timer.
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

public class RecessView extends RelativeLayout {
    private TextView statusText;
    /**
     * The Handler is created along with the view, so the task runs on the thread that built the
     * view.
     */
    private AutoCountTimer countdownHelper = AutoCountTimer.create(new Handler(), new Runnable() {
        @Override
        public void run() {
            long intervalTime = endTime - getNowTime();
            // This branch also covers an endTime that has already passed, where the difference is
            // negative.
            if (intervalTime < 1000L) {
                showWaitingForTeacher();
            } else {
                String text = String.format(
                        ResourceUtils.getFormattedString(
                                R.string.live_room_status_recess, TimeUtils.formatShortDuration(intervalTime)));
                Spannable spannableText = new SpannableString(text);
                // The colour span runs from a fixed character offset to the end of the text,
                // inclusive at both ends.
                spannableText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor2(R.color.live_room_status_time)),
                        12, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                statusText.setText(spannableText);
            }
        }
    }).setDelay(1000L);
    private long endTime;

    public RecessView(Context context) {
        this(context, null);
    }

    public RecessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.live_view_small_recess, this);
        statusText = (TextView) findViewById(R.id.live_text);
    }

    private void showWaitingForTeacher() {
        statusText.setText(ResourceUtils.getString(R.string.live_room_status_wait_teacher_start));
        countdownHelper.stop();
    }

    /**
     * The countdown compares against server time rather than the device clock.
     */
    private long getNowTime() {
        return TimeUtils.getServerTime();
    }

}
