/*
 * Gathers fields into a map and dispatches them as one infrastructure log entry whose URL is the
 * path under TutorOSS, and also echoes them to logcat.
 */
package com.bramenia.android.oss.logging

import android.util.Log
import androidx.collection.ArrayMap
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager

class OssLoggerImpl : OssLogger {

    /**
     * The map is never cleared, so each later log call also carries fields that were put before
     * earlier calls; a repeated key keeps only its last value.
     */
    private val params = ArrayMap<String, String>()

    override fun log(path: String) {
        send(0, path)
    }

    override fun put(key: String, value: Any?): OssLogger {
        // A null value is stored as the text null.
        params[key] = value.toString()
        return this
    }

    private fun send(level: Int, path: String) {
        val url = joinPath("TutorOSS", path)
        val builder = CommonLog.Builder(url)
            .setCategory("Infra")
            .putExtra("level", level.toString())
        val paramBuilder = StringBuffer()
        params.keys.forEach {
            builder.putExtra(it, params[it] ?: "null")
            paramBuilder.append("$it: ${params[it]}").append("; ")
        }
        Log.d("OSSLogImpl", "Send Log To Aliyun tutor-clog; url: $url; $paramBuilder")
        CommonLogManager.dispatchLog(builder.build())
    }

    // Builds a path with a leading slash, e.g. "/TutorOSS/<path>"
    private fun joinPath(vararg paths: String) = paths.joinToString(separator = "/", prefix = "/")
}
