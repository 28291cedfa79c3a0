/*
 * Holds one page's average frame rate and an active flag, and builds its sample bean by passing
 * avgFps through the inherited format and parsing the text back to a Float.
 */
package com.bramenia.android.apm.fps

import com.bramenia.android.apm.model.BaseSampleBean
import com.bramenia.android.apm.model.FpsSampleBean
import com.bramenia.android.apm.sample.SampleEvent

/**
 * FPS 采样数据模型
 */
class FpsSample(pageName: String) : SampleEvent(pageName) {

    override fun getType() = "fps"
    var avgFps = 0.0
    /**
     * Cleared on pause; FpsSampler.sample writes avgFps only while this is true.
     */
    var active = true

    override fun createSampleBean(): BaseSampleBean = FpsSampleBean().apply {
        this.avgFps = format.format(this@FpsSample.avgFps).toFloat()
    }
}
