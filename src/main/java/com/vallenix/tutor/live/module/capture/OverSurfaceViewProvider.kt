package com.vallenix.tutor.live.module.capture

import android.view.View

/**
 * 提供在 surface 上面的 view
 */
interface OverSurfaceViewProvider {
    /**
     * Null or empty contributes nothing to a capture.
     */
    val overSurfaceViews: List<View>?
}
