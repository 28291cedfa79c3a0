/*
 * One read-only score-and-time sample of a trend; the score is a double, so fractional scores
 * survive.
 */
package com.vallenix.tutor.data.zensazo.question.report;

import com.vallenix.tutor.common.data.BaseData;

/**
 * One point of a score trend: the score of an exercise and when it was taken.
 */
public class TrendPoint extends BaseData {
    private double score;
    private long time;

    public double getScore() {
        return score;
    }

    public long getTime() {
        return time;
    }
}
