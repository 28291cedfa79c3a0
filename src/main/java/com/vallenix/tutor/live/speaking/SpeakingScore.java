/*
 * Holds one user's result for a speaking card in an episode: a score, a rank level, a reward score
 * and display text. A new instance starts with score, rank level and reward score at -1.
 */
package com.vallenix.tutor.live.speaking;

import com.vallenix.tutor.live.common.data.BaseData;

public class SpeakingScore extends BaseData {
    private int episodeId;
    private int userId;
    private int speakingCardId;
    private double score;
    private String showText;
    private int rankLevel;
    private int rewardScore;

    public double getScore() {
        return score;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public String getShowText() {
        return showText;
    }

    public SpeakingScore() {
        score = -1;
        rankLevel = -1;
        rewardScore = -1;
    }

    public int getEpisodeId() {
        return episodeId;
    }


    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Builds a fixed fallback result with rank level 3, reward 0 and fixed text, while the score
     * keeps the constructor's -1.
     */
    public static SpeakingScore getErrorSpeakingScore() {
        SpeakingScore score = new SpeakingScore();
        score.rankLevel = 3;
        score.showText = "oh, no";
        score.rewardScore = 0;
        return score;
    }
}
