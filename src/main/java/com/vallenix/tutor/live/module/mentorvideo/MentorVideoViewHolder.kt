/*
 * Holds the views of the mentor video panel, whose container comes from inflating a ViewStub under
 * the given root view.
 */
package com.vallenix.tutor.live.module.mentorvideo

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ContainerHolder
import com.vallenix.tutor.live.module.mentorvideo.view.MentorVideoViewContainer
import com.vallenix.tutor.live.module.mentorvideo.view.StudentVideoViewContainer
import com.vallenix.tutor.live.module.mentorvideo.view.VolumeContainer

abstract class MentorVideoViewHolder(val rootView: View) : ContainerHolder<MentorVideoViewHolder>() {

    /**
     * ViewStub.inflate replaces the stub in the hierarchy, so this lookup finds the stub only the
     * first time it runs; later calls would get null.
     */
    override fun initContainerView(): View = rootView.findViewById<ViewStub>(R.id.live_mentor_video_viewstub).inflate()

    /**
     * The abstract views are the children of the inflated panel that MentorVideoViewImpl resizes,
     * shows and hides.
     */
    abstract val displayArea: View
    abstract val headTip: TextView
    abstract val closingIndicator: View
    abstract val leftVolumeContainer: VolumeContainer
    abstract val rightVolumeContainer: VolumeContainer
    abstract val mentorVideoViewContainer: MentorVideoViewContainer
    abstract val studentVideoViewContainer: StudentVideoViewContainer
}
