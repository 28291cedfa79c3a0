/*
 * A single int score kept as BaseData and read and written through its getter and setter; it is 0
 * until set.
 */
package com.vallenix.tutor.live.data.reward;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * The reward (gold) score summed for a team in a room, as the reward service answers it.
 */
public class RewardScore extends BaseData {
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
