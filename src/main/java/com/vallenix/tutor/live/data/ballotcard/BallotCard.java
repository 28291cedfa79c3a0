/*
 * Plain data holder for one ballot card: its id, the episode it belongs to, how many options it
 * offers and which option index is correct, each written and read through a matching setter and
 * getter with no checks.
 */
package com.vallenix.tutor.live.data.ballotcard;

import com.vallenix.tutor.live.common.data.BaseData;

public class BallotCard extends BaseData {
    /**
     * Stored as given; nothing here keeps it within 0 and optionCount.
     */
    private int correctOptionIndex;
    private int episodeId;
    private long id;
    private int optionCount;

    public void setCorrectOptionIndex(int correctOptionIndex) {
        this.correctOptionIndex = correctOptionIndex;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOptionCount(int optionCount) {
        this.optionCount = optionCount;
    }

    public int getCorrectOptionIndex() {
        return this.correctOptionIndex;
    }

    public int getEpisodeId() {
        return this.episodeId;
    }

    public long getId() {
        return this.id;
    }

    public int getOptionCount() {
        return this.optionCount;
    }
}
