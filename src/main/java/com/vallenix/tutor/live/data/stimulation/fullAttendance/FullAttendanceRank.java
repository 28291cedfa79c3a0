/*
 * Holds a team full-attendance ranking: the ordered rank items, whether scores have been
 * committed, and an id for the score ranking, all getters only.
 */
package com.vallenix.tutor.live.data.stimulation.fullAttendance;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class FullAttendanceRank extends BaseData {
    private List<FullAttendanceRankItem> fullAttendanceRankItems;
    private boolean scoreCommitted;
    private long scoreRankId;

    public boolean isScoreCommitted() {
        return this.scoreCommitted;
    }

    public long getScoreRankId() {
        return this.scoreRankId;
    }

    public List<FullAttendanceRankItem> getFullAttendanceRankItems() {
        return this.fullAttendanceRankItems;
    }
}
