/*
 * A row banner showing a student's avatar, name and number; it slides in from the left and fades
 * out by itself. show() resets any running animation and starts a 300ms slide. When the slide
 * ends, a hide task is posted that runs a 500ms fade after 2 seconds, leaving the view invisible.
 * showTime holds when show() was last called and returns to 0 when the fade finishes, and
 * clearAnimation cancels every stage.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.ui.widget.NumberImage;
import com.vallenix.tutor.live.util.StudentNumberUtil;
import com.bramenia.android.common.util.ScreenUtils;

public class RewardView extends LinearLayout {
    private CircleImageView avatarView;
    private TextView nameView;
    private NumberImage numberView;

    private Animation slideAnimation;
    private Animation fadeAnimation;
    /**
     * Set by clearAnimation so that a cancelled slide's end callback does not schedule the hide.
     */
    private boolean animationCancelled = false;
    private long showTime = 0;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation(fadeAnimation);
        }
    };

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // The view stays invisible until the slide actually starts, so it does not appear at
            // its final place before animating.
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animationCancelled) {
                return;
            }
            postDelayed(hideRunnable, 2000);
        }
    };

    private static final int bottomMargin = ScreenUtils.dpToPx(5.0F);
    private static final int rowHeight = ScreenUtils.dpToPx(36.0F);
    private static final int leftMargin = ScreenUtils.dpToPx(10.0F);
    private static final int padding = ScreenUtils.dpToPx(3.0F);
    private static final int rightPadding = ScreenUtils.dpToPx(15.0F);

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.live_view_reward, this);
        setOrientation(HORIZONTAL);
        // Sizes itself for a LinearLayout parent: wrap width, a fixed 36dp height, and bottom and
        // left margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, rowHeight);
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = leftMargin;
        setLayoutParams(lp);
        setPadding(padding, padding, rightPadding, padding);
        setBackgroundResource(R.drawable.live_shape_reward);

        avatarView = (CircleImageView) findViewById(R.id.live_reward_avatar);
        nameView = (TextView) findViewById(R.id.live_reward_name);
        numberView = (NumberImage) findViewById(R.id.live_reward_number);

        fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setRepeatCount(0);
        fadeAnimation.setDuration(500);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resetting lets the same fade instance be started again on the next show.
                showTime = 0;
                RewardView.this.setVisibility(View.INVISIBLE);
                fadeAnimation.reset();
            }
        });

        setVisibility(View.INVISIBLE);
    }

    public void show() {
        // clearAnimation sets animationCancelled, so the flag is cleared only after that call;
        // otherwise the new slide would never schedule its hide.
        setVisibility(View.INVISIBLE);
        this.clearAnimation();
        animationCancelled = false;
        showTime = System.currentTimeMillis();
        // Starts one full width plus the left margin to the left, entirely past the edge, and
        // slides to its laid-out place. It uses the current width, which is 0 before the first
        // layout.
        slideAnimation = new TranslateAnimation(-(getWidth() + leftMargin), 0.0F, 0.0F, 0.0F);
        slideAnimation.setRepeatCount(0);
        slideAnimation.setDuration(300);
        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(animationListener);
        startAnimation(slideAnimation);
    }

    @Override
    public void clearAnimation() {
        // The flag is set before the slide is cancelled, so any end callback the cancel triggers
        // sees it. The pending hide and the fade are then dropped before the framework clear.
        if (slideAnimation != null) {
            animationCancelled = true;
            slideAnimation.cancel();
        }
        removeCallbacks(hideRunnable);
        fadeAnimation.cancel();
        fadeAnimation.reset();
        super.clearAnimation();
    }

    public void setAvatar(String avatarUrl) {
        AvatarHelper.showAvatar(avatarUrl, avatarView);
    }

    public void setName(String studentName, int studentId) {
        // An empty or null name falls back to the formatted student number. Names longer than 7
        // characters keep their first 4 plus an ellipsis, e.g. ABCDEFGH becomes ABCD…, while a
        // 7-character name stays whole.
        String name = studentName;
        if (TextUtils.isEmpty(name)) {
            name = StudentNumberUtil.formatStudentNumber(studentId);
        } else {
            if (name.length() > 7) {
                name = name.substring(0, 4) + "\u2026"; // ellipsis
            }
        }
        nameView.setText(name);
    }

    public void setNumber(int number) {
        numberView.setNumber(number);
    }

    /**
     * Milliseconds of the last show(), or 0 before the first show and after each fade ends.
     */
    public long getShowTime() {
        return showTime;
    }
}
