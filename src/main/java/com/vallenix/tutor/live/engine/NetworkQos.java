/*
 * Holds one user's network quality figures: a user id plus upward, downward and overall scores,
 * set together in the constructor and each readable and replaceable through its own getter and
 * setter.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class NetworkQos extends BaseData {
    private int userId;
    /**
     * The scores are shorts, so a caller that computes them as ints must cast them down, and the
     * cast keeps only the low 16 bits.
     */
    private short upwardScore;
    private short downwardScore;
    private short score;

    public NetworkQos(int userId, short upwardScore, short downwardScore, short score) {
        this.userId = userId;
        this.upwardScore = upwardScore;
        this.downwardScore = downwardScore;
        this.score = score;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public short getUpwardScore() {
        return this.upwardScore;
    }

    public void setUpwardScore(short upwardScore) {
        this.upwardScore = upwardScore;
    }

    public short getDownwardScore() {
        return this.downwardScore;
    }

    public void setDownwardScore(short downwardScore) {
        this.downwardScore = downwardScore;
    }

    public short getScore() {
        return this.score;
    }

    public void setScore(short score) {
        this.score = score;
    }
}
