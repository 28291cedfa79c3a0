/*
 * Shows the live room's status overlays and time displays for a presenter. Three status layouts
 * share one container: showStatusView swaps in one at a time, and clearStatusViews empties and
 * hides the container. The sign-in and recess countdowns share one countdown widget and differ
 * only in background style. The bottom timer receives the waiting and running time ranges, and the
 * speed, time, start and stop calls go to the countdown. The constructor looks up views by id, so
 * the activity's layout must already be set.
 */
package com.vallenix.tutor.live.module.roomstatus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.ui.widget.LectureCountDownView;
import com.vallenix.tutor.live.ui.widget.PlaybackTimer;

/**
 * 房间状态，老师进入房间，离开房间
 */
public class RoomStatusView implements RoomStatusContract.RoomStatusViewContract {
    /**
     * Holds at most one status layout at a time; showStatusView and clearStatusViews set its
     * visibility and clickability.
     */
    private ViewGroup exceptionContainer;
    /**
     * Each holder is built against exceptionContainer, and showStatusView skips a holder whose
     * isViewShown returns true.
     */
    private LazyViewHolder teacherAbsenceStatus;
    private LazyViewHolder teacherLeaveStatus;
    private LazyViewHolder liveEndStatus;

    /** 休息倒计时 */
    private LectureCountDownView recessCountDown;
    /** 课程时间状态栏 */
    private PlaybackTimer bottomBar;

    /**
     * Wraps the activity's bottom bar view in a new PlaybackTimer.
     */
    public RoomStatusView(Activity activity, RoomStatusContract.RoomStatusPresenterContract presenter) {
        this(activity, presenter, new PlaybackTimer(activity.findViewById(LiveResources.IdRes.live_bottom_bar)));
    }

    /**
     * The timer may be null, because every method that uses bottomBar checks it first.
     */
    public RoomStatusView(Activity activity, RoomStatusContract.RoomStatusPresenterContract presenter, PlaybackTimer timer) {
        bottomBar = timer;
        exceptionContainer = activity.findViewById(LiveResources.IdRes.live_exception_status_container);
        teacherAbsenceStatus = new LazyViewHolder(LiveResources.Layout2.live_view_room_teacher_absence, exceptionContainer);
        teacherLeaveStatus = new LazyViewHolder(LiveResources.Layout2.live_view_room_teacher_leave, exceptionContainer);
        liveEndStatus = new LazyViewHolder(LiveResources.Layout2.live_view_live_end_class, exceptionContainer);

        recessCountDown = activity.findViewById(LiveResources.IdRes.live_recess_count_down);
        // The countdown reads its time through the presenter's provider.
        recessCountDown.setTimeControlProvider(presenter.getTimeControlProvider());
        // Whenever the countdown reports that it has stopped, it hides itself.
        recessCountDown.setOnStopListener(new LectureCountDownView.OnStopListener() {
            @Override
            public void onStop() {
                ClickBinder.hide(recessCountDown, false);
            }
        });
    }

    @Override
    public void showWaitingTimeCounter(long end, long current) {
        if (null != bottomBar) {
            bottomBar.updateDisplay(end, current);
        }
    }

    @Override
    public void showRunningTimeCounter(long startTime, long endTime) {
        if (bottomBar != null) {
            bottomBar.setTimeRange(startTime, endTime);
        }
    }

    @Override
    public void showWaitingStatus() {
        showStatusView(teacherAbsenceStatus);
    }

    @Override
    public void showTeacherLeft() {
        showStatusView(teacherLeaveStatus);
    }

    @Override
    public void showClassEnded() {
        showStatusView(liveEndStatus);
    }

    /** 设置状态栏点击事件 */
    public void setStatusClickListener(View.OnClickListener listener) {
        // Setting a listener also makes the container clickable, and showStatusView then sets
        // clickability again for each status.
        exceptionContainer.setOnClickListener(listener);
    }

    @Override
    public void showKeynotePage() {
        clearStatusViews();
    }

    @Override
    public void showRecessCountdown(long time) {
        // Style 1 is used for recess and style 0 for sign-in; recess leaves any status overlay in
        // place, while sign-in clears it first.
        showCountDown(time, 1);
    }

    @Override
    public void showSignInCountdown(long time) {
        clearStatusViews();
        showCountDown(time, 0);
    }

    /**
     * The widget is shown first, then styled, then given its target time; a missing countdown view
     * makes this a no-op.
     */
    private void showCountDown(long time, int bg) {
        if (recessCountDown != null) {
            ClickBinder.show((View) recessCountDown, false);
            recessCountDown.setBackgroundStyle(bg);
            recessCountDown.setTargetTime(time);
        }
    }

    @Override
    public void hideRecess() {
        if (recessCountDown != null) {
            // Clears the countdown's state before hiding it.
            recessCountDown.resetState();
            ClickBinder.hide(recessCountDown, false);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void releaseResources() {
        // Only the bottom timer is stopped here; the countdown is left as it is.
        if (bottomBar != null) {
            bottomBar.stop();
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // Speed, time, start and stop events go to the countdown only, and each is a no-op when it
        // is null.
        if (recessCountDown != null) {
            recessCountDown.onSpeedChanged(speed);
        }
    }

    @Override
    public void startPlayback() {
        if (recessCountDown != null) {
            recessCountDown.pause();
        }
    }

    @Override
    public void stopPlayback() {
        if (recessCountDown != null) {
            recessCountDown.resume();
        }
    }

    @Override
    public void setCurrentTime(long time) {
        if (recessCountDown != null) {
            recessCountDown.onTimeChanged(time);
        }
    }

    /** 状态展示控件切换 */
    private void showStatusView(LazyViewHolder viewHolder) {
        // A status that is already shown returns early, so its view and the container's click
        // state stay unchanged.
        if (viewHolder.isViewShown()) {
            return;
        }
        // The previous status view is removed first, so the container never holds two.
        exceptionContainer.removeAllViews();
        exceptionContainer.addView(viewHolder.getView());
        ClickBinder.show(viewHolder.getView(), false);
        ClickBinder.show((View) exceptionContainer, false);
        // If the holder passes clicks on, the container becomes non-clickable so its child views
        // get the taps; otherwise it is clickable only when setStatusClickListener has set a
        // listener.
        if (viewHolder.getTransferClickEvent()) {
            exceptionContainer.setClickable(false);// 点击事件交由子控件处理
        } else {
            exceptionContainer.setClickable(exceptionContainer.hasOnClickListeners());
        }
    }

    /** 清空所有状态展示控件 */
    private void clearStatusViews() {
        // Used by showKeynotePage and showSignInCountdown to remove and hide every status overlay.
        exceptionContainer.removeAllViews();
        ClickBinder.hide(exceptionContainer, false);
    }
}
