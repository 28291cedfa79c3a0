/*
 * Adds to the live teacher video view a fullscreen flag passed to the remote container and a
 * dismissal of the user-volume bubble on entering fullscreen. The UserVolumeListener service is
 * fetched lazily from the room mediator, and the remote video gets match-parent ConstraintLayout
 * parameters.
 */
package com.vallenix.tutor.live.module.large.teachervideo.mentorqa

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.mediator.a.UserVolumeListener
import com.vallenix.tutor.live.mentor.module.studentvideo.MentorQAVideoContainer
import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner

class MentorQATeacherVideoView(rootView: View,
                               liveVideoPresenter: LiveMentorQATeacherVideoPresenter,
                               livePlayBarHelper: ToolbarPanel
) : DurationTrackingVideoView(rootView, liveVideoPresenter, livePlayBarHelper) {

    /**
     * The cast to RoomInterfaceOwner runs at construction and throws if the presenter is not one.
     * The service lookup waits until first access and throws IllegalStateException if the mediator
     * has none.
     */
    private val studentListService: UserVolumeListener by (liveVideoPresenter as RoomInterfaceOwner).let { owner ->
        lazy {
            owner.getRoomInterface<IRoom>().mediator.getService(UserVolumeListener::class.java)
                    ?: error("service [${UserVolumeListener::class.simpleName}] not exists")
        }
    }

    override fun notifyFullscreenEnter() {
        super.notifyFullscreenEnter()
        studentListService.dismissBubble()
    }

    /**
     * super runs first; then the remote container, which must be a MentorQAVideoContainer or the
     * cast throws, receives the fullscreen flag.
     */
    override fun toggleFullscreen() {
        super.toggleFullscreen()
        (remoteVideoContainer as MentorQAVideoContainer).setFullScreen(fullscreen)
    }

    override fun createRemoteLayoutParams(): ViewGroup.LayoutParams {
        return ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
