/*
 * Replay-room entry: waits only for keynote readiness, and in offline playback hides the progress
 * view instead of attaching the panel.
 */
package com.vallenix.tutor.live.module.enterroomflow;

/**
 * 针对录播间的进教室流程逻辑
 *
 */
public class ReplayEnterRoomFlowPresenter extends EnterRoomFlowPresenter {

    @Override
    void setupView() {
        if (isOffline()) {
            getV().hideView();
        } else {
            getV().attachRoomView(getRoomInterface(), this);
        }
    }

    @Override
    int requiredFlags() {
        return FLAG_KEYNOTE_READY;
    }
}
