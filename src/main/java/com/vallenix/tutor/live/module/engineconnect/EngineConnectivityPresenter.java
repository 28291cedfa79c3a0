/*
 * Both connectivity presenters shown extend this, binding RoomP's view type to
 * EngineConnectivityService.
 */
package com.vallenix.tutor.live.module.engineconnect;

import com.vallenix.tutor.live.common.mvp.RoomP;

public abstract class EngineConnectivityPresenter extends RoomP<EngineConnectivityContract.EngineConnectivityView> implements
EngineConnectivityService {
}
