/*
 * Holds the child views of the speaking status layout. Each getter looks up its view under
 * getContainerView() by resource id on the first call and caches it in a field, so later calls
 * skip the search. If the lookup finds nothing, the field stays null and the next call searches
 * again. The constructor only passes the container view and ready block to
 * SpeakingStatusViewHolder.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.primary.module.speaking.ui.PSpeakingVolumeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpeakingStatusViewHolder_Impl extends SpeakingStatusViewHolder {
    private ImageView bgCircleView;

    private ImageView submitBgView;

    private ProgressBar submitLoadingView;

    private ImageView micPhoneView;

    private PSpeakingVolumeView volumeView;

    private TextView submitMidCircleView;

    private RelativeLayout submitContainerView;

    /**
     * The ready block is passed unchanged to the superclass, which is where BaseSpeakingView's
     * onHolderReady forwarding is given.
     */
    public SpeakingStatusViewHolder_Impl(View containerView,
            Function1<? super SpeakingStatusViewHolder, Unit> readyBlock) {
        super(containerView, readyBlock);
    }

    @Override
    public RelativeLayout getSubmitContainerView() {
        // Same lazy pattern as every getter here: look up once, cache, and return the cached view
        // after that.
        if (submitContainerView == null) {
            submitContainerView = (RelativeLayout) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.p_speaking_submit_container_view);
        }
        return submitContainerView;
    }

    @Override
    public TextView getSubmitMidCircleView() {
        if (submitMidCircleView == null) {
            submitMidCircleView = (TextView) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.submit_little_mid_circle);
        }
        return submitMidCircleView;
    }

    @Override
    public PSpeakingVolumeView getVolumeView() {
        // The cast expects the id to belong to a PSpeakingVolumeView; any other view type there
        // makes it throw ClassCastException.
        if (volumeView == null) {
            volumeView = (PSpeakingVolumeView) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.x_speaking_volume_view);
        }
        return volumeView;
    }

    @Override
    public ImageView getMicPhoneView() {
        if (micPhoneView == null) {
            micPhoneView = (ImageView) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.submit_microphone);
        }
        return micPhoneView;
    }

    @Override
    public ImageView getBgCircleView() {
        if (bgCircleView == null) {
            bgCircleView = (ImageView) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.x_speaking_bg_circle_view);
        }
        return bgCircleView;
    }

    @Override
    public ProgressBar getSubmitLoadingView() {
        if (submitLoadingView == null) {
            submitLoadingView = (ProgressBar) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.live_p_speaking_submit_loading);
        }
        return submitLoadingView;
    }

    @Override
    public ImageView getSubmitBgView() {
        if (submitBgView == null) {
            submitBgView = (ImageView) getContainerView().findViewById(com.vallenix.tutor.live.LiveResources.IdRes.p_speaking_submit_bg_view);
        }
        return submitBgView;
    }
}
