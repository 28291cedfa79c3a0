/*
 * Logger that keeps a tag, an offline flag and a shared extras map. Each call builds a fresh
 * LogRequest from them. Extras set with putExtra therefore appear on every later log, while
 * addExtra applies only to the one chained request it returns.
 */
package com.vallenix.tutor.engine.agent

import android.util.ArrayMap

class EngineLogger @JvmOverloads constructor(
  private val tag: String = "",
  private val offline: Boolean = false
) : AgentLogSink {
  companion object {
    /**
     * When true, LogRequest still prints to Logcat but returns before dispatching through
     * CommonLogManager.
     */
    var debugEnabled = false
  }

  private val extras = ArrayMap<String, String>()

  override fun info(path: String) {
    LogRequest(tag, offline, extras).info(path)
  }

  override fun error(path: String) {
    LogRequest(tag, offline, extras).error(path)
  }

  override fun addExtra(key: String, value: Any?): AgentLogSink {
    return LogRequest(tag, offline, extras).addExtra(key, value)
  }

  fun putExtra(key: String, value: Any?) {
    extras[key] = value.toString()
  }
}
