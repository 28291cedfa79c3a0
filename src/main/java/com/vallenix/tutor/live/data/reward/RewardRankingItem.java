/*
 * One reward-ranking row, pairing a user with a score and a rank position, held in public mutable
 * fields.
 */
package com.vallenix.tutor.live.data.reward;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.User;

public class RewardRankingItem extends BaseData {
    public User user;
    public int score;
    public int ranking;
}
