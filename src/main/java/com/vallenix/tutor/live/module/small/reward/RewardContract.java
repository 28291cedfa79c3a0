/*
 * Declares the view side of the reward feature: the calls a presenter makes to pop up a reward,
 * show or hide a loading tip, show a ranking or its retry tip, and hide the ranking area.
 */
package com.vallenix.tutor.live.module.small.reward;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.ui.TipRetryView;

public interface RewardContract {
    interface RewardContractView extends MvpView {
        void setup(View containerView);

        void showReward(UserEntry targetUser, int score);

        void showLoading();

        void showRank(RewardRankingResult rankResult);

        void setTipRetryBundle(TipRetryView.TipRetryBundle tipRetryBundle);

        void hideLoading();

        void hideRank();
    }
}
