/*
 * Declares the view side of engine connectivity: separate switches for the TCP connecting tip,
 * video loading and the audio connecting tip.
 */
package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.live.common.mvp.MvpView;

public interface EngineConnectivityContract {
    interface EngineConnectivityView extends MvpView {
        void setTcpConnectingVisible(boolean visible);
        void showVideoLoading();
        void hideVideoLoading();
        void setAudioConnectingVisible(boolean visible);
    }
}
