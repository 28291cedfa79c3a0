/*
 * One team's row in the sign-in ranking: team id and name, how many signed in out of the total,
 * the score and the rank ordinal.
 */
package com.vallenix.tutor.live.data.stimulation.signIn;

import com.vallenix.tutor.live.common.data.BaseData;

public class SignInRankItem extends BaseData {
    private int ordinal;
    private int score;
    /**
     * Not checked against totalCount here.
     */
    private int signInCount;
    private int teamId;
    private String teamName;
    private int totalCount;

    public int getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public int getSignInCount() {
        return this.signInCount;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getScore() {
        return this.score;
    }

    public int getOrdinal() {
        return this.ordinal;
    }
}
