/*
 * A no-op popup listener for places that require a FiltersView.PopupListener but need no reaction
 * when the popup shows or closes.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.bramenia.tutor.module.lesson.filter.FiltersView

internal class EmptyPopupListener : FiltersView.PopupListener {

    override fun onPopupShow() {
        // empty
    }

    override fun onPopupDismiss() {
        // empty
    }
}
