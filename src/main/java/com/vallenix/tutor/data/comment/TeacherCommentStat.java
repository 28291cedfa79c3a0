/*
 * A mutable rating tally for one teacher in one episode category: good, medium and inferior
 * counts, all set and read through accessors. It mirrors EpisodeCommentStat, with teacher id and
 * category in place of episode id. Like that class, it computes no total or fraction; that
 * arithmetic lives in CommentStat, which has to be built from these counts.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.episode.EpisodeCategory;

public class TeacherCommentStat extends BaseData {

    private int teacherId;
    /**
     * Together with teacherId, names which group of ratings the three counts describe. Each part
     * is set on its own, with nothing here linking them.
     */
    private EpisodeCategory category;
    private int goodRateCount;
    private int mediumRateCount;
    private int inferiorRateCount;

    public int getInferiorRateCount() {
        return inferiorRateCount;
    }

    public void setInferiorRateCount(int inferiorRateCount) {
        this.inferiorRateCount = inferiorRateCount;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public EpisodeCategory getCategory() {
        return category;
    }

    public void setCategory(EpisodeCategory category) {
        this.category = category;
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
}
