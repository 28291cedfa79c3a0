/*
 * Wraps a dialog dismiss listener so that on dismiss, entry takes its option state from
 * sourceEntry and the optional filter propagates it, before the wrapped listener runs.
 */
package com.bramenia.tutor.infra.filter

import android.content.DialogInterface
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter

internal class DismissListener(
    private val entry: FilterEntry,
    private val sourceEntry: FilterEntry,
    private val filter: MultiLevelFilter?,
    private val listener: DialogInterface.OnDismissListener?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // 同步所有选项的选中数据到FilterEntry
        entry.copyOptionsState(sourceEntry)
        // 向上级传递选中状态
        filter?.propagateSelection(entry)
        // Runs last, so the wrapped listener sees entry already synced and propagated.
        listener?.onDismiss(dialog)
    }
}
