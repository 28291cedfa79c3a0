/*
 * A mutable per-episode tally of good, medium and inferior ratings, with plain getters and
 * setters. Unlike CommentStat, it computes no total or fraction, and nothing here checks that
 * counts are non-negative.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.common.data.BaseData;

public class EpisodeCommentStat extends BaseData {

    /**
     * Names the episode the counts belong to. It is set separately from them.
     */
    private int episodeId;
    private int goodRateCount;
    private int mediumRateCount;
    private int inferiorRateCount;

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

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
}
