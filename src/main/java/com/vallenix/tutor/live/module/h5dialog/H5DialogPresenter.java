/*
 * Turns pushed user data of type 10001 into a request to open an in-room browser page. The data is
 * cast to H5Dialog, and a LiveBrowserOpenEvent is posted on the default EventBus for whichever
 * subscriber opens the page. The URL is built from the dialog's path and extra parameters plus the
 * room's episode and team ids. init must run before such data arrives, because episodeId is cached
 * only there and stays 0 until then.
 */
package com.vallenix.tutor.live.module.h5dialog;

import com.vallenix.tutor.live.common.mvp.BaseP;
import com.vallenix.tutor.live.engine.common.userdata.H5Dialog;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserOpenEvent;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserUrlBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动弹出H5弹框
 */
public class H5DialogPresenter extends BaseP<H5DialogContract.H5DialogView> implements CornerstoneContract.CornerstoneLifecycleListener, H5DialogContract.H5DialogPresenterCallback {

	private int episodeId;

	@Override
	public Class<H5DialogContract.H5DialogView> getViewClass() {
		return H5DialogContract.H5DialogView.class;
	}

	public void init() {
		episodeId = getRoomInterface().getRoomInfo().episodeId;
	}

	@Override
	public void onUserData(IUserData data) {
		if (data == null) {
			return;
		}
		if (data.getType() == 10001) {
			H5Dialog h5Dialog = (H5Dialog) data;
			invokeH5Dialog(h5Dialog);
		}
	}

	/**
	 * episodeId comes from the value cached by init, while the team id is read from room info
	 * again on every call.
	 */
	private void invokeH5Dialog(H5Dialog h5Dialog) {
    	LiveBrowserOpenEvent event = new LiveBrowserOpenEvent(episodeId, new LiveBrowserUrlBuilder(h5Dialog.getUrlPath(), h5Dialog.getExtraParams(), episodeId, getTeamId()).toString()){};
    	EventBus.getDefault().post(event);
	}

    private int getTeamId() {
        return getRoomInterface().getRoomInfo().teamId;
    }
}
