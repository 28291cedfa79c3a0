/*
 * Declares the view and presenter contract for toggling the chat panel, its open-chat control and
 * a notice shown when chat isn't supported.
 */
package com.vallenix.tutor.live.module.togglechat

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter

interface ToggleChatContract {

    interface ToggleChatView : MvpView {

        fun setChatVisible(visible: Boolean)

        fun isChatVisible(): Boolean

        fun setOpenChatVisible(visible: Boolean)

        fun showUnsupportedToast()
    }

    interface ToggleChatPresenterContract : Presenter<ToggleChatView> {

        fun sendOpenChatMessage()
    }
}
