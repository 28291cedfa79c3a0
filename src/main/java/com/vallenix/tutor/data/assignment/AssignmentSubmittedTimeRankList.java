/*
 * Holds a list of submitted-time ranking rows plus a separate myRank row, and both are returned as
 * stored.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class AssignmentSubmittedTimeRankList extends BaseData {

    private List<AssignmentSubmittedTimeRankItem> ranks;

    private AssignmentSubmittedTimeRankItem myRank;

    public List<AssignmentSubmittedTimeRankItem> getRanks() {
        return ranks;
    }

    public AssignmentSubmittedTimeRankItem getMyRank() {
        return myRank;
    }
}
