/*
 * Base for per-page sample events: the timestamp is read from Clock once at construction, and
 * toSampleBean builds a bean through the subclass's createSampleBean, then stamps it with that
 * timestamp, the page name and getType. toString serializes a newly created bean with Gson and
 * returns an empty string, after logging, when Gson throws JsonIOException.
 */
package com.bramenia.android.apm.sample

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.bramenia.android.apm.cpu.ApmLogger
import com.bramenia.android.apm.cpu.Clock
import com.bramenia.android.apm.model.BaseSampleBean
import java.text.DecimalFormat

abstract class SampleEvent(val pageName: String) {
    private val timestamp: Long
    var sampleCount = 0
        protected set
    protected abstract fun createSampleBean(): BaseSampleBean
    abstract fun getType(): String
    fun toSampleBean(): BaseSampleBean {
        val sampleBean = createSampleBean()
        if (sampleBean != null) {
            sampleBean.setTimestamp(timestamp)
            sampleBean.page = pageName
            sampleBean.type = getType()
        }
        return sampleBean
    }

    override fun toString(): String {
        if (createSampleBean() == null) {
            return ""
        }
        try {
            return Gson().toJson(createSampleBean())
        } catch (e: JsonIOException) {
            ApmLogger.logErrorTagged(javaClass.simpleName, "SampleEvent toString failed", e)
        }
        return ""
    }

    companion object {
        /**
         * Formats with at most two decimals and drops trailing zeros, so 7.0 prints as 7 and 1.5
         * as 1.5.
         */
        val format = DecimalFormat("#.##")
    }

    init {
        timestamp = Clock.currentTimeMillis()
    }
}
