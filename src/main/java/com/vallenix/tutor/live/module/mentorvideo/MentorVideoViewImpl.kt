/*
 * Renders the mentor video panel for a presenter, switching the mentor container and, optionally,
 * the student container between loading, placeholder, video and closing states. A visible flag set
 * by show and hide decides whether the inflated container appears when a status arrives, and the
 * last status decides whether show can reveal it. With student video enabled, a LOADING status
 * switches the panel to a side-by-side group layout, and volumes go to the left panel for the
 * mentor and the right panel for the student. Otherwise the left panel shows the student's avatar
 * and volume. It also requests the microphone permission and blocks status tips while video is
 * shown.
 */
package com.vallenix.tutor.live.module.mentorvideo

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter.VideoStatus
import com.vallenix.tutor.live.module.studentvideo.StudentPhotoProvider
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils

class MentorVideoViewImpl @JvmOverloads constructor(
        private val activity: FragmentActivity,
        rootView: View,
        private val statusTipHelper: StatusTipHelper,
        private val showStudentVideo: Boolean = false,
        private val photoProvider: StudentPhotoProvider? = null) : MentorVideoContract.MentorVideoView {

    /**
     * Remembers the last show or hide call, so a later status change knows whether to make the
     * container visible.
     */
    private var visible = false
    /**
     * Starts as CLOSED, so show before any status leaves the container untouched.
     */
    private var videoStatus = MentorVideoPresenter.VideoStatus.CLOSED
    private val viewHolder = ViewFactory.create(MentorVideoViewHolder::class.java, listOf(rootView))

    /**
     * The container is revealed only after a status other than CLOSED has arrived.
     */
    override fun show() {
        visible = true
        if (videoStatus != MentorVideoPresenter.VideoStatus.CLOSED) {
            viewHolder.containerView.visibility = View.VISIBLE
        }
    }
    /**
     * Only clears the flag; the container stays as it is until the next setVideoStatus sets it to
     * GONE.
     */
    override fun hide() {
        visible = false
    }

    /**
     * The result comes back through the callback once the user answers; on denial the callback
     * gets false before the explanatory dialog opens.
     */
    override fun requestAudioPermission(callback: (Boolean) -> Unit) {
        PermissionRequester.from(activity)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setGrantedCallback {
                    callback.invoke(true)
                }
                .setDeniedCallback {
                    callback.invoke(false)
                    PermissionDialogHelper.showNoAudioPermissionDialog(activity)
                }.start()
    }

    override fun hasCameraPermission(): Boolean {
        return PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA)
    }

    override fun setVideoStatus(videoStatus: MentorVideoPresenter.VideoStatus) {
        this.videoStatus = videoStatus
        // Runs on every LOADING status; applying the group layout again sets the same sizes and
        // margins, so the result does not change.
        if (showStudentVideo && videoStatus == MentorVideoPresenter.VideoStatus.LOADING) {
            applyDisplayAreaLayout()
        }
        viewHolder.containerView.visibility = if (visible) View.VISIBLE else View.GONE
        // Status tips stay hidden while any video status is displayed; hideVideos allows them
        // again.
        statusTipHelper.setVisibleAllowed(false)
        when (videoStatus) {
            VideoStatus.LOADING -> {
                viewHolder.mentorVideoViewContainer.showLoading()
                viewHolder.closingIndicator.visibility = View.GONE
            }
            VideoStatus.STREAMING_SOUND_ONLY -> {
                viewHolder.mentorVideoViewContainer.showPlaceholder()
                viewHolder.closingIndicator.visibility = View.GONE
            }
            VideoStatus.STREAMING -> {
                viewHolder.mentorVideoViewContainer.showVideo()
                viewHolder.closingIndicator.visibility = View.GONE
            }
            VideoStatus.CLOSING -> {
                viewHolder.mentorVideoViewContainer.showClosing()
                viewHolder.closingIndicator.visibility = View.VISIBLE
            }
            // CLOSED changes neither the mentor container nor the closing indicator, but the
            // visibility line above still applies.
            VideoStatus.CLOSED -> {}
        }
    }

    override fun setStudentVideoStatus(videoStatus: MentorVideoPresenter.VideoStatus) {
        when(videoStatus) {
            VideoStatus.LOADING -> viewHolder.studentVideoViewContainer.showLoading()
            VideoStatus.STREAMING_SOUND_ONLY -> {
                // The photo provider is attached just before the placeholder is shown, so the
                // placeholder can use the student's photo; it is null when none was passed in.
                viewHolder.studentVideoViewContainer.placeholderImgProvider = photoProvider
                viewHolder.studentVideoViewContainer.showPlaceholder()
            }
            VideoStatus.STREAMING -> viewHolder.studentVideoViewContainer.showVideo()
            VideoStatus.CLOSING -> viewHolder.studentVideoViewContainer.showClosing()
            VideoStatus.CLOSED -> {}
        }
    }

    /**
     * Both containers are blanked and the panel is set to GONE whatever the visible flag says.
     */
    override fun hideVideos() {
        viewHolder.mentorVideoViewContainer.showBlank()
        if (showStudentVideo) {
            viewHolder.studentVideoViewContainer.showBlank()
        }
        viewHolder.containerView.visibility = View.GONE
        statusTipHelper.setVisibleAllowed(true)
    }

    /**
     * In the single-video layout the left panel belongs to the student, so the avatar goes there;
     * in the group layout the call does nothing.
     */
    override fun showAvatar(avatarId: String) {
        if (!showStudentVideo) {
            AvatarHelper.showAvatar(avatarId, viewHolder.leftVolumeContainer.avatar as ImageView)
        }
    }

    /**
     * The panel depends on the layout: with student video, a volume of 60 goes to the right bar;
     * without it, the same 60 goes to the left bar.
     */
    override fun setStudentVolume(volume: Int) {
        if (showStudentVideo) {
            viewHolder.rightVolumeContainer.volumeBar.setVolume(volume)
        } else {
            viewHolder.leftVolumeContainer.volumeBar.setVolume(volume)
        }
    }

    /**
     * In the single-video layout the left panel already holds the student volume, so the mentor
     * volume is not shown.
     */
    override fun setMentorVolume(volume: Int) {
        if (showStudentVideo) {
            viewHolder.leftVolumeContainer.volumeBar.setVolume(volume)
        }
    }

    override fun showConnectFailure() {
        ToastUtils.show(R.string.live_mentor_video_communication_connect_failure)
    }

    override fun getMentorVideoView(): View {
        return viewHolder.mentorVideoViewContainer.videoView
    }

    override fun getStudentVideoView(): View {
        return viewHolder.studentVideoViewContainer.videoView
    }

    // Switches to the group layout that shows the mentor and student videos side by side.
    private fun applyDisplayAreaLayout() {
        // Reassigning the changed params to the view makes it lay itself out again.
        val displayAreaParams = viewHolder.displayArea.layoutParams
        viewHolder.displayArea.layoutParams = displayAreaParams.apply {
            width = ResourceUtils.getDimensionPixelSize2(R.dimen.live_mentor_video_display_area_width_group)
            height = ResourceUtils.getDimensionPixelSize2(R.dimen.live_mentor_video_display_area_height_group)
        }
        viewHolder.displayArea.background = ResourceUtils.getDrawable2(R.drawable.live_mentor_video_display_area_bg)
        viewHolder.headTip.visibility = View.GONE
        viewHolder.studentVideoViewContainer.visibility = View.VISIBLE
        viewHolder.rightVolumeContainer.visibility = View.VISIBLE
        viewHolder.mentorVideoViewContainer.applyGroupLayout()
        viewHolder.studentVideoViewContainer.applyGroupLayout()
        viewHolder.leftVolumeContainer.collapse()
        viewHolder.rightVolumeContainer.collapse()

        // The cast assumes the parent uses margin layout params; any other params type throws
        // ClassCastException.
        viewHolder.leftVolumeContainer.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
            }
        }

        val horizontalGap = ResourceUtils.getDimensionPixelSize2(R.dimen.live_mentor_video_video_container_horizontal_gap_group)
        // The cast requires the container to sit directly inside a ConstraintLayout.
        viewHolder.mentorVideoViewContainer.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.live_mentor_video_video_container_margin_top_group)
                marginEnd = horizontalGap
            }
        }
    }
}
