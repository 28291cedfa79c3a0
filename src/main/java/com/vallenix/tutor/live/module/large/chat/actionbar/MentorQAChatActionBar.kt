/*
 * Chat bar variant for mentor Q&A whose extra button switches from chat to video through services
 * looked up in the room's ServiceRegistry.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.mediator.ServiceRegistry
import com.vallenix.tutor.live.module.large.chat.ChatControl
import com.vallenix.tutor.live.module.mentorqa.videoswitcher.MentorQAVideoSwitcher
import com.vallenix.tutor.live.util.AnimatorUtils

class MentorQAChatActionBar(
    parent: ViewGroup,
    callback: ChatActionBarCallback,
    private val roomMediator: ServiceRegistry
) : BaseChatActionBar(parent, callback) {

    /**
     * Found after the base constructor has inflated the mentor QA layout into parent.
     */
    private val switchToVideoButton = parent.findViewById<ImageView>(LiveResources.IdRes.live_chat_bt_switch_to_video)

    init {
        switchToVideoButton.setOnClickListener {
            switchToVideo()
        }
    }

    override val layoutId: Int
        get() = LiveResources.Layout2.live_view_bottom_button_container_mentor_qa

    /**
     * Hides the switch button and gives the hint an 8dp end margin; the cast throws if the hint's
     * layout params are not MarginLayoutParams.
     */
    override fun onPrepare() {
        super.onPrepare()

        switchToVideoButton.visibility = View.GONE
        (hintView.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = AnimatorUtils.dpToPx(switchToVideoButton, 8)
    }

    private fun switchToVideo() {
        showVideoAndHideChat()
    }

    private fun showVideoAndHideChat() {
        // Each service is optional: a missing one is skipped without affecting the other, and
        // video is shown before chat is hidden.
        roomMediator.getService(MentorQAVideoSwitcher::class.java)?.run {
            showVideo()
        }

        roomMediator.getService(ChatControl::class.java)?.run {
            hideChat()
        }
    }
}
