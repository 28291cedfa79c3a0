/*
 * Defines the contract between the room status presenters and their view, plus the handler that
 * supplies room info and classroom activity flags; RoomStatusPresenter reads the handler and
 * drives the view through these calls.
 */
package com.vallenix.tutor.live.module.roomstatus;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.ui.widget.LectureCountDownView;

public interface RoomStatusContract {
    interface RoomStatusViewContract extends MvpView {
        /**
         * Called by RoomStatusPresenter.detach before the presenter itself detaches.
         */
        void releaseResources();

        void showKeynotePage();

        void showTeacherLeft();

        /**
         * endTime is a recess stage end time or a value carried by a room event.
         */
        void showRecessCountdown(long endTime);

        /**
         * Receives the Long payload of handler message 9.
         */
        void setCurrentTime(long currentTime);

        /**
         * 直播中
         */
        void showRunningTimeCounter(long elapsed, long duration);

        /**
         * 上课前等待中
         */
        void showWaitingTimeCounter(long elapsed, long duration);

        void hideRecess();

        void showClassEnded();

        /**
         * 签到中
         */
        void showSignInCountdown(long classStartTime);

        /**
         * 等待中
         */
        void showWaitingStatus();

        void startPlayback();

        void stopPlayback();

        /**
         * Receives the Float payload of handler message 10.
         */
        void setPlaybackSpeed(float speed);
    }

    interface RoomStatusPresenterContract extends Presenter<RoomStatusViewContract> {
        /**
         * The live presenter returns a clock at speed 1 that never pauses; the replay presenter
         * reads progress, speed and pause state from the replay engine.
         */
        LectureCountDownView.TimeControlProvider getTimeControlProvider();
    }

    /**
     * 提供直播间对象的 Handler
     *
     * @param <RoomInfoT> 业务方的直播间对象的数据类型参数
     */
    interface RoomStatusHandler<RoomInfoT extends IRoomInfo> {
        RoomInfoT getRoomInfo();

        /**
         * 练习是否正在进行
         */
        boolean isExerciseOngoing();

        /**
         * H5 K 页是否在展示中
         */
        boolean inH5Keynote();

        /**
         * 是否在说话中
         */
        boolean inSpeaking();

        /**
         * 是否在网页中
         */
        boolean inWebApp();

        /**
         * 是否在特定网页中
         */
        boolean inWebApp(int appType);

        /**
         * 小课: 是否在角色表演中
         */
        boolean inSmallRolePlaying();

        /**
         * 小课: 是否在单选答题中
         */
        boolean inSmallSingleQuiz();

        /**
         * 签到的配置是否没有或者为没有开始
         */
        boolean isSignInConfigNullOrNotOpen();
    }
}
