/*
 * Gives panel views one scale factor, chosen once at construction: 0.8 when ScreenUtils reports a
 * screen size under 500, otherwise 1.0.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.view.View
import com.bramenia.android.common.util.ScreenUtils

private const val SMALL_SIZED_THRESHOLD = 500
private const val SMALL_SCREEN_RATIO = 0.8f

abstract class ScaledBaseView {
    companion object

    private var scaleFactor = 1.0f
    private var scaled = false

    init {
        applyScaleForSmallScreen()
        // This runs after the field initializers above, so scaleFactor starts at 1.0 before the
        // check can lower it.
        scaled = scaleFactor != 1.0f
    }

    protected fun isScaled(): Boolean {
        return scaled
    }

    private fun applyScaleForSmallScreen() {
        if (ScreenUtils.getScreenSize() < SMALL_SIZED_THRESHOLD) {
            scaleFactor = SMALL_SCREEN_RATIO
        }
    }

    protected open fun applyScaleIfNeeded(view: View) {
        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
    }

    protected fun scaleValue(value: Int): Int {
        // The result is truncated toward zero, so 47 at 0.8 gives 37.6 and becomes 37.
        return (scaleFactor * value).toInt()
    }


}
