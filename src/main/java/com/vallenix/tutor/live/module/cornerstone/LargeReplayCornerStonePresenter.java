/*
 * Replay variant that feeds records from the replay controller through the base routing. It also
 * handles room snapshots (176): a resetting snapshot rebuilds room config and room info through
 * RoomStateReducer, otherwise the snapshot's strokes are handled one by one. A simulated room list
 * is reduced the same way before sendEvent19 is called on the room controller. The callback is
 * registered in onServiceReady.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomSnapshot;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.room.engine.ReplayController;

import java.util.List;

public class LargeReplayCornerStonePresenter extends LargeCornerStonePresenter {
    private IDebugLog log = FrogLog.createLog("LargeReplayCornerStone");

    /**
     * Only user data and simulated-room callbacks are overridden; every other replay callback
     * keeps the empty defaults.
     */
    private final ReplayStatusListener replayControllerCallback = new EmptyLiveDataListener() {

        @Override
        public void onUserData(IUserData data) {
            LargeReplayCornerStonePresenter.this.onUserData(data);
        }

        @Override
        public void onSimulatedRoom(List<IUserData> list) {
            RoomStateReducer state = new RoomStateReducer(list);
            // The reduced state is applied before sendEvent19, so the room is rebuilt by the time
            // the controller is told.
            resetRoom(state);
            getRoomInterface().getRoomController().sendEvent19();
        }
    };

    @Override
    protected void onUserData(IUserData data, boolean dispatchUserDataForProcess) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 176: {
                RoomSnapshot roomSnapshot = (RoomSnapshot) data;
                log.warn("onUserData", "receive RoomSnapshot, reset=" + roomSnapshot.isReset());
                // The snapshot itself is always handled, whatever flag the caller passed.
                dispatchUserDataIfNeeded(true, roomSnapshot);

                if (roomSnapshot.isReset()) {
                    resetRoom(new RoomStateReducer(roomSnapshot));
                } else {
                    Iterable<StrokeInfo> strokeInfos = roomSnapshot.toStrokeInfoIterable();
                    for (StrokeInfo ele : strokeInfos) {
                        // Strokes are plain records, so they are handled without re-entering for
                        // unpacking.
                        innerOnUserData(ele, false);
                    }
                }
                break;
            }
            default:
                super.onUserData(data, dispatchUserDataForProcess);
        }
    }

    /**
     * Config goes before info, and both re-enter onUserData so their parts are unpacked too.
     */
    private void resetRoom(RoomStateReducer state) {
        innerOnUserData(state.getRoomConfig(), true);
        innerOnUserData(state.getRoomInfo(), true);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // Registered after super.onServiceReady so the replay service is obtained once services
        // are ready.
        getReplayEngineService().addCallback(replayControllerCallback);
    }

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }
}
