/*
 * Describes which stage a speaking activity for one card is in, with an optional countdown timer,
 * and offers a factory for the starting stage. Equality and hashing use only the stage and the
 * card id, so two values that differ only in their timer count as equal.
 */
package com.vallenix.tutor.live.primary.module.speaking.data;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.widget.LiveWidget;

public class SpeakingStateWidgetData extends BaseData implements LiveWidget {
    /**
     * Stage codes for the state field, spaced 100 apart; setState accepts any int and does not
     * check it.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_ING = 100;
    public static final int STATE_RANK = 200;
    public static final int STATE_END = 300;


    /**
     * Duration and start time of the stage countdown; this class sets no units for either value.
     */
    public static class Timer extends BaseData {
        int duration;
        long startTime;


        public int getDuration() {
            return duration;
        }

        public long getStartTime() {
            return startTime;
        }
    }

    private int state;
    private long cardId;
    private Timer timer;

    /**
     * Returns stage STATE_INIT with card 0 and leaves the timer null.
     */
    public static SpeakingStateWidgetData createInitSpeakingState() {
        SpeakingStateWidgetData data = new SpeakingStateWidgetData();
        data.setCardId(0);
        data.setState(STATE_INIT);
        return data;
    }

    public long getCardId() {
        return cardId;
    }

    public int getState() {
        return state;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof SpeakingStateWidgetData)) { return false; }

        SpeakingStateWidgetData that = (SpeakingStateWidgetData) o;

        return state == that.state && cardId == that.cardId;
    }

    /**
     * Mixes the same two fields that equals compares, so equal objects hash alike; e.g. cardId 2
     * and state 100 give 31*2+100 = 162, and the long is then cut down to an int.
     */
    @Override public int hashCode() {
        long result = 31 * cardId + state;
        return (int) result;
    }
}
