/*
 * Teacher video view for replay that adds a page-area hint for when video is unavailable and a
 * toast for disabled video. The hint view and its blinking-arrow animator are built once on first
 * use and then reused; showKeynoteHint starts the animation and hideVideo cancels it.
 */
package com.vallenix.tutor.live.module.large.teachervideo;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.util.ToastUtils;

public class ReplayTeacherVideoModuleView extends BaseTeacherVideoModuleView implements TeacherVideoContract.ReplayTeacherVideoView {
    /**
     * Inflated by getHintView; null until the first hint is shown.
     */
    private View hintView;
    /**
     * Created together with hintView, so it is null until the first hint is shown.
     */
    private ValueAnimator animator;

    public ReplayTeacherVideoModuleView(@NonNull View rootView, TeacherVideoContract.TeacherVideoHost<?> host, ToolbarPanel helper) {
        super(rootView, host, helper);
    }

    @Override
    public void showKeynoteHint() {
        // Removes any render view first so that the hint is the only child.
        keynoteZoneContainer.removeAllViews();
        keynoteZoneContainer.addView(getHintView());
        ViewKt.setVisible(keynoteZoneContainer, true);
        // 启动hint提示动画
        if (animator != null) {
            animator.start();
        }
    }

    @NonNull
    private View getHintView() {
        if (hintView == null) {
            hintView = LayoutInflater.from(keynoteZoneContainer.getContext())
                    .inflate(R.layout.live_view_no_keynote_zone_video_hint, keynoteZoneContainer, false);
            View arrow = hintView.findViewById(R.id.teacherVideoHintArrow);

            // 这一段动画是在不停闪烁的箭头，以提醒头像对位置关注
            animator = ValueAnimator.ofFloat(1, 0.45f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float)animation.getAnimatedValue();
                    arrow.setAlpha(alpha);
                }
            });
            // Each pass from alpha 1 to 0.45 takes 240 ms; with REVERSE and infinite repeats, one
            // full blink lasts 480 ms and runs until cancelled.
            animator.setDuration(240L);
            animator.setInterpolator(PathInterpolatorCompat.create(0.34F, 0.0F, 0.66F, 1.0F));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        return hintView;
    }

    @Override
    public void hideVideo(TeacherVideoContract.VideoSurfaceCallback callback) {
        super.hideVideo(callback);
        // 隐藏视频后停止提示动画
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void showVideoDisabledToast() {
        ToastUtils.showToast(R.string.live_toast_video_disabled);
    }
}
