/*
 * Switches the mentor Q&A screen between video and chat. switchToChat hides the video and asks the
 * room's ChatControl service to show chat. showVideo, offered to other modules as
 * MentorQAVideoSwitcher, only makes the video visible again.
 */
package com.vallenix.tutor.live.module.mentorqa.videoswitcher

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.module.large.chat.ChatControl
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.roominterface.RoomState2

/**
 * 导师答疑：学生视频区与聊天区之间的切换。视频区的按钮切到聊天，聊天栏的按钮（MentorQAVideoSwitcher）切回视频
 */
@ServiceBindings(providers = [MentorQAVideoSwitcher::class])
class MentorQAVideoSwitcherPresenter : RoomP<MentorQAVideoSwitcherPresenter.SwitcherView>(), MentorQAVideoSwitcher {

    override val viewClass: Class<SwitcherView>
        get() = SwitcherView::class.java

    override fun showVideo() {
        v.setVideoVisible(true)
    }

    fun switchToChat() {
        v.setVideoVisible(false)
        // When no ChatControl service is registered, the video is still hidden and nothing else
        // happens.
        getRoomInterface<RoomState2>().mediator.getService(ChatControl::class.java)?.showChat()
    }

    interface SwitcherView : MvpView {
        fun setVideoVisible(visible: Boolean)
    }
}
