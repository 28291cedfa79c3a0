/*
 * Collects key-value pairs for one remote log entry and dispatches it through CommonLogManager
 * with category Infra.
 */
package com.bramenia.android.apm.cpu

import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.log.model.CommonLogPriority

/**
 * The constructor is private, so instances come only from create.
 */
internal class LogBuilder private constructor(private val path: String) {
    companion object {
        @JvmStatic
        fun create(path: String): LogBuilder {
            return LogBuilder(path)
        }
    }

    private val params = mutableListOf<Pair<String, String>>()

    fun addParam(key: String, value: Any?): LogBuilder {
        // Pairs keep insertion order and duplicate keys, and a null value is stored as the text
        // null.
        params.add(key to (value?.toString()?:"null"))
        return this
    }

    private var priority: CommonLogPriority? = null


    fun log() {
        val builder = CommonLog.Builder(path).setCategory("Infra")
        priority?.let {
            builder.setPriority(it)
        }
        CommonLogManager.dispatchLog(
            builder.addExtras(
                *params.toTypedArray()
            )
        )
    }
}
