/*
 * Shows a duration in a TextView and advances it once a second using a CountdownTimer. startTimer
 * creates the timer on first use, shows the label with a fade and slide if it is hidden, writes
 * the starting value and starts the timer. Each tick then rewrites the label. hide stops the timer
 * and animates the label out.
 */
package com.vallenix.tutor.live.module.d;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vallenix.tutor.live.common.util.TimeUtils;

/**
 * 通用倒计时视图
 */
public class CountdownView {

    private TextView label;
    /**
     * Created on the first start and reused by later starts.
     */
    private CountdownTimer timer;

    public CountdownView(TextView label) {
        super();
        this.label = label;
    }

    public void start(long time) {
        startTimer(time, true);
    }

    public void startTimer(long time, boolean needAutoIncrement) {
        if (timer == null) {
            CountdownTimer.Builder timerBuilder = new CountdownTimer.Builder();
            timerBuilder.setInterval(1000);
            timer = timerBuilder.build();
            timer.setListener(new CountdownTimer.TickListener() {
                @Override
                public void onTick(long total, long base, long tick) {
                    // Rebuilds the shown value from base and tick count, which equals the timer's
                    // elapsed value. The builder above leaves the timer counting up, so
                    // start(5000) shows 5000 at once and 6000 after the first tick.
                    label.setText(TimeUtils.formatShortDuration(base + tick * 1000 * (timer.isCountDown() ? -1 : 1)));
                }

                @Override
                public void onFinished(long total) {
                }
            });
        }

        // Animates in only when hidden, so restarting a visible label does not replay the
        // entrance.
        if (label.getVisibility() != View.VISIBLE) {
            label.setVisibility(View.VISIBLE);
            label.clearAnimation();
            label.startAnimation(createAnimation(true));
        }
        label.setText(TimeUtils.formatShortDuration(time));
        label.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Stops ticking once the label leaves the window, so the handler no longer posts
                // updates to a detached view.
                if (timer != null) {
                    timer.stop();
                }
            }
        });
        timer.start(time, needAutoIncrement);
    }

    public void hide() {
        if (timer != null) {
            timer.stop();
        }
        if (label.getVisibility() == View.VISIBLE) {
            label.clearAnimation();
            label.startAnimation(createAnimation(false));
            // INVISIBLE keeps the label's layout space, so surrounding views do not shift.
            label.setVisibility(View.INVISIBLE);
        }
    }

    private Animation createAnimation(boolean isShow) {
        // false lets each child keep its own interpolator; both children last 250 ms and run
        // together. Showing slides down into place from one label height above while fading in.
        // Hiding slides up by one height while fading out.
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation alphaAnimation;
        TranslateAnimation translateAnimation;
        if (isShow) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
            );
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.0f
            );
        }
        alphaAnimation.setDuration(250);
        set.addAnimation(alphaAnimation);

        translateAnimation.setDuration(250);
        set.addAnimation(translateAnimation);
        return set;
    }
}
