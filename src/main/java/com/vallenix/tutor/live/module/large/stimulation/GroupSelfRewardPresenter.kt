/*
 * Group variant of the self-reward presenter that always shows the self-reward count, ignoring the
 * rank config.
 */
package com.vallenix.tutor.live.module.large.stimulation

import com.vallenix.tutor.live.engine.lecture.userdata.RewardRankConfig

class GroupSelfRewardPresenter : SelfRewardPresenter() {
    override fun needShowSelfRewardCount(rewardRankConfig: RewardRankConfig): Boolean {
        return true;
    }

}
