/*
 * Deprecated View extensions that replace only the top or bottom padding, passing the view's other
 * three current padding values back to setPadding unchanged.
 */
@file:JvmName("ViewPaddingKt")

package com.bramenia.tutor.infra.legacy.padding

import android.view.View

@Deprecated(message = "", replaceWith = ReplaceWith("updatePadding(top = topPadding)"))
fun View.setTopPadding(topPadding: Int) {
    this.setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
}

@Deprecated(message = "", replaceWith = ReplaceWith("updatePadding(bottom = bottomPadding)"))
fun View.setBottomPadding(bottomPadding: Int) {
    this.setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}
