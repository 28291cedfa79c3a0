/*
 * Replay ballot presenter: voting is disabled, and after base handling, each STARTED status
 * immediately marks the vote as submitted in the model.
 */
package com.vallenix.tutor.live.module.large.ballot;

import com.vallenix.tutor.live.module.large.ballot.model.BallotStatus;

public class ReplayBallotPresenter extends AbsBallotPresenter {
    @Override
    protected void onBallotStatus(BallotStatus status) {
        super.onBallotStatus(status);
        if (status == BallotStatus.STARTED) {
            dataModel.onVoteSubmitted();
        }
    }

    @Override
    protected boolean isCanVote() {
        return false;
    }
}
