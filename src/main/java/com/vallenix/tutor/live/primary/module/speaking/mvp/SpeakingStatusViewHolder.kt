/*
 * Abstract holder for the speaking status panel whose subclasses supply the listed views, while
 * the shared part supplies the container view by inflating the ViewStub found in rootView under
 * live_p_speaking_view_stub.
 */
package com.vallenix.tutor.live.primary.module.speaking.mvp

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ContainerHolder
import com.vallenix.tutor.live.primary.module.speaking.ui.PSpeakingVolumeView

abstract class SpeakingStatusViewHolder(val rootView: View, initOperator: (SpeakingStatusViewHolder) -> Unit)
    : ContainerHolder<SpeakingStatusViewHolder>(initOperator) {

    abstract val bgCircleView: ImageView
    abstract val micPhoneView: ImageView
    abstract val submitLoadingView: ProgressBar
    abstract val submitBgView: ImageView
    abstract val submitMidCircleView: TextView
    abstract val submitContainerView: RelativeLayout
    abstract val volumeView: PSpeakingVolumeView

    override fun initContainerView(): View {
        // ViewStub.inflate removes the stub from its parent, so a second call on the same rootView
        // finds no stub or fails; initContainerView must run once per rootView.
        return rootView.findViewById<ViewStub>(LiveResources.IdRes.live_p_speaking_view_stub).inflate()
    }
}
