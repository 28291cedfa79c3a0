package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 * 直播连接
 *
 */

public interface EngineConnectivityService extends Presenter<EngineConnectivityContract.EngineConnectivityView> {
}
