/*
 * Builds structured log entries and hands them to CommonLogManager on one background thread.
 * createLog returns a facade that holds only a tag and a subcategory. Each facade call starts a
 * fresh FrogLogBuilder, so fields added with putField or putThrowable live only on the builder
 * returned and must be chained before info, warn or error. The builder turns a call into a
 * CommonLog carrying a slash-joined path, the joined args as value, a level code, the episode id
 * and any extra fields, then dispatches it from the shared executor.
 */
package com.vallenix.tutor.live.frog

import android.util.Log
import androidx.collection.ArrayMap
import com.vallenix.tutor.live.common.LiveCommonSupportsInterface
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.util.DataUtils
import java.util.concurrent.Executors

/**
 * description: Live Frog Log.
 *
 * 输出过程:
 * 1. 发起调用.
 * 2. 创建原始 Log 信息
 * 3. 提交到 executor 线程执行
 * 4. CommonLogManager.dispatchLog()
 */
object FrogLog {

    /**
     * A single worker thread takes building and dispatch off the caller's thread and runs sends in
     * the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * 创建 Log 实例.
     *
     * @param tag 其中一级, 例如模块Tag
     * @param subcategory 输出到 Frog 的 _subcategory 字段
     */
    @JvmStatic
    @JvmOverloads
    fun createLog(tag: String, subcategory: String = ""): IDebugLog = FrogLogFacade(tag, subcategory)

    /**
     * Keys that putField and putThrowable refuse, checked through isKeyAllowed.
     */
    private val reservedKeys = listOf("userId", "productId", "url", "_subcategory")

    /**
     * Holds no fields of its own: every method creates a new builder, so repeated putField calls
     * on the facade do not add up.
     */
    private class FrogLogFacade constructor(private val tag: String, private val subcategory: String) : IDebugLog {

        override fun info(path: String, vararg args: Any) {
            FrogLogBuilder(tag, subcategory).info(path, *args)
        }

        override fun warn(path: String, vararg args: Any) {
            FrogLogBuilder(tag, subcategory).warn(path, *args)
        }

        override fun error(path: String, vararg args: Any) {
            FrogLogBuilder(tag, subcategory).error(path, *args)
        }

        override fun putField(key: String, value: Any?): IDebugLog =
                FrogLogBuilder(tag, subcategory).putField(key, value)

        override fun putThrowable(key: String, throwable: Throwable?): IDebugLog =
                FrogLogBuilder(tag, subcategory).putThrowable(key, throwable)

    }

    private class FrogLogBuilder constructor(private val tag: String, private val subcategory: String) : IDebugLog {

        /**
         * A repeated key overwrites the earlier value; the map is read later on the executor
         * thread when the entry is built.
         */
        private val extras = ArrayMap<String, String>()

        override fun info(path: String, vararg args: Any) {
            send(0, path, joinArgs(*args))
        }

        override fun warn(path: String, vararg args: Any) {
            // Level codes are info 0, warn 2, error 1, so they do not rise with severity.
            send(2, path, joinArgs(*args))
        }

        override fun error(path: String, vararg args: Any) {
            send(1, path, joinArgs(*args))
        }

        override fun putField(key: String, value: Any?): IDebugLog {
            // A null value is stored as the string "null".
            if (isKeyAllowed(key)) extras.put(key, value.toString())
            return this
        }

        override fun putThrowable(key: String, throwable: Throwable?): IDebugLog {
            // A null throwable gives an empty string from Log.getStackTraceString.
            if (isKeyAllowed(key)) extras.put(key, Log.getStackTraceString(throwable))
            return this
        }

        private fun isKeyAllowed(key: String): Boolean {
            // Only in test mode does a reserved key throw; otherwise the method returns false and
            // the field is skipped.
            if (reservedKeys.contains(key)) {
                if (Config.isTestMode()) {
                    throw IllegalArgumentException("key [$key] is reserved in common log")
                }
                return false
            }
            return true
        }

        private fun joinArgs(vararg args: Any): String {
            return DataUtils.stringJoin(":", ";", *args)
        }

        private fun send(level: Int, path: String, value: String) {
            // Everything inside the lambda, including reading extras and the episode id, runs
            // later on the executor thread.
            executor.execute {

                // Shadows the path parameter; for example, tag "Mic" and path "open" give
                // "/Mic/open", and a blank tag gives "/open".
                val path = joinNonBlank(tag, path)
                val builder = CommonLog.Builder(path)
                        .putExtra("value", value)
                        .putExtra("level", level.toString())
                        .putExtra("episodeId", LiveCommonSupportsInterface.supports().episodeId().toString())
                // The _subcategory extra is added only for a non-blank subcategory.
                if (!subcategory.isBlank()) builder.putExtra("_subcategory", subcategory)
                // Copies every extra field; a missing entry falls back to "null".
                extras.keys.forEach { key ->
                    builder.putExtra(key, extras[key] ?: "null")
                }

                // In debug builds the entry is also written to logcat under tag DebugLog: the
                // path, then "value=..." when value is non-empty, then key=value pairs separated
                // by ", ".
                if (Config.getDebug()) {
                    StringBuilder().apply {
                        if (value.isNotEmpty()) {
                            append("value=").append(value).append(", ")
                        }
                        extras.entries.joinTo(this) { "${it.key}=${it.value}" }
                    }.also {
                        Log.i("DebugLog", "$path $it")
                    }
                }
                CommonLogManager.dispatchLog(builder.build())

            }
        }

        // 以 "/" 开头并连接非空白的各段
        private fun joinNonBlank(vararg args: String): String {
            val notBlanks = mutableListOf<String>()
            args.forEach { if (!it.isBlank()) notBlanks.add(it) }
            // For example, ("Mic", " ", "open") gives "/Mic/open"; with no non-blank segments the
            // result is just "/".
            return notBlanks.joinToString(separator = "/", prefix = "/")
        }
    }
}
