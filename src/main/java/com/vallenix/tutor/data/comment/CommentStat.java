/*
 * Rating counts in three levels. The class derives a total and each level's share from them, and
 * guards against a zero total.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 评价统计数据
 */
public class CommentStat extends BaseData {

    /**
     * A fixed version id that Java serialization uses when this class is serialized.
     */
    private static final long serialVersionUID = -5421301157610834820L;

    private int goodRateCount;
    private int mediumRateCount;
    private int inferiorRateCount;

    public CommentStat(int good, int medium, int inferior) {
        goodRateCount = good;
        mediumRateCount = medium;
        inferiorRateCount = inferior;
    }

    public int getGoodRateCount() {
        return goodRateCount;
    }

    public int getMediumRateCount() {
        return mediumRateCount;
    }

    public int getInferiorRateCount() {
        return inferiorRateCount;
    }

    /**
     * Plain int addition, which wraps past Integer.MAX_VALUE.
     */
    public int getAllCount() {
        return goodRateCount + mediumRateCount + inferiorRateCount;
    }

    /**
     * Returns a fraction rather than a percent: 3 good out of 4 total gives 0.75. A zero total
     * returns 0 instead of the NaN that float 0/0 would give.
     */
    public float getGoodPercent() {
        return getAllCount() == 0 ? 0f : ((float) goodRateCount) / ((float) getAllCount());
    }

    public float getMediumPercent() {
        return getAllCount() == 0 ? 0f : ((float) getMediumRateCount()) / ((float) getAllCount());
    }

    public float getInferiorPercent() {
        return getAllCount() == 0 ? 0f : ((float) getInferiorRateCount()) / ((float) getAllCount());
    }
}
