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

    /**
     * Engine callbacks that drive the connecting and loading tips and report each connection stage
     * to the room.
     */
    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback() {
        @Override
        public void onTCPConnecting() {
            getFrogLogger().a("episodeId", getEpisodeId()).b("beginNACommand");
        }

        @Override
        public void onTCPConnected() {
        	// TCP is up: the TCP tip is cleared and video loading is shown until onConnected hides
        	// it.
        	getV().setTcpConnectingVisible(false);
            getV().showVideoLoading();
            getFrogLogger().a("episodeId", getEpisodeId()).b("endNACommand");
            getRoomInterface().d().e();
        }

        // Left empty on purpose, so a TCP reconnect changes no tip.
        @Override
        public void onTCPReConnecting() {
        }

        @Override
        public void onUDPConnecting() {
        	// UDP carries the audio, so the audio-connecting tip is shown until onUDPConnected
        	// clears it.
        	getV().setAudioConnectingVisible(true);
        }

        @Override
        public void onUDPConnected() {
        	getV().setAudioConnectingVisible(false);
            getRoomInterface().d().f();
        }

        @Override
        public void onConnected() {
            LiveAndroid.getSupports().a(getEpisodeId());
            debugLogger.info("onConnected");
            getV().hideVideoLoading();
            getRoomInterface().d().d();
        }

        @Override
        public void onError(int errorType, int errorCode) {
            // Both codes are logged before being forwarded, so a failure stays traceable even if
            // the room ignores it.
            debugLogger.info(errorType, ":", errorCode);
            getRoomInterface().d().a(errorType, errorCode);
        }
    };

    private LiveEngineProvider getLiveEngineCtrlProvider() {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady() {
        super.onServiceReady();
        // The callback is registered only once the engine service is ready; earlier, service()
        // cannot supply the provider.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    private int getEpisodeId() {
        return getRoomInterface().b().l();
    }

    @Override
    protected Class<EngineConnectivityContract.EngineConnectivityView> getViewClass() {
        return EngineConnectivityContract.EngineConnectivityView.class;
    }
}
