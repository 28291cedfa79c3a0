package com.bramenia.tutor.module.moment.frog

import com.bramenia.tutor.module.moment.model.Moment

/**
 * 广场画面曝光监听
 */
interface MomentExposureListener {
    /**
     * 曝光开始
     * @param moment 动态
     */
    fun onExposureStart(moment: Moment)

    /**
     * 曝光结束
     * @param moment 动态
     */
    fun onExposureEnd(moment: Moment)
}
