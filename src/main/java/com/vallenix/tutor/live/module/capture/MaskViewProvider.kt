/*
 * Supplies a single, possibly null, mask view to the capture registry.
 */
package com.vallenix.tutor.live.module.capture

import android.view.View

interface MaskViewProvider {
    fun getMaskView(): View?
}
