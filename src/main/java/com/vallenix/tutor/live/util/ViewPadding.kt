/*
 * The single value goes to setPadding, which takes pixels, not dp.
 */
package com.vallenix.tutor.live.util

import android.view.View

/**
 * Gives the view the same padding on all four sides.
 */
fun View.applyPadding(padding: Int) {
    setPadding(padding, padding, padding, padding)
}
