/*
 * Turns live-engine connection callbacks into view tips, analytics events and room-controller
 * events. Once services are ready one callback is registered with LiveEngineProvider; from then on
 * TCP connection hides the TCP tip and shows video loading, UDP progress toggles the audio tip,
 * full connection hides video loading, and errors go on as sendEvent5.
 */
package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.helper.Logger2;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;

/**
 * 直播连接
 *
 */

public class LiveEngineConnectivityPresenter extends EngineConnectivityPresenter {

    private final Logger2 debugLogger = Logger2.of(this);

    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
        @Override
        public void onTCPConnecting() {
            // Only logs; the TCP tip is not shown from here.
            getFrogLogger().extra("episodeId", getEpisodeId()).logEvent("beginNACommand");
        }

        @Override
        public void onTCPConnected() {
        	getV().setTcpConnectingVisible(false);
            getV().showVideoLoading();
            getFrogLogger().extra("episodeId", getEpisodeId()).logEvent("endNACommand");
            // Each connection stage reports to the room controller in turn: sendEvent6 after TCP,
            // sendEvent7 after UDP, sendEvent4 on full connection.
            getRoomInterface().getRoomController().sendEvent6();
        }

        @Override
        public void onTCPReConnecting() {
        }

        @Override
        public void onUDPConnecting() {
        	getV().setAudioConnectingVisible(true);
        }

        @Override
        public void onUDPConnected() {
        	getV().setAudioConnectingVisible(false);
            getRoomInterface().getRoomController().sendEvent7();
        }

        @Override
        public void onConnected() {
            // The episode id from room info becomes the environment before the view and controller
            // are told about the connection.
            LiveAndroid.getSupports().setEnvironment(getEpisodeId());
            debugLogger.info("onConnected");
            getV().hideVideoLoading();
            getRoomInterface().getRoomController().sendEvent4();
        }

        @Override
        public void onError(int errorType, int errorCode) {
            debugLogger.info(errorType, ":", errorCode);
            getRoomInterface().getRoomController().sendEvent5(errorType, errorCode);
        }
    };

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // super.onServiceReady() runs first and only then is the callback added, so engine events
        // reach this presenter only from this point.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    private int getEpisodeId() {
        return getRoomInterface().getRoomInfo().getEpisodeId();
    }

    @Override
    protected Class<EngineConnectivityContract.EngineConnectivityView> getViewClass() {
        return EngineConnectivityContract.EngineConnectivityView.class;
    }
}
