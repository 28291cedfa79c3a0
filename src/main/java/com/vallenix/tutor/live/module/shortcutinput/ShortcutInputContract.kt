/*
 * Pairs a view that shows or dismisses the shortcut input panel and a too-frequent-send tip with a
 * presenter that opens the panel and sends chosen text or image messages.
 */
package com.vallenix.tutor.live.module.shortcutinput

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.shortcutinput.ui.ShortcutInputPanelItem

interface ShortcutInputContract {

    interface View2 : MvpView {

        fun showPanelItems(items: List<ShortcutInputPanelItem>)

        fun dismissPanel()

        fun showSendTooFrequentlyTip()
    }

    interface Presenter : com.vallenix.tutor.live.common.mvp.Presenter<View2> {

        fun showShortcutInputPanel()

        fun sendTextMessage(content: String)

        fun sendImageMessage(imageResourceId: String)
    }
}
