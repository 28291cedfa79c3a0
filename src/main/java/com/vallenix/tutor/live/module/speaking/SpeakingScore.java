/*
 * Carries the scoring result of one spoken answer for a card and episode. score, rankLevel and
 * rewardScore start at -1 and starCount starts at 0, so a fresh instance can be told apart from
 * one that has received values. getErrorSpeakingScore builds a fixed fallback result.
 */
package com.vallenix.tutor.live.module.speaking;

import com.vallenix.tutor.live.common.data.BaseData;

public class SpeakingScore extends BaseData {

    private int speakingCardId;
    private int episodeId;
    private int userId;
    private double score = -1;
    private int rankLevel = -1;
    private String showText;
    private int rewardScore = -1;
    private int starCount = 0;

    public int getEpisodeId() {
        return episodeId;
    }

    public double getScore() {
        return score;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public String getShowText() {
        return showText;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Fallback result with rankLevel 3, showText "oh, no" and rewardScore 0. score stays -1 and
     * starCount stays 0 from the field defaults. A new instance is made on each call, so callers
     * may change it freely.
     */
    public static SpeakingScore getErrorSpeakingScore() {
        SpeakingScore speakingScore = new SpeakingScore();
        speakingScore.rankLevel = 3;
        speakingScore.showText = "oh, no";
        speakingScore.rewardScore = 0;
        return speakingScore;
    }

    /**
     * Prints all eight fields for logging, including those that have no getter.
     */
    @Override
    public String toString() {
        return "SpeakingScore{" +
                "speakingCardId=" + speakingCardId +
                ", episodeId=" + episodeId +
                ", userId=" + userId +
                ", score=" + score +
                ", rankLevel=" + rankLevel +
                ", showText='" + showText + '\'' +
                ", rewardScore=" + rewardScore +
                ", starCount=" + starCount +
                '}';
    }
}
