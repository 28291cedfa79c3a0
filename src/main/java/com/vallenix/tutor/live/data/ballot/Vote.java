/*
 * Records one answer to a ballot: the ballot, the chosen options and three times, of which only
 * the ballot and the choice are readable.
 */
package com.vallenix.tutor.live.data.ballot;

import com.vallenix.tutor.live.common.data.BaseData;

public class Vote extends BaseData {
    private int id;
    private Ballot ballot;
    private Choice choice;
    private long createdTime;
    private long currentTime;
    private long elapsedTime;

    public Choice getChoice() {
        return choice;
    }

    public Ballot getBallot() {
        return ballot;
    }
}
