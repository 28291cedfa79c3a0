/*
 * Wraps the list of reward tips for a jam; the getter hands back the stored list itself, with no
 * null fallback.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.RewardTip;

import java.util.List;

public class JamReward extends BaseData {
    private List<RewardTip> rewardTips;

    public List<RewardTip> getRewardTips() {
        return rewardTips;
    }
}
