/*
 * Team sign-in ranking: ordered rank items, whether scores are committed, and the rank id, which
 * here is an int while FullAttendanceRank uses a long.
 */
package com.vallenix.tutor.live.data.stimulation.signIn;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.List;

public class SignInRank extends BaseData {
    private boolean scoreCommitted;
    private List<SignInRankItem> signInRankItems;
    private int teamScoreRankId;

    public boolean isScoreCommitted() {
        return this.scoreCommitted;
    }

    public int getTeamScoreRankId() {
        return this.teamScoreRankId;
    }

    public List<SignInRankItem> getSignInRankItems() {
        return this.signInRankItems;
    }
}
