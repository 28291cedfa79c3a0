/*
 * Chainable logging contract: collect extras with addExtra, then record a path at info or error
 * level.
 */
package com.vallenix.tutor.engine.agent

interface AgentLogSink {
  companion object

  fun info(path: String): Unit

  fun error(path: String): Unit

  fun addExtra(key: String, value: Any?): AgentLogSink
}
