/*
 * Counts of inferior, medium and good ratings, plus live and replay episode counts, each tied to a
 * time range.
 */
package com.vallenix.tutor.common.data;

public class CommentStat extends BaseData {

    /**
     * 差评数
     */
    public int inferiorRateCount;

    /**
     * 中评数
     */
    public int mediumRateCount;

    /**
     * 好评数
     */
    public int goodRateCount;

    public TimeRangeEpisodeCount live;

    public TimeRangeEpisodeCount replay;
}
