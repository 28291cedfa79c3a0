/*
 * Puts the chat contract onto Android views found under rootView. The chat wrapper may be missing,
 * so every call that uses it is null-safe and does nothing without it. The open-chat view is
 * looked up lazily, and its clicks are passed to the presenter.
 */
package com.vallenix.tutor.live.module.togglechat

import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.module.togglechat.ToggleChatContract.ToggleChatPresenterContract
import com.vallenix.tutor.live.module.togglechat.ToggleChatContract.ToggleChatView
import com.bramenia.android.common.helper2.setVisible
import com.bramenia.android.common.util.ResourceUtils

class ToggleChatModuleView(private val rootView: View,
                           private val presenter: ToggleChatPresenterContract) : ToggleChatView {
    private val chatWrapper = rootView.findViewById<View?>(LiveResources.id.live_chat_wrapper)
    /**
     * Lazy, so the lookup and click listener happen on the first setOpenChatVisible call. Every
     * click asks the presenter to open chat.
     */
    private val openChatView by lazy {
        rootView.findViewById<View>(LiveResources.id.live_open_chat).apply {
            setOnClickListener {
                presenter.sendOpenChatMessage()
            }
        }
    }

    /**
     * Returns false when the wrapper is absent.
     */
    override fun isChatVisible(): Boolean {
        return chatWrapper?.visibility == View.VISIBLE
    }

    override fun setChatVisible(visible: Boolean) {
        chatWrapper?.setVisible(visible)
    }

    override fun setOpenChatVisible(visible: Boolean) {
        openChatView?.setVisible(visible)
    }

    override fun showUnsupportedToast() {
        // The dialog takes its context from the wrapper, so no notice appears if the wrapper is
        // missing.
        chatWrapper?.context?.let {
            DialogHelper.createConfirmDialog(it)
                    .setTitle(ResourceUtils.getString2(LiveResources.string.live_not_suport_chat_version))
                    .setPositiveButton("")
                    .show()
        }
    }
}
