/*
 * Live-mode ballot presenter: voting is always allowed. Once services are ready, it hooks a
 * callback into the live engine, so that a player error while a ballot is STARTED and no vote
 * exists yet switches the view to loading.
 */
package com.vallenix.tutor.live.module.large.ballot;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.live.data.ballot.Vote;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.large.ballot.model.BallotStatus;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

public class LiveBallotPresenter extends AbsBallotPresenter implements UserDataHandlers.UserDataHandler {
    private LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
        @Override
        public void onError(int what, int extra) {
            LiveBallotPresenter.this.onError();
        }
    };

    private void onError() {
        BallotStatus status = getStatus();
        Vote vote = getVote();
        // A ballot that has a vote, or that is not STARTED, is left unchanged on error.
        if (status == BallotStatus.STARTED && vote == null) {
            getV().showLoading();
        }
    }

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    @Override
    protected boolean isCanVote() {
        return true;
    }
}
