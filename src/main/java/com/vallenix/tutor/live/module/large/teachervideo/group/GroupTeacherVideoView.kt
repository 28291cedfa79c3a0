/*
 * Shows the teacher's camera state for the group layout by setting an inherited text label and a
 * state icon together. The not-come, closed-at-end and left states also call onVideoClosed on the
 * optional callback. The loading state hides the label and passes innerRenderView to the
 * callback's open, while the plain closed and disconnected states change only the display.
 */
package com.vallenix.tutor.live.module.large.teachervideo.group

import android.view.View
import android.widget.ImageView

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView
import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter
import com.vallenix.tutor.live.module.large.teachervideo.TeacherVideoContract
import com.bramenia.android.common.util.ResourceUtils

class GroupTeacherVideoView(rootView: View,
                            liveVideoPresenter: LiveTeacherVideoPresenter,
                            livePlayBarHelper: ToolbarPanel
) : DurationTrackingVideoView(rootView, liveVideoPresenter, livePlayBarHelper) {


    private val ivCameraState = rootView.findViewById<ImageView>(LiveResources.id.live_camera_state_icon)

    /**
     * Does not call super, so fullscreen switching is left entirely to the inherited helper's
     * toggle.
     */
    override fun toggleFullscreen() {
        helper.toggle()
    }

    /**
     * Empty body, so entering fullscreen does nothing in this view.
     */
    override fun notifyFullscreenEnter() {
    }

    override fun showTeacherClosed() {
        cameraText.visibility = View.VISIBLE
        cameraText.setText(LiveResources.string.live_teacher_close)
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_close)
    }

    override fun showTeacherNotCome(callback: TeacherVideoContract.VideoSurfaceCallback?) {
        cameraText.visibility = View.VISIBLE
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_leaved)
        cameraText.text = ResourceUtils.getString(LiveResources.string.live_group_teacher_not_come)
        callback?.onVideoClosed()
    }

    /**
     * Same display as showTeacherClosed, but it also reports the video as closed through the
     * callback.
     */
    override fun showTeacherClosedEnd(callback: TeacherVideoContract.VideoSurfaceCallback?) {
        cameraText.visibility = View.VISIBLE
        cameraText.setText(LiveResources.string.live_teacher_close)
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_close)
        callback?.onVideoClosed()
    }

    override fun showTeacherLeft(callback: TeacherVideoContract.VideoSurfaceCallback?) {
        cameraText.visibility = View.VISIBLE
        cameraText.text = ResourceUtils.getString(LiveResources.string.live_group_teacher_leave)
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_leaved)
        callback?.onVideoClosed()
    }

    /**
     * Reuses the teacher-left text and icon but, unlike showTeacherLeft, invokes no callback.
     */
    override fun showServerDisconnected() {
        cameraText.visibility = View.VISIBLE
        cameraText.text = ResourceUtils.getString(LiveResources.string.live_group_teacher_leave)
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_leaved)
    }

    override fun showTeacherLoading(callback: TeacherVideoContract.VideoSurfaceCallback?) {
        // GONE rather than INVISIBLE, so the label gives up its layout space while only the
        // loading icon shows.
        cameraText.visibility = View.GONE
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_loading)
        callback?.open(innerRenderView)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        // Inverted: setVideoEnabled(false) makes normalVideoRef VISIBLE, and true hides it.
        normalVideoRef.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    override fun showRemoteVideo() {
        keynoteZoneIndicator.visibility = View.GONE
        reportDuration()

        remoteVideoContainer.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the inner container's layout space while the remote
        // container shows. The camera status then shows the user-closed text and the closed icon.
        innerVideoContainer.visibility = View.INVISIBLE
        cameraStatusView.visibility = View.VISIBLE
        cameraText.visibility = View.VISIBLE
        cameraText.setText(LiveResources.string.live_teacher_user_close)
        ivCameraState.setImageResource(LiveResources.drawable.live_group_teacher_camera_close)
    }

}
