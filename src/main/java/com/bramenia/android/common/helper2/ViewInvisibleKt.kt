/*
 * Switches a view between INVISIBLE and VISIBLE; unlike setVisible it never uses GONE.
 */
package com.bramenia.android.common.helper2

import android.view.View

/** Hides the view with [View.INVISIBLE] (keeping its space) when [invisible], else shows it. */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
