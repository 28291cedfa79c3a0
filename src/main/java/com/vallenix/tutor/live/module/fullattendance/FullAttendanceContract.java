/*
 * Declares the parts of the full-attendance feature: a view that shows the coin reward or a
 * fallback, the rank list or an empty state, or hides itself; a presenter that also supplies retry
 * tip settings; settings that say whether the feature and its rank are on; and a repository that
 * fetches the rank list and the current user's reward and can be released.
 */
package com.vallenix.tutor.live.module.fullattendance;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.common.mvp.RoomView;
import com.vallenix.tutor.live.module.fullattendance.data.FullAttendanceRank;
import com.vallenix.tutor.live.module.fullattendance.data.UserFullAttendanceInfo;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.ui.TipRetryView;

import retrofit2.Callback;

public interface FullAttendanceContract {
    /* 全勤排行榜 */
    interface FullAttendanceRankView extends RoomView {

        void showCoinReward(int coin, boolean fullAttendance, ActionCallback okCallback);

        void showRewardFallback(ActionCallback okCallback);

        /**
         * The presenter shown here always passes countdown as true when a rank is ready.
         */
        void showRankList(FullAttendanceRank fullAttendanceRank, int teamId, boolean countdown);

        void showRankEmpty();

        void hideView();
    }

    interface FullAttendanceRankPresenter extends Presenter<FullAttendanceContract.FullAttendanceRankView> {
        /**
         * Supplies the title, description, type and retry action for the retry tip view.
         */
        TipRetryView.TipRetryBundle getTipRetryBundle();
    }

    interface FullAttendanceSettings {
        boolean isOpen();
        boolean isRankSupported();
    }

    interface Repository {
        /**
         * 请求全勤排行榜
         */
        void fetchRankList(Long lastRequestId, RetryCallback<FullAttendanceRank> callback);

        /**
         * 获取当前用户全勤推币
         */
        void fetchUserAttendance(Callback<UserFullAttendanceInfo> callback);

        /**
         * Called from the presenter's detach.
         */
        void release();
    }

}
