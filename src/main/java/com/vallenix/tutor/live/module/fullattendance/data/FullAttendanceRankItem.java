/*
 * Describes one team's row in the group rank: its id, name, member counts, score and zero-based
 * position. The rank view compares teamId with the viewer's team, divides fullAttendanceCount by
 * totalCount for the percentage and turns ordinal into a medal or a number.
 */
package com.vallenix.tutor.live.module.fullattendance.data;

import com.vallenix.tutor.live.common.data.BaseData;

public class FullAttendanceRankItem extends BaseData {
    private int teamId;
    private String teamName;
    /**
     * Used as the divisor for the full-attendance percentage.
     */
    private int totalCount;
    private int fullAttendanceCount;//真实满勤人数
    private int score;
    /**
     * Zero-based position: 0 to 2 get medal icons in the view, and the rest are shown as ordinal
     * plus one.
     */
    private int ordinal;

    public FullAttendanceRankItem(){}

    public FullAttendanceRankItem(int teamId, String teamName, int totalCount, int fullAttendanceCount, int score, int ordinal) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.totalCount = totalCount;
        this.fullAttendanceCount = fullAttendanceCount;
        this.score = score;
        this.ordinal = ordinal;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFullAttendanceCount() {
        return fullAttendanceCount;
    }

    public int getScore() {
        return score;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
