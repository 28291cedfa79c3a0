/*
 * Holds a group rank result: whether the score is committed, a rank id and an ordered list of team
 * rows. The no-argument constructor lets Gson build it when reading the replay cache, and the full
 * constructor sets all three fields.
 */
package com.vallenix.tutor.live.module.fullattendance.data;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FullAttendanceRank extends BaseData {
    private boolean scoreCommitted;
    private long scoreRankId;
    /**
     * May be null, and FullAttendanceRankView checks for that before building rows.
     */
    @Nullable
    private List<FullAttendanceRankItem> fullAttendanceRankItems;

    public FullAttendanceRank(){}

    public FullAttendanceRank(boolean scoreCommitted, long scoreRankId, List<FullAttendanceRankItem> fullAttendanceRankItems) {
        this.scoreCommitted = scoreCommitted;
        this.scoreRankId = scoreRankId;
        this.fullAttendanceRankItems = fullAttendanceRankItems;
    }

    public boolean isScoreCommitted() {
        return scoreCommitted;
    }

    public long getScoreRankId() {
        return scoreRankId;
    }

    public List<FullAttendanceRankItem> getFullAttendanceRankItems() {
        return fullAttendanceRankItems;
    }

    /**
     * The only setter, so the list is the one field that can change after construction.
     */
    public void setFullAttendanceRankItems(List<FullAttendanceRankItem> fullAttendanceRankItems) {
        this.fullAttendanceRankItems = fullAttendanceRankItems;
    }
}
