package com.bramenia.tutor.infra.debug

import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.log.model.CommonLogPriority

/**
 * client-log 上报服务
 *
 * 使用方法:
 * EventTracker.create("xxx")
 *      .put("key1", 1L)
 *      .put("key2", null)
 *      .send()
 *
 */
class LogEvent private constructor(
        private val tag: String
) {
    /**
     * A list of pairs rather than a map, so a repeated key is sent once per put, in insertion
     * order.
     */
    private val fields = mutableListOf<Pair<String, String>>()
    /**
     * Stays null unless a priority method is called; send then leaves the builder's default
     * priority.
     */
    private var priority: CommonLogPriority? = null

    /**
     * 向本次上报中加字段
     *
     * @param key 字段 key
     * @param value 字段 value (支持null)
     *
     * 注意：如果value非String类型则自动调用toString()，如果value为null，则自动变为"null"字符串.
     *
     * @return 本事件的上下文
     */
    fun put(key: String, value: Any?): LogEvent {
        // A null value becomes the string "null", so every field carries a non-null string.
        fields.add(key to value?.toString().let { if (it == null) "null" else it })
        return this
    }

    fun withHighPriority(): LogEvent {
        setPriority(CommonLogPriority.P0)
        return this
    }

    fun withMediumPriority(): LogEvent {
        setPriority(CommonLogPriority.P1)
        return this
    }

    fun withLowPriority(): LogEvent {
        setPriority(CommonLogPriority.P2)
        return this
    }

    private fun setPriority(priority: CommonLogPriority): LogEvent {
        this.priority = priority
        return this
    }

    /**
     * 向客户端日志服务发起上报
     */
    fun send() {
        val logBuilder = CommonLog.Builder(tag)
                .setCategory("Infra")
        // If several priority methods are called, only the last one is used.
        if (priority != null) {
            logBuilder.setPriority(priority!!)
        }
        // Every event is sent under the "Infra" category, with fields added in the order they were
        // put.
        CommonLogManager.dispatchLog(logBuilder.addExtras(*fields.toTypedArray()))
    }


    companion object EventTracker {

        /**
         * @param fullPath 上报的日志完整的路径
         * @return 返回一个上报事件的上下文
         */
        @JvmStatic
        fun create(fullPath: String): LogEvent {
            return LogEvent(fullPath)
        }

        /**
         * Builds an event under [fullPath], lets [fill] put its fields, then sends it.
         */
        @JvmStatic
        fun logEvent(fullPath: String, fill: (LogEvent) -> Unit) {
            create(fullPath).also(fill).send()
        }
    }

}
