/*
 * Live-room callback holder that forwards only user-data messages to the inherited onUserData
 * handler.
 */
package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.engine.agent.userdata.IUserData;

public class SmallLiveCornerStonePresenter extends SmallCornerStonePresenter {
    private LiveRoomCallback liveControllerCallback;

    public LiveRoomCallback getLiveControllerCallback() {
        // Built on the first request and then reused, so every caller gets the same callback
        // instance.
        if (this.liveControllerCallback == null) {
            this.liveControllerCallback = new ForwardingLiveCallback() {
                @Override
                public final void onUserData(IUserData user) {
                    SmallLiveCornerStonePresenter.this.onUserData(user);
                }
            };
        }
        return this.liveControllerCallback;
    }
}
