/*
 * Action that starts the popup's exit animation and then copies option state from otherEntry into
 * entry. The callback receives entry only when copyOptionsState returns true.
 */
package com.bramenia.tutor.highschool.module.filter

import com.bramenia.tutor.highschool.module.filter.model.FilterEntry

internal class CopyOptionsStateAction(private val helper: FilterSubEntryPopupHelper, private val entry: FilterEntry, private val otherEntry: FilterEntry, private val callback: ((FilterEntry) -> Unit)?) : () -> Unit {
    override fun invoke() {
        helper.animateDismiss()
        if (entry.copyOptionsState(otherEntry)) {
            callback?.invoke(entry)
        }
    }
}
