/*
 * Live-room entry: always shows the progress panel and waits for both engine connection and
 * keynote readiness.
 */
package com.vallenix.tutor.live.module.enterroomflow;

/**
 * 直播的进教室流程
 *
 */
public class LiveEnterRoomFlowPresenter extends EnterRoomFlowPresenter {

    @Override
    void setupView() {
        getV().attachRoomView(getRoomInterface(), this);
    }

    @Override
    int requiredFlags() {
        return FLAG_ENGINE_CONNECTED | FLAG_KEYNOTE_READY;
    }

}
