/*
 * Implements the connectivity view on top of StatusTipHelper, mapping each switch to showing or
 * hiding a named status tip.
 */
package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.live.helper.StatusTipHelper;

/**
 * 直播连接
 *
 */

public class StatusTipConnectivityView implements EngineConnectivityContract.EngineConnectivityView {

    private StatusTipHelper statusTipHelper;

    public StatusTipConnectivityView(StatusTipHelper statusTipHelper) {
        this.statusTipHelper = statusTipHelper;
    }

    @Override
    public void setTcpConnectingVisible(boolean visible) {
        if (visible) {
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.TCP_CONNECTING);
        } else {
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.TCP_CONNECTING);
        }
    }

    @Override
    public void showVideoLoading() {
        if (statusTipHelper != null) {
            // Passes a one-element array holding only VIDEO_LOADING; this null check is the only
            // one in the class.
            statusTipHelper.setActiveTips(new StatusTipHelper.STATUS_TIP[]{StatusTipHelper.STATUS_TIP.VIDEO_LOADING});
        }
    }

    @Override
    public void hideVideoLoading() {
        // do nothing
    }

    @Override
    public void setAudioConnectingVisible(boolean visible) {
        // Only the hide case acts; a true argument leaves the audio tip as it is.
        if (!visible) {
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.AUDIO_CONNECTING);
        }
    }

    @Override
    public void release() {
    }
}
