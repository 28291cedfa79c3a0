/*
 * Describes the quiz ballot card. It covers the view calls (countdown, option states, visibility,
 * answer counts) and the listener that receives submitted answers. It also covers a presenter
 * interface whose extended view adds options, timers, rank and retry tips, and the State values
 * whose toString gives their display text.
 */
package com.vallenix.tutor.live.module.small.quiz;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.asyncdata.AsyncData1;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.TipRetryView;

import java.util.List;

public interface UnifyQuizContract
{
    interface UnifyQuizView extends MvpView
    {
        void setup(View visibleView);
        void setCountdown(long countDownSec);
        void setOptionState(int i, OptionView.OptionState state);
        /**
         * 设置提交答案的监听
         */
        void setSubmitListener(SubmitListener submitListener);

        /**
         * 显示或隐藏答题卡
         *
         * @param ballotCardVisible 是否显示答题卡
         */
        void setBallotCardVisible(boolean ballotCardVisible);

        /**
         * 答案统计图
         * @param counts 各选项的作答数量
         * @param reset 是否先将所有选项的数量清零
         */
        void setCounts(int[] counts, boolean reset);

        void reset();
    }

    /**
     * Receives answers from the view: one index for a single choice, or a list for several.
     */
    interface SubmitListener
    {
        void onSingleChoiceSubmit(int option);

        void onMultiChoiceSubmit(List<Integer> options);
    }

    /**
     * A quiz presenter: takes the answers its view submits, and drives the view below.
     */
    interface Presenter<V extends Presenter.View> extends SubmitListener
    {
        /**
         * Because Presenter extends SubmitListener, a presenter can itself be passed to
         * setSubmitListener.
         */
        void attach(V v);

        interface View extends UnifyQuizView
        {
            void showOptions(int count);

            void startQuizTimer(long startTime);

            void stopQuizTimer();

            void showQuizRank(AsyncData1<QuizTeamCorrectRateRank> data, boolean withAnim);

            void dismissQuizRank();

            void showRetryTip(TipRetryView.TipRetryBundle bundle);

            void hideRetryTip();
        }
    }

    enum State
    {
        // 未知
        UNKNOWN(""),
        // 已作答
        ANSWERED("已作答"),
        // 已停止作答
        STOPPED("已停止作答"),
        // 答对了
        GOOD_JOB("Good job!"),
        // 答错了
        OH_NO("Oh, no~"),
        // 等待作答
        WAIT_FOR_ANSWER("请作答"),
        ;

        private String message;

        /**
         * Each constant stores its display text, which toString returns instead of the constant's
         * name.
         */
        State(String message)
        {
            this.message = message;
        }

        @Override
        public String toString()
        {
            return message;
        }
    }
}
