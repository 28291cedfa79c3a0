/*
 * Shows the student microphone status: a volume bar in the normal state, a text line for
 * error-like states, and no mic group at all when limited. The presenter is the view's only
 * collaborator, and it supplies the position-info string for a dialog that opens on a long press
 * in test builds. The hidden flag ties the methods together. hideMicState sets it, and from then
 * on normal and error updates leave every view alone. Only showMicTip clears it.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorStudentAudioContract.MicState
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.ui.VolumeBar
import com.bramenia.android.common.configuration.Config

class MentorStudentAudioModuleView(val activity: FragmentActivity, rootView: View,
                                   private val presenter: MentorStudentAudioPresenter)
    : MentorStudentAudioContract.MentorStudentAudioView {
    private val logger: IDebugLog = FrogLog.createLog("MentorStudentAudioModuleView")

    private val volumeView = rootView.findViewById<VolumeBar>(R.id.live_view_volume_bar)
    private val micState = rootView.findViewById<TextView>(R.id.live_view_mic_text)
    private val micGroup = rootView.findViewById<ViewGroup>(R.id.live_group_mic)

    /**
     * Set only by hideMicState and cleared only by showMicTip; while true, showNormalState and
     * showMicError return without touching visibility.
     */
    private var hidden = false

    init {
        // The long-press listener exists only in test builds; returning true consumes the long
        // click.
        if (Config.isTestBuild()) {
            volumeView.setOnLongClickListener { _ ->
                showSpatialAudioInfo()
                true
            }
        }
    }


    override fun showMicState(state: MicState) {
        logger.putField("currentMicState", state).warn("updateMicState")
        when (state) {
            MicState.NORMAL -> showNormalState()
            // These four states share one layout, and the visible text comes from each state's own
            // micDesc.
            MicState.MIC_ERROR, MicState.NO_PERMISSION, MicState.MUTED, MicState.ALL_MUTED -> {
                showMicError(state)
            }
            // The hidden flag is not checked here, so MIC_LIMIT hides the group even after
            // hideMicState; the volume bar and text keep their previous visibility.
            MicState.MIC_LIMIT -> {
                hideMicGroup()
            }
        }
    }

    override fun hideMicState() {
        hidden = true
        volumeView.visibility = View.GONE
        micState.visibility = View.GONE
        micGroup.visibility = View.GONE
    }

    /**
     * hidden is cleared before delegating so the update reaches the views; e.g. after
     * hideMicState, showMicTip(MUTED) shows the group and error text again.
     */
    override fun showMicTip(micState: MicState) {
        hidden = false
        showMicState(micState)
    }

    override fun setOnlineUserCount(count: Int) {
        // The count is passed straight to the bar's setVolume.
        volumeView.setVolume(count)
    }


    private fun showNormalState() {
        if (hidden) {
            return
        }
        micGroup.visibility = View.VISIBLE
        micState.visibility = View.GONE
        volumeView.visibility = View.VISIBLE
    }

    private fun showMicError(state: MicState) {
        if (hidden) {
            return
        }
        micGroup.visibility = View.VISIBLE
        micState.visibility = View.VISIBLE
        volumeView.visibility = View.GONE
        micState.text = state.micDesc
    }

    private fun hideMicGroup() {
        micGroup.visibility = View.GONE
    }

    private fun showSpatialAudioInfo() {
        DialogHelper.createConfirmDialog(activity).setTitle(presenter.getSpatialAudioPosInfo()).setPositiveButton().show()
    }

}
