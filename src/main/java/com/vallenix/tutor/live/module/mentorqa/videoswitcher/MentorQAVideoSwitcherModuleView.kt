/*
 * Binds the switch button to MentorQAVideoSwitcherPresenter.switchToChat and shows or hides the
 * video container when the presenter asks.
 */
package com.vallenix.tutor.live.module.mentorqa.videoswitcher

import android.view.View

/**
 * 切换按钮和学生视频区
 */
class MentorQAVideoSwitcherModuleView(
        private val presenter: MentorQAVideoSwitcherPresenter,
        switchButton: View,
        private val videoContainer: View
) : MentorQAVideoSwitcherPresenter.SwitcherView {

    init {
        switchButton.setOnClickListener { presenter.switchToChat() }
    }

    override fun setVideoVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden container gives up its layout space.
        videoContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
