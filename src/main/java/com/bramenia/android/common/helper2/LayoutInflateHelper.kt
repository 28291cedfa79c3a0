package com.bramenia.android.common.helper2

import android.view.View
import android.view.ViewGroup

/**
 * Layout inflation as static calls: the same as the top-level [inflate2] of this package.
 */
object LayoutInflateHelper {

    /** Inflates [layoutId] with the parent's layout params; attached only when [attachToRoot]. */
    @JvmStatic
    @JvmOverloads
    fun inflate2(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean = false): View =
        com.bramenia.android.common.helper2.inflate2(parent, layoutId, attachToRoot)
}
