/*
 * Carries the outcome of one speaking event for a card: star count, reward score, a fractional
 * score and an inspiring flag. It exposes getters only, so no value can be changed through this
 * class.
 */
package com.vallenix.tutor.live.primary.module.speaking.data;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.widget.LiveWidget;

public class SpeakingEventWidgetData extends BaseData implements LiveWidget{
    /**
     * Public type code for a score event; nothing in this class reads it.
     */
    public static final int TYPE_SCORE = 1;

    private int starCount;
    private int rewardScore;
    private boolean isInspiringOn;
    private long cardId;
    private double score;


    public int getStarCount() {
        return starCount;
    }

    public int getRewardScore() {
        return rewardScore;
    }
    public boolean isInspiringOn() {
        return isInspiringOn;
    }

    public long getCardId() {
        return cardId;
    }

    public double getScore() {
        return score;
    }

    /**
     * Prints every field in declaration order, e.g. "SpeakingEventWidgetData{starCount=3,
     * rewardScore=10, isInspiringOn=false, cardId=5, score=87.5}".
     */
    @Override public String toString() {
        return "SpeakingEventWidgetData{" +
                "starCount=" + starCount +
                ", rewardScore=" + rewardScore +
                ", isInspiringOn=" + isInspiringOn +
                ", cardId=" + cardId +
                ", score=" + score +
                '}';
    }
}
