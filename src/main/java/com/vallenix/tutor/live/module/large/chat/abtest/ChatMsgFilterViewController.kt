/*
 * Chooses the active chat filter view, updates input entry and shows the guide.
 */
package com.vallenix.tutor.live.module.large.chat.abtest

import android.view.View

interface ChatMsgFilterViewController {
    val switchChatMsgFilterView: Boolean
    fun getCurrentView(): View
    fun updateInputEntry(enable: Boolean)
    fun showGuideIfNeeded()
}
