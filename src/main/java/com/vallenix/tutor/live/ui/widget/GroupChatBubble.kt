/*
 * setUser, showText and showEmotion must be implemented by every view. Every other method has an
 * empty default body, so calling one on a view that does not override it does nothing. The
 * duration argument of showText and showEmotion is passed as given to the implementation.
 */
package com.vallenix.tutor.live.ui.widget

import com.vallenix.tutor.live.data.style.ChatStyle

/**
 * One place of the group room that shows a person and their messages: the other members
 * (GroupChatView), oneself (SelfChatView) and the mentor (MentorMessageView). The member's state
 * (online, mic, quiz done, title) is shown only by the views that have it.
 */
interface GroupChatBubble {

    fun setUser(name: String, avatarId: String, defaultAvatar: Int)

    fun showText(msg: String, duration: Long)

    fun showEmotion(emotionStr: String, duration: Long)

    fun setTitle(type: Int) {}

    fun setChatStyle(chatStyle: ChatStyle) {}

    fun setVolume(isLow: Boolean) {}

    fun setOnline() {}

    fun setOffline() {}

    fun enableQuizDone() {}

    fun disableQuizDone() {}

    fun showApplyingMic() {}

    fun showOnMic() {}

    fun restoreMemberName() {}

    fun showLoading() {}

    fun showMicAnimation() {}

    fun hideMicAndLoading() {}

    fun hideCommunicationStatus() {}
}
