/*
 * Dims a target view to half opacity when a press starts on an enabled view, and restores full
 * opacity when the gesture ends or is cancelled.
 */
package com.vallenix.tutor.live.ui.widget.pressable;

import android.view.MotionEvent;
import android.view.View;

/**
 * 处理点击反馈
 *
 */
public class PressFeedbackHandler {

    private View targetView;

    public PressFeedbackHandler(final View targetView) {
        this.targetView = targetView;
    }

    /**
     * 应用按压透明度改变
     *
     * @param event 手势事件
     */
    public void applyPressAlpha(final MotionEvent event) {
        if (targetView == null || null == event) {
            return;
        }
        int action = event.getAction();
        // Moves other than down, up or cancel leave alpha unchanged; a disabled view is not dimmed
        // but is still reset on release.
        if (action == MotionEvent.ACTION_DOWN) {
            if (targetView.isEnabled()) {
                targetView.setAlpha(0.5f);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            targetView.setAlpha(1.0f);
        }
    }
};
