/*
 * Picks the chat message filter view on the header bar or the one in the chat area from a config
 * flag, hides the other at construction, and shows a one-time guide overlay for the header
 * variant. The dismissal is stored in private shared preferences and read again on each check.
 * Input entry state goes to an InputEntryOwner by variant.
 */
package com.vallenix.tutor.live.module.large.chat.abtest

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.helper.LiveAppConfigHelper
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.bramenia.android.common.util.ApplicationHelper

class ChatMsgFilterViewABTestManager(
        private val chatMsgFilterViewOnHeaderBar: View,
        private val chatMsgFilterViewOnChatArea: View,
        private val inputEntryOwner: InputEntryOwner,
        private val needInputEntry: Boolean,
        guideViewStub: ViewStub,
        private val playBar: ToolbarPanel
) : ChatMsgFilterViewController {

    /**
     * Lazy, so the config is read once, and the first read happens in the init block.
     */
    override val switchChatMsgFilterView: Boolean  by lazy { LiveAppConfigHelper.isChatMsgFilterSwitched() }

    /**
     * Declared before guideViewHolder because initializers run in order and this lambda is passed
     * into the factory; it touches guideViewHolder only on a click, after construction.
     */
    private val initOperator: ChatMsgFilterViewABTestGuideViewHolder.() -> Unit = {
        // swallow clicks on the guide overlay
        containerView.setOnClickListener { }
        iKnowButton.setOnClickListener {
            // Saving the flag first makes later showGuideIfNeeded calls skip the overlay.
            getPreferences().edit().putBoolean("guideShown", true).apply()
            guideViewHolder.containerView.visibility  = View.GONE
        }
    }

    private val guideViewHolder = ViewFactory.create(
            ChatMsgFilterViewABTestGuideViewHolder::class.java,
            listOf(guideViewStub, initOperator)
    )

    private val isGuideShown: Boolean
        get() = getPreferences().getBoolean("guideShown", false)

    companion object {}

    override fun getCurrentView(): View {
        return if (switchChatMsgFilterView) {
            chatMsgFilterViewOnHeaderBar
        } else {
            chatMsgFilterViewOnChatArea
        }
    }

    /**
     * With the header variant, enable activates the header filter and needInputEntry activates the
     * chat area filter; otherwise the chat area filter is activated only when enable is false.
     */
    override fun updateInputEntry(enable: Boolean) {
        if (switchChatMsgFilterView) {
            if (enable) {
                inputEntryOwner.setHeaderFilterActive(true)
            }
            if (needInputEntry) {
                inputEntryOwner.setChatAreaFilterActive(true)
            }
        } else {
            if (enable) {
                inputEntryOwner.setHeaderFilterActive(true)
            } else if (needInputEntry) {
                inputEntryOwner.setChatAreaFilterActive(true)
            }
        }
    }

    private fun getPreferences(): SharedPreferences {
        return ApplicationHelper.getInstance().getSharedPreferences("chatMsgFilterViewABTest", Context.MODE_PRIVATE)
    }

    init {
        if (switchChatMsgFilterView) {
            chatMsgFilterViewOnHeaderBar.visibility = View.VISIBLE
            chatMsgFilterViewOnChatArea.visibility = View.GONE
        } else {
            chatMsgFilterViewOnChatArea.visibility = View.VISIBLE
            chatMsgFilterViewOnHeaderBar.visibility = View.GONE
        }
    }

    override fun showGuideIfNeeded() {
        if (switchChatMsgFilterView && !isGuideShown) {
            guideViewHolder.containerView.visibility = View.VISIBLE
            playBar.show()
        }
    }
}
