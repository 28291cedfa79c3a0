/*
 * Collects a message, an exception, a level and string extras for one event, then renders them as
 * plain text, as a CommonLog for the event's url, or as a url-to-map pair. The setters only fill
 * private state, and the three render methods read it without changing it, so they can be called
 * in any order and more than once.
 */
package com.bramenia.android.track

import android.util.Log
import com.bramenia.android.common.log.CommonLog

class EventBuilder(
    private val url: String,
    // 会传入到它的_purpose字段里面
    private val purpose: String,
) {

    // 是否开启日志的开关，默认不开启
    var isEnabled = false

    var tag: String? = null

    private var message: String? = null

    private var exception: Throwable? = null

    private val extras = mutableMapOf<String, String>()

    private var level: String? = null

    /**
     * A null value is stored as the text "null" rather than dropped, so the key still shows up in
     * toText and toPair; a repeated key overwrites the earlier value.
     */
    fun putExtra(key: String, value: String?): String? {
        extras[key] = value ?: "null"
        return null
    }

    /**
     * The non-string overloads store the value's toString form, e.g. true becomes "true" and 1.5f
     * becomes "1.5".
     */
    fun putExtra(key: String, value: Boolean): String? {
        extras[key] = value.toString()
        return null
    }

    fun putExtra(key: String, value: Int): String? {
        extras[key] = value.toString()
        return null
    }

    fun putExtra(key: String, value: Long): String? {
        extras[key] = value.toString()
        return null
    }

    fun putExtra(key: String, value: Float): String? {
        extras[key] = value.toString()
        return null
    }

    fun setMessage(message: String): String? {
        this.message = message
        return null
    }

    fun setException(e: Throwable): String? {
        this.exception = e
        return null
    }

    fun hasMessage() = message != null

    /**
     * Returns this builder so a level can be chained; if neither asInfo nor asError is called, no
     * _level key is written.
     */
    fun asInfo() = apply { level = "info" }

    fun asError() = apply { level = "error" }

    /**
     * Output order is message, then extras in insertion order (mutableMapOf keeps it), then the
     * full stack trace; each part is skipped when unset.
     */
    fun toText(): String {
        val builder = StringBuilder()

        message?.let {
            builder.append(it).appendln()
        }
        extras.forEach { (key, value) ->
            builder.append("$key: $value").appendln()
        }

        exception?.let {
            builder.append(Log.getStackTraceString(it)).appendln()
        }

        return builder.toString()
    }

    fun toLog(offline: Boolean): CommonLog {
        return CommonLog.Builder(url)
            .apply {
                putExtra("_purpose", purpose)

                level?.let {
                    putExtra("_level", it)
                }

                message?.let {
                    putExtra("_message", it)
                }

                exception?.let {
                    // 这里离线日志不能把堆栈小文件截调，在线日志才需要
                    val value = if (offline) {
                        Log.getStackTraceString(it)
                    } else {
                        it.simpleInfo()
                    }
                    putExtra("_exception", value)
                }

                offline(offline)
            }.build(extras)
    }

    /**
     * The exception always goes in as the full stack trace here, and the reserved keys are put
     * after the extras, so an extra named _purpose, _level, _message or _exception is overwritten.
     */
    fun toPair(): Pair<String, Map<String, String>> {
        val pair = HashMap<String, String>()
        pair.putAll(extras)
        pair.put("_purpose", purpose)

        level?.let { pair.put("_level", it) }
        message?.let { pair.put("_message", it) }
        exception?.let { pair.put("_exception", Log.getStackTraceString(it)) }

        return url to pair
    }

    companion object

}

/**
 * Keeps only the first 12 * 1024 = 12288 characters of the stack trace; shorter traces come back
 * whole.
 */
private fun Throwable.simpleInfo(): String {
    return Log.getStackTraceString(this).take(12 * 1024)
}
