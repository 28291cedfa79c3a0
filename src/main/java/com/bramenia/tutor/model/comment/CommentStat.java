/*
 * Counts of good, medium and inferior ratings, plus per-tag stats and a tag-support flag. The
 * three counts are fixed at construction. The total and the count for a given rating level are
 * derived from them on each call.
 */
package com.bramenia.tutor.model.comment;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

public class CommentStat extends BaseData {

    private static final long serialVersionUID = -5421301157610834820L;

    private int goodRateCount;
    private int mediumRateCount;
    private int inferiorRateCount;
    private List<CommentTagStat> commentTagStats;
    /**
     * Not set by the constructor and has no setter here, so it stays false unless filled from
     * outside these methods.
     */
    private boolean supportTag;

    public CommentStat(int goodRateCount, int mediumRateCount, int inferiorRateCount) {
        this.goodRateCount = goodRateCount;
        this.mediumRateCount = mediumRateCount;
        this.inferiorRateCount = inferiorRateCount;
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
     * Recomputed on each call; e.g. 5 good, 2 medium and 1 inferior give 8. The int sum wraps if
     * the counts together pass Integer.MAX_VALUE.
     */
    public int getAllCount() {
        return goodRateCount + mediumRateCount + inferiorRateCount;
    }

    public List<CommentTagStat> getCommentTagStats() {
        return commentTagStats;
    }

    public void setCommentTagStats(List<CommentTagStat> commentTagStats) {
        this.commentTagStats = commentTagStats;
    }

    public boolean isSupportTag() {
        return supportTag;
    }

    /**
     * Routes ALL to the sum and each other level to its own count. A null rateType throws
     * NullPointerException at the switch, and no current constant reaches the default branch.
     */
    public int getCountByRateType(CommentRateType rateType) {
        switch (rateType) {
            case ALL:
                return getAllCount();
            case GOOD:
                return getGoodRateCount();
            case MEDIUM:
                return getMediumRateCount();
            case INFERIOR:
                return getInferiorRateCount();
            default:
                return 0;
        }
    }
}
