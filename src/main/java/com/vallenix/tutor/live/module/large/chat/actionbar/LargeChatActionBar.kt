/*
 * Main chat action bar that adds speech and shortcut input buttons, a message filter toggle and a
 * bottom divider to the base bar. It hands its views to a ChatMsgFilterViewABTestManager, which
 * picks the current filter view. As InputEntryOwner, that manager can switch the speech and
 * shortcut flags on and off. Each button is shown only when its flag is set and the bar is
 * enabled, and this is re-evaluated on every base render.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.module.large.chat.ChatMsgFilterType
import com.vallenix.tutor.live.module.large.chat.abtest.ChatMsgFilterViewABTestManager
import com.vallenix.tutor.live.module.large.chat.abtest.ChatMsgFilterViewController
import com.vallenix.tutor.live.module.large.chat.abtest.InputEntryOwner

class LargeChatActionBar(
    parent: ViewGroup,
    callback: LargeChatActionBarCallback,
    msgFilterViewOnHeaderBar: View,
    needInputEntry: Boolean,
    msgFilterViewABTestGuideViewStub: ViewStub,
    playBar: ToolbarPanel
) : BaseChatActionBar(parent, callback), InputEntryOwner {

    /**
     * Declared before abTestController, which receives this, so these buttons already exist if the
     * controller calls the owner methods while being built. The !! throws if the layout lacks the
     * id.
     */
    private val speechInputButton: View = parent.findViewById(LiveResources.IdRes.live_chat_speech_input_entry_button)!!
    private val shortcutInputButton: View = parent.findViewById(LiveResources.IdRes.live_chat_shortcut_input_entry_button)!!

    private val abTestController: ChatMsgFilterViewController = ChatMsgFilterViewABTestManager(
        msgFilterViewOnHeaderBar, parent.findViewById(LiveResources.IdRes.live_chat_msg_filter)!!, this,
        needInputEntry, msgFilterViewABTestGuideViewStub, playBar
    )


    /**
     * Whichever filter view the controller reports as current gets the click handler and the
     * selection state.
     */
    private val msgFilterView: View = abTestController.getCurrentView()
    private val bottomDivider: View = parent.findViewById(LiveResources.IdRes.live_chat_bottom_vertical_divider)!!

    init {
        msgFilterView.setOnClickListener {
            // Here callback is the constructor parameter typed LargeChatActionBarCallback, which
            // is why onMoreClicked is reachable.
            callback.onMoreClicked()
        }
    }

    override val layoutId: Int
        get() = LiveResources.Layout2.live_view_bottom_button_container

    override fun updateSpeechInputEntry() {
        super.updateSpeechInputEntry()
        // For example, speechInputEnabled=true with enabled=false hides the button, just as when
        // the flag is off.
        if (speechInputEnabled) {
            speechInputButton.visibility = if (enabled) View.VISIBLE else View.GONE
        } else {
            speechInputButton.visibility = View.GONE
        }
    }

    override fun updateShortcutInputEntry() {
        super.updateShortcutInputEntry()

        if (shortcutInputEnabled) {
            shortcutInputButton.visibility = if (enabled) View.VISIBLE else View.GONE
        } else {
            shortcutInputButton.visibility = View.GONE
        }
    }

    override fun onMsgFilterChanged(filterType: ChatMsgFilterType) {
        super.onMsgFilterChanged(filterType)
        // Filter types other than DEFAULT and FOR_ME leave the selection unchanged.
        if (filterType == ChatMsgFilterType.DEFAULT) {
            msgFilterView.isSelected = false
        } else if (filterType == ChatMsgFilterType.FOR_ME) {
            msgFilterView.isSelected = true
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {
        super.onEnabledChanged(enabled)
        // Only the controller reacts here; the visible buttons follow enabled through applyState
        // instead.
        abTestController.updateInputEntry(enabled)
    }

    override fun applyState(draft: String?, hint: String?, enabled: Boolean) {
        super.applyState(draft, hint, enabled)
        // When enabled, the divider is hidden but keeps its space. When disabled, it is shown
        // unless the controller's switchChatMsgFilterView is set, in which case its previous
        // visibility is kept.
        if (enabled) {
            bottomDivider.visibility = View.INVISIBLE
        } else if(!abTestController.switchChatMsgFilterView) {
            bottomDivider.visibility = View.VISIBLE
        }
    }

    override fun onInputClicked() {
        super.onInputClicked()
        // After the base hook runs, the controller decides whether to show its guide.
        abTestController.showGuideIfNeeded()
    }

    /**
     * Controller-facing switches: header filter state drives the speech entry and chat-area state
     * drives the shortcut entry, each through its setter's visibility update.
     */
    override fun setHeaderFilterActive(active: Boolean) {
        speechInputEnabled = active
    }

    override fun setChatAreaFilterActive(active: Boolean) {
        shortcutInputEnabled = active
    }
}
