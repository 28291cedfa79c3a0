/*
 * Extends the room presenter for replay, where room state can also arrive as whole snapshots. A
 * reset snapshot is delivered and then expanded into room config, room info and teacher info, as a
 * student enter result is; other messages follow the live path. getReplayControllerCallback gives
 * the replay engine one lazily created listener. That listener forwards messages here and rebuilds
 * the room from a simulated message list.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.small.userdata.RoomSnapshot;

import java.util.List;

public class SmallReplayCornerStonePresenter extends SmallCornerStonePresenter {
    private ReplayStatusListener replayControllerCallback;

    @Override
    protected void onUserData(IUserData iUserData, boolean shouldDispatch) {
        if (iUserData == null) return;
        switch (iUserData.getType()) {
            case 1001: {
                RoomSnapshot roomSnapshot = (RoomSnapshot) iUserData;
                // Snapshots that are not resets are dropped: neither applied nor delivered to
                // handlers. A reset is always delivered, whatever shouldDispatch holds.
                if (roomSnapshot.isReset()) {
                    // need to deliver user data firstly
                    dispatchUserDataIfNeeded(true, iUserData);
                    // simulate msg
                    innerOnUserData(roomSnapshot.getRoomConfig(), false);
                    innerOnUserData(roomSnapshot.getRoomInfo(), true);
                    innerOnUserData(roomSnapshot.getTeacherInfo(), false);
                }
                break;
            }
            default: {
                super.onUserData(iUserData, shouldDispatch);
            }
        }
    }

    /**
     * Same expansion as a reset snapshot, but no container message is delivered first.
     */
    private void resetRoom(final RoomStateCollector roomStateCollector) {
        // simulate msg
        innerOnUserData(roomStateCollector.getRoomConfig(), false);
        innerOnUserData(roomStateCollector.getRoomInfo(), true);
        innerOnUserData(roomStateCollector.getTeacherInfo(), false);
    }

    public ReplayStatusListener getReplayControllerCallback() {
        if (replayControllerCallback == null)
            replayControllerCallback = new EmptyLiveDataListener() {
                @Override
                public void onUserData(IUserData userData) {
                    SmallReplayCornerStonePresenter.this.onUserData(userData);
                }

                @Override
                public void onSimulatedRoom(List<IUserData> userDataList) {
                    RoomStateCollector roomStateCollector = new RoomStateCollector(userDataList);
                    // The room is rebuilt before the controller is notified, so the event follows
                    // the applied state.
                    resetRoom(roomStateCollector);
                    getRoomInterface().getRoomController().sendEvent19();
                }
            };
        return replayControllerCallback;
    }
}
