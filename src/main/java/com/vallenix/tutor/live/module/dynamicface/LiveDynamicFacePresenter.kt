/*
 * Live variant that clears the loader cache on attach and drops events stamped far from server
 * time.
 */
package com.vallenix.tutor.live.module.dynamicface

import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.module.dynamicface.resource.DynamicFaceResourceLoader
import com.vallenix.tutor.live.module.dynamicface.widget.ShowDynamicFaceEvent
import kotlin.math.abs

class LiveDynamicFacePresenter : BaseDynamicFacePresenter() {

    companion object {
        /** 动态脸延时3秒  */
        private const val LIVE_DELAY_THRESHOLD = 3000
    }

    override fun downloadResource() {
        DynamicFaceResourceLoader.clearCache()
    }

    override fun checkEventValid(event: ShowDynamicFaceEvent): Boolean {
        // Events more than 3000 ms off in either direction are rejected: a timestamp of 10000
        // passes at server time 12500, but fails at 13000.
        return super.checkEventValid(event)
                && abs(event.timestamp - TimeUtils.getServerTime()) < LIVE_DELAY_THRESHOLD
    }
}
