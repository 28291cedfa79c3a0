/*
 * Replay-room poll vote presenter that ignores user data while the room is simulating and clears
 * its view's binding when the simulated room finishes.
 */
package com.vallenix.tutor.live.module.large.pollvote;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.module.cornerstone.listener.SimulatedRoomListener;

/**
 * 回放间的投票控制器
 */
public class PollVoteReplayPresenter extends PollVotePresenter implements SimulatedRoomListener {
    @Override
    public void onSimulatedRoomStart(IUserData data) {
    }

    @Override
    public void onUserData(IUserData data) {
        if (!getRoomInterface().isSimulating()) {
            super.onUserData(data);
        }
    }

    @Override
    public void onSimulatedRoomFinished() {
        getV().bind(null);
    }
}
