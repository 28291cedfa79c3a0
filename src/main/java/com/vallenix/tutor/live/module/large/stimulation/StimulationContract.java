/*
 * Declares the stimulation MVP pair. The View2 interface can show or hide the panel, set the gold
 * count and show a toast. The Presenter interface reports whether rewards are on, gives the reward
 * count, and handles reward updates with a fetch callback.
 */
package com.vallenix.tutor.live.module.large.stimulation;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.engine.common.userdata.UserRewardUpdated;

public interface StimulationContract {

    interface View2 extends MvpView {

        void setVisible(boolean visibility);

        void setGoldCount(int count);

        void showToast(String message);
    }

    interface Presenter {

        boolean isRewardEnabled();

        int getRewardCount();

        void onRewardUpdated(UserRewardUpdated onDuplicate, RewardScoreFetcher.RewardScoreCallback fetcherCallback);
    }
}
