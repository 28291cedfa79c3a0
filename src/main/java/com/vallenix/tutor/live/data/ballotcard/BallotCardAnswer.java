/*
 * Holds one student's answer to a ballot card: the chosen and correct option indexes, whether it
 * was correct, and the episode and student ids. Only episodeId has a setter, and the fields are
 * protected so BallotCardAnswerWithStatistic can copy them directly.
 */
package com.vallenix.tutor.live.data.ballotcard;

import com.vallenix.tutor.live.common.data.BaseData;

public class BallotCardAnswer extends BaseData {
    protected int answeredOptionIndex;
    protected long ballotCardId;
    protected int correctOptionIndex;
    /**
     * Stored as given; this class never compares answeredOptionIndex with correctOptionIndex to
     * work it out.
     */
    protected boolean corrected;
    protected int episodeId;
    protected int studentId;

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public int getAnsweredOptionIndex() {
        return this.answeredOptionIndex;
    }

    public long getBallotCardId() {
        return this.ballotCardId;
    }

    public int getCorrectOptionIndex() {
        return this.correctOptionIndex;
    }

    public int getEpisodeId() {
        return this.episodeId;
    }

    public int getStudentId() {
        return this.studentId;
    }

    public boolean isCorrected() {
        return this.corrected;
    }
}
