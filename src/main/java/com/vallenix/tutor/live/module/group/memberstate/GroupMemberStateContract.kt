/*
 * Declares the member-state view, whose calls mostly address a member's chat slot by index. It
 * also declares a web API that fetches a member's interaction state for a group and keynote page
 * and also serves as a WindowDisplayedRepository.
 */
package com.vallenix.tutor.live.module.group.memberstate

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState
import com.vallenix.tutor.live.module.group.memberstate.api.HttpWebInteractionState
import com.vallenix.tutor.live.module.group.memberstate.model.WindowDisplayedRepository

interface GroupMemberStateContract {
    interface GroupMemberStateView : MvpView {
        fun setMemberOnline(index: Int)

        fun setMemberOffline(index: Int)

        fun showMuted(index: Int)

        fun showSpeaking(index: Int)

        /**
         * Unlike the other calls, this one names the slot who, and the volume is only a flag.
         */
        fun setMemberVolume(who: Int, volume: Boolean)

        fun startSpeaking(index: Int)

        fun stopSpeaking(index: Int)

        fun stopAllSpeaking()

        fun clearSpeaking(index: Int)

        fun showGroupName(name: String)

        fun showPkAnswer()

        fun hidePkAnswer()

        fun hideChat(index: Int)

        fun showEncourage(content: String)

        fun clearMemberChat(index: Int)

        fun setChatStyle(version: Long)

        fun setChatTitle(index: Int, data: UserStyleState?)

        fun refreshChats()
    }

    interface GroupMemberStateWebApi : WindowDisplayedRepository {
        /**
         * Suspends, so it must be called from a coroutine; the result can be null.
         */
        suspend fun fetchWebInteraction(
            groupId: Int,
            keynotePageId: Int,
            index: Int
        ): HttpWebInteractionState?
    }
}
