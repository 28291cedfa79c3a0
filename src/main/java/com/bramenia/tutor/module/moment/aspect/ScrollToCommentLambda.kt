/*
 * Keyboard callback that scrolls the list so the captured row ends at the list's bottom; the
 * keyboard flag is ignored.
 */
package com.bramenia.tutor.module.moment.aspect

import android.view.View

internal class ScrollToCommentLambda(
        private val fragment: MessageListFragment,
        private val position: Int,
        private val view: View
) : (Boolean) -> Unit {
    override fun invoke(keyboardShown: Boolean) {
        // Headers come before adapter rows, so with one header, position 3 selects list index 4.
        fragment.listView.setSelectionFromTop(position + fragment.listView.headerViewsCount,
                fragment.listView.height - view.height)
    }
}
