/*
 * Forwards replay-engine errors to the room controller as sendEvent5; every other
 * ReplayStatusListener callback is left as EmptyLiveDataListener provides it, so no connecting
 * tips are driven from here.
 */
package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.live.engine.EmptyLiveDataListener;
import com.vallenix.tutor.live.engine.ReplayStatusListener;
import com.vallenix.tutor.live.room.engine.ReplayController;

/**
 * 回放连接
 *
 */

public class ReplayEngineConnectivityPresenter extends EngineConnectivityPresenter {

    private ReplayStatusListener replayControllerCallback = new EmptyLiveDataListener() {
        @Override
        public void onError(int errorType, int errorCode) {
            ReplayEngineConnectivityPresenter.this.onError(errorType, errorCode);
        }
    };

    @Override
    protected Class<EngineConnectivityContract.EngineConnectivityView> getViewClass() {
        return EngineConnectivityContract.EngineConnectivityView.class;
    }

    private ReplayController getReplayEngineService() {
        return service(ReplayController.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The listener is added only after super.onServiceReady(), and ReplayController is fetched
        // through service() at this point.
        getReplayEngineService().addCallback(replayControllerCallback);
    }

    public void onError(int errorType, int errorCode) {
        getRoomInterface().getRoomController().sendEvent5(errorType, errorCode);
    }
}
