/*
 * Base for the CPU, FPS, lag and memory samples, giving each a page, type and timestamp.
 */
package com.bramenia.android.apm.model

import com.vallenix.tutor.common.model.BaseData

open class BaseSampleBean : BaseData() {
    /**
     * Reached only through the getter and setter below.
     */
    private var timestamp: Long = 0
    var page = ""
    var type: String = ""

    fun getTimestamp(): Long {
        return timestamp
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }
}
