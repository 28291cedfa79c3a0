/*
 * Collects extras as strings and, on e, w or i, builds a bramenia CommonLog for
 * "/CameraView/<path>" in the Infra category with the level code as text ("0", "1" or "2"), copies
 * in every extra and dispatches it through CommonLogManager. Extras are never cleared, so they
 * carry over into later log calls on the same instance.
 */
package com.google.android.cameraview

import android.util.ArrayMap
import android.util.Log
import com.bramenia.android.common.log.CommonLogManager

class CommonLogImpl : CommonLog {

    private val extra: ArrayMap<String, String> = ArrayMap()

    override fun e(path: String) {
        log(level = CommonLog.LOG_LEVEL_ERROR, path = path)
    }

    override fun w(path: String) {
        log(level = CommonLog.LOG_LEVEL_WARN, path = path)
    }

    override fun i(path: String) {
        log(level = CommonLog.LOG_LEVEL_INFO, path = path)
    }

    override fun extra(key: String, value: Any): CommonLog {
        extra[key] = value.toString()
        return this
    }

    override fun extra(key: String, throwable: Throwable): CommonLog {
        extra[key] = Log.getStackTraceString(throwable)
        return this
    }

    /**
     * The cause is stored through its toString and the message as given, each falling back to an
     * empty string when null; the full stack trace goes under errorStackTrace.
     */
    override fun extra(throwable: Throwable): CommonLog {
        extra("errorCause", throwable.cause ?: "")
        extra("errorMessage", throwable.message ?: "")
        extra("errorStackTrace", throwable)
        return this
    }

    private fun log(level: Int, path: String) {
        val url = buildUrl(CommonLog.LOG_TAG, path)
        //构建common log
        val builder = com.bramenia.android.common.log.CommonLog
                //url
                .Builder(url)
                //分配行业
                .setCategory("Infra")
                //添加日志等级
                .putExtra("level", level.toString())
        //添加日志扩展字段,调用方扩展字段数据
        val stringBuffer = StringBuffer()
        extra.keys.forEach {
            builder.putExtra(it, extra[it] ?: "null")
            stringBuffer.append("$it: ${extra[it]}; ")
        }
        CommonLogManager.dispatchLog(builder.build())
    }

    /**
     * For example, buildUrl("CameraView", "open") gives "/CameraView/open".
     */
    private fun buildUrl(vararg paths: String): String = paths.joinToString(
            prefix = "/",
            separator = "/"
    )
}
