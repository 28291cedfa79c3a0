/*
 * Process-wide list of log lines that the helper fills and the adapter reads.
 */
package com.vallenix.tutor.live.helper

object BackdoorLogBuffer {
    val logs = mutableListOf<String>()
}
