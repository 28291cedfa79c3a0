/*
 * Wraps the list of reward tips for an assignment, returned as stored without copying.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.RewardTip;

import java.util.List;

/**
 * 作业奖励.
 */
public class AssignmentReward extends BaseData {

    private List<RewardTip> rewardTips;

    public List<RewardTip> getRewardTips() {
        return rewardTips;
    }
}
