/*
 * One log call built by EngineLogger. It gathers per-call extras, merges in the logger's shared
 * extras and prints the result to Logcat. Unless debug logging is enabled, it also dispatches the
 * log as a CommonLog.
 */
package com.vallenix.tutor.engine.agent

import android.util.ArrayMap
import android.util.Log
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager

internal class LogRequest(
  private val tag: String,
  private val offline: Boolean,
  private val generalExtra: ArrayMap<String, String>
) : AgentLogSink {
  private val extras = ArrayMap<String, String>()

  override fun info(path: String) {
    log(0, path)
  }

  override fun error(path: String) {
    log(2, path)
  }

  override fun addExtra(key: String, value: Any?): AgentLogSink {
    extras[key] = value.toString()
    return this
  }

  /**
   * Level goes out as a string extra, 0 for info and 2 for error. Shared extras are put after the
   * per-call ones, so when both use the same key the shared value wins.
   */
  private fun log(level: Int, message: String) {
    val fullPath = buildPath(tag, message)
    val builder = CommonLog.Builder(fullPath).putExtra("level", level.toString())

    val extraString = StringBuffer()
    extras.putAll(generalExtra)
    extras.keys.forEach {
      val value = extras[it] ?: "null"
      builder.putExtra(it, value)
      extraString.append("$it: ${extras[it]}; ")
    }
    builder.offline(offline)

    Log.i("EngineAgentCommonLog", fullPath + GsonHelper.toJson2(extras))
    if (EngineLogger.debugEnabled) {
      return
    }
    CommonLogManager.dispatchLog(builder.build())
  }

  /**
   * Joins with a leading slash: tag "Acl" and message "x" give "/Acl/x", and an empty tag gives
   * "//x".
   */
  private fun buildPath(vararg strings: String): String =
    strings.joinToString(prefix = "/", separator = "/")
}
