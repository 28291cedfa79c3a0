package com.bramenia.android.common.helper2

import android.view.View
import android.view.ViewGroup
import com.bramenia.android.common.view.ViewUtils

/** Inflates [layoutId] with this group's layout params; attached only when [attachToRoot]. */
fun ViewGroup.inflate2(layoutId: Int, attachToRoot: Boolean = false): View = inflate(layoutId, attachToRoot)

/** The same, with the parent group given as the first argument. */
@JvmName("inflate2Into")
fun inflate2(parent: ViewGroup, layoutId: Int, attachToRoot: Boolean = false): View =
        parent.inflate(layoutId, attachToRoot)

/** Shows the view, or hides it with [View.GONE]. */
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
