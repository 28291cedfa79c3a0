/*
 * Adapts the replay teacher video view so the remote container follows the fullscreen state and
 * the remote video fills its parent through match-parent ConstraintLayout parameters.
 */
package com.vallenix.tutor.live.module.large.teachervideo.mentorqa

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.mentor.module.studentvideo.MentorQAVideoContainer
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoModuleView
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoPresenter

class ReplayMentorQATeacherVideoView(rootView: View,
                                     replayVideoPresenter: ReplayTeacherVideoPresenter,
                                     livePlayBarHelper: ToolbarPanel
) : ReplayTeacherVideoModuleView(rootView, replayVideoPresenter, livePlayBarHelper) {

    /**
     * After super, the remote container is cast to MentorQAVideoContainer, which throws for any
     * other type, and is given the fullscreen flag.
     */
    override fun toggleFullscreen() {
        super.toggleFullscreen()
        (remoteVideoContainer as MentorQAVideoContainer).setFullScreen(fullscreen)
    }

    /**
     * Both dimensions are MATCH_PARENT, wrapped as ConstraintLayout.LayoutParams.
     */
    override fun createRemoteLayoutParams(): ViewGroup.LayoutParams{
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
