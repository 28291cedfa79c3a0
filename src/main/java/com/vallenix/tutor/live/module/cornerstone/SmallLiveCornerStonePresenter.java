package com.vallenix.tutor.live.module.cornerstone;

import com.vallenix.tutor.live.engine.ControllerCallback;
import com.vallenix.tutor.live.engine.LiveControllerCallback;
import com.vallenix.tutor.engine.agent.userdata.IUserData;

/**
 * Small-live presenter that forwards live engine user data to the shared cornerstone handling.
 */
public class SmallLiveCornerStonePresenter extends SmallCornerStonePresenter {
    private ControllerCallback<IUserData> liveControllerCallback;

    /**
     * Created lazily once and reused, so every caller registers the same callback instance.
     */
    public ControllerCallback<IUserData> getLiveControllerCallback() {
        if (this.liveControllerCallback == null) {
            this.liveControllerCallback = new LiveControllerCallback<IUserData>() {
                @Override
                public final void onUserData(IUserData user) {
                    SmallLiveCornerStonePresenter.this.onUserData(user);
                }
            };
        }
        return this.liveControllerCallback;
    }
}
