/*
 * Implements the reward view over an inflated layout. setup binds the gold count, the reward strip
 * and the rank area, and creates three reusable reward popups; showReward recycles whichever popup
 * was shown longest ago. Loading tips go through the shared StatusTipHelper. The rank area
 * switches between the ranking and a retry tip depending on whether a result arrived. setup must
 * run before the reward and rank calls, because they use the views it binds.
 */
package com.vallenix.tutor.live.module.small.reward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.data.reward.RewardRankingResult;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.RewardView;
import com.vallenix.tutor.live.ui.SmallRewardRankView;
import com.vallenix.tutor.live.ui.TipRetryView;

public class RewardPanel implements RewardContract.RewardContractView {
    private LinearLayout rewardContainer;
    private TextView goldCountView;
    private StatusTipHelper statusTipHelper;

    /**
     * Fixed pool of three popups; once setup has run every slot is filled, so the lookup below
     * never meets a null entry.
     */
    private RewardView[] rewardViews = new RewardView[3];

    private View rankContainer;
    private SmallRewardRankView rankView;
    private TipRetryView tipRetryView;

    public RewardPanel(StatusTipHelper statusTipHelper){
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void setup(View containerView) {
        goldCountView = (TextView) containerView.findViewById(LiveResources.IdRes.live_gold_count);
        rewardContainer = (LinearLayout) containerView.findViewById(LiveResources.IdRes.live_reward_display);
        rankContainer = containerView.findViewById(LiveResources.IdRes.live_reward_rank_container);
        rankView = (SmallRewardRankView) rankContainer.findViewById(LiveResources.IdRes.live_reward_rank_view);
        tipRetryView = (TipRetryView) rankContainer.findViewById(LiveResources.IdRes.live_tip_retry);
        // Each popup is inserted at position 0, so the last one created (slot 2) ends up first in
        // the container.
        for (int i = 0; i < 3; i++) {
            RewardView rewardView = new RewardView(rewardContainer.getContext());
            rewardViews[i] = rewardView;
            rewardContainer.addView(rewardView, 0);
        }
    }

    @Override
    public void showReward(UserEntry targetUser, int score) {
        // Reuses the slot with the lowest show time and overwrites its content instead of adding a
        // new view.
        RewardView rewardView = rewardViews[findEarliestRewardIndex()];
        rewardView.setAvatar(targetUser.getAvatarId());
        rewardView.setName(targetUser.getNickname(), targetUser.getUserId());
        rewardView.setNumber(score);
        rewardView.show();
    }

    /**
     * Linear scan for the smallest show time. A tie keeps the lower index, because only a strictly
     * smaller time replaces the pick. Example: times 50, 20, 20 give index 1.
     */
    private int findEarliestRewardIndex() {
        long earliestTime = rewardViews[0].getShowTime();
        int index = 0;
        for (int i = 0; i < 3; i++) {
            if (rewardViews[i].getShowTime() < earliestTime) {
                earliestTime = rewardViews[i].getShowTime();
                index = i;
            }
        }
        return index;
    }

    @Override
    public void showLoading() {
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideLoading() {
        statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
    }

    @Override
    public void hideRank() {
        rankContainer.setVisibility(View.GONE);
    }

    @Override
    public void showRank(RewardRankingResult rankResult) {
        // The container becomes visible in both branches; a null result shows the retry tip in
        // place of the ranking, which is how load errors reach the screen.
        rankContainer.setVisibility(View.VISIBLE);
        if(rankResult != null){
            rankView.setRankingResult(rankResult);
            rankView.setVisibility(View.VISIBLE);
            tipRetryView.setVisibility(View.GONE);
        } else {
            tipRetryView.setVisibility(View.VISIBLE);
            rankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTipRetryBundle(TipRetryView.TipRetryBundle tipRetryBundle) {
        tipRetryView.setBundle(tipRetryBundle);
    }

    @Override
    public void release() {

    }
}
