/*
 * Looks up the mic panel's views by id in getContainerView() the first time each getter is called,
 * then caches them in fields. A null lookup is not cached, so it is tried again on the next call.
 * The casts require the layout's views to be of the declared RelativeLayout or LinearLayout types.
 */
package com.vallenix.tutor.live.module.large.mic;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallenix.tutor.live.LiveResources;

public final class MicViewHolder_Impl extends MicViewHolder {
    private View expandButton;

    private RelativeLayout micLayout;

    private LinearLayout micStateContainer;

    private LinearLayout userOnMicContainer;

    public MicViewHolder_Impl(ViewStub stub) {
        super(stub);
    }

    @Override
    public View getExpandButton() {
        if (expandButton == null) {
            expandButton = getContainerView().findViewById(LiveResources.IdRes.live_mic_collapse_expand_button);
        }
        return expandButton;
    }

    @Override
    public RelativeLayout getMicLayout() {
        if (micLayout == null) {
            micLayout = (RelativeLayout)getContainerView().findViewById(LiveResources.IdRes.live_mic_layout);
        }
        return micLayout;
    }

    @Override
    public LinearLayout getMicStateContainer() {
        if (micStateContainer == null) {
            micStateContainer = (LinearLayout)getContainerView().findViewById(LiveResources.IdRes.live_mic_status_container);
        }
        return micStateContainer;
    }

    @Override
    public LinearLayout getUserOnMicContainer() {
        if (userOnMicContainer == null) {
            userOnMicContainer = (LinearLayout)getContainerView().findViewById(LiveResources.IdRes.live_on_mic_user_container);
        }
        return userOnMicContainer;
    }
}
