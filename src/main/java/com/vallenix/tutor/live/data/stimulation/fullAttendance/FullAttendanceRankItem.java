/*
 * One team's row in the full-attendance ranking: team id and name, how many members attended fully
 * out of the total, the score earned and the rank ordinal.
 */
package com.vallenix.tutor.live.data.stimulation.fullAttendance;

import com.vallenix.tutor.live.common.data.BaseData;

public class FullAttendanceRankItem extends BaseData {
    /**
     * Not checked against totalCount here.
     */
    private int fullAttendanceCount;
    private int ordinal;
    private int score;
    private int teamId;
    private String teamName;
    private int totalCount;

    public int getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getFullAttendanceCount() {
        return this.fullAttendanceCount;
    }

    public int getScore() {
        return this.score;
    }

    public int getOrdinal() {
        return this.ordinal;
    }
}
