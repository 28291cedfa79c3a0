/*
 * Adds the filter view's tap, which LargeChatActionBar reports as onMoreClicked.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar

interface LargeChatActionBarCallback : ChatActionBarCallback {
    fun onMoreClicked()
}
