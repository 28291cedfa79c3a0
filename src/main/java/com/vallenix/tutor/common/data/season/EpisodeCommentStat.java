/*
 * Holds an episode's counts of good, medium and inferior ratings and derives the good-rating
 * percentage from them.
 */
package com.vallenix.tutor.common.data.season;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class EpisodeCommentStat implements UnProguard {
    private int goodRateCount; // 好评数.
    private int mediumRateCount; // 中评数.
    private int inferiorRateCount; // 差评数.

    public int getGoodRateCount() {
        return goodRateCount;
    }

    public void setGoodRateCount(int goodRateCount) {
        this.goodRateCount = goodRateCount;
    }

    public int getMediumRateCount() {
        return mediumRateCount;
    }

    public void setMediumRateCount(int mediumRateCount) {
        this.mediumRateCount = mediumRateCount;
    }

    public int getInferiorRateCount() {
        return inferiorRateCount;
    }

    public void setInferiorRateCount(int inferiorRateCount) {
        this.inferiorRateCount = inferiorRateCount;
    }

    /**
     * Returns 0 when there are no ratings at all, so nothing is divided by zero.
     */
    public int getGoodRate() {
        if (goodRateCount + mediumRateCount + inferiorRateCount == 0) {
            return 0;
        } else {
            // Multiplying by 100.0 makes the division floating-point, and the cast truncates; for
            // example, 2 good out of 3 gives 66.67, which returns 66.
            double rate = goodRateCount * 100.0 / (goodRateCount + mediumRateCount + inferiorRateCount);
            return (int) rate;
        }
    }
}
