/*
 * Extends a ballot card answer with per-option answer counts, a reward score and an answered flag.
 * The copy constructor takes every inherited field from an existing answer and sets answered to
 * true, while the no-arg constructor leaves answered false and the map null.
 */
package com.vallenix.tutor.live.data.ballotcard;

import java.util.Map;

public class BallotCardAnswerWithStatistic extends BallotCardAnswer {
    private Map<Integer, Integer> answerCountMap;
    private boolean answered;
    private int rewardScore;

    public BallotCardAnswerWithStatistic() {
    }

    /**
     * A null argument throws NullPointerException at the first getter call; answerCountMap and
     * rewardScore are not copied and stay null and 0.
     */
    public BallotCardAnswerWithStatistic(BallotCardAnswer ballotCardAnswer) {
        this.ballotCardId = ballotCardAnswer.getBallotCardId();
        this.episodeId = ballotCardAnswer.getEpisodeId();
        this.studentId = ballotCardAnswer.getStudentId();
        this.correctOptionIndex = ballotCardAnswer.getCorrectOptionIndex();
        this.answeredOptionIndex = ballotCardAnswer.getAnsweredOptionIndex();
        this.corrected = ballotCardAnswer.isCorrected();
        this.answered = true;
    }

    public Map<Integer, Integer> getAnswerCountMap() {
        return this.answerCountMap;
    }

    public int getRewardScore() {
        return this.rewardScore;
    }

    public boolean isAnswered() {
        return this.answered;
    }
}
