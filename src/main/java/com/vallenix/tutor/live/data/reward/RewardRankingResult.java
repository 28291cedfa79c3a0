/*
 * A list of reward-ranking rows plus a long id, both public fields.
 */
package com.vallenix.tutor.live.data.reward;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class RewardRankingResult extends BaseData {
    public List<RewardRankingItem> rewardRankingItems;
    public long id;
}
