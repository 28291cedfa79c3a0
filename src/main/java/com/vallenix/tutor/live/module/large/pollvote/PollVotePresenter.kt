/*
 * Feeds poll votes from room user data to the view, keeping only those for the current team. It
 * also turns slide-menu toggles and handler messages into visibility and video-reference changes
 * on the view. The menu listener is registered once services are ready, and the view is reset on
 * detach.
 */
package com.vallenix.tutor.live.module.large.pollvote

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.lecture.userdata.chat.PollVote
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.room.roominterface.service
import com.vallenix.tutor.live.room.roominterface.teamId

open class PollVotePresenter : RoomP<PollVoteContract.PollVoteView>(), UserDataHandlers.UserDataHandler, IPollVotePresenter {
    private val slideMenuService: SlideMenu by service()

    override fun onServiceReady() {
        super.onServiceReady()
        slideMenuService.addMenuItemClickListener(this::handleMenuItemToggleMessage)
    }

    private fun handleMenuItemToggleMessage(item: SlideMenuItem) {
        // A missing on-state counts as off, and the new state is its inverse, so a null item shows
        // chat or enables the video reference.
        val turnOn = item.on ?: false
        when (item.id) {
            0 -> onToggleChat(!turnOn)
            1 -> onToggleVideo(!turnOn)
        }
    }

    private fun onToggleChat(show: Boolean) {
        setVisible(show)
    }

    private fun onToggleVideo(show: Boolean) {
        v.setVideoRefEnabled(show)
    }

    override fun detach() {
        // Resetting first cancels pending hide callbacks and animations before the presenter
        // detaches.
        v.reset()
        super.detach()
    }

    override fun onUserData(userData: IUserData?) {
        if (userData is PollVote && userData.teamId == teamId) {
            v.showVote(userData)
        }
    }

    override val viewClass: Class<PollVoteContract.PollVoteView> get() = PollVoteContract.PollVoteView::class.java

    private fun setVisible(show: Boolean) {
        v.setVisible(show)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Message 17 clears the vote, and 25 passes arg1 as the video-reference bottom.
            17 -> v.showVote(null)
            25 -> v.setVideoRefBottom(msg.arg1)
        }
    }
}
