/*
 * Flags identical calls that repeat in quick succession, so the collector drops them. Recent calls
 * are kept newest first, each with its count and the time it was last seen.
 */
package com.vallenix.tutor.varys.introspection.filter

import com.vallenix.tutor.varys.introspection.IntrospectionFilter
import com.vallenix.tutor.varys.model.CallRecord
import java.util.LinkedList

/**
 *  2秒内完全一样的请求不超过3次
 */
object DuplicateFilter : IntrospectionFilter {

    private const val DURATION = 2_000L //ms
    private const val MAX_COUNT = 2
    private val recentRecords = LinkedList<Record>()

    override fun accept(introspection: CallRecord): Boolean {
        // Uncountable records are never dropped and never tracked.
        if (!introspection.isCountable) return false
        var last: Record? = null
        recentRecords.listIterator().apply {
            while (hasNext()) {
                val p = next()
                // While searching, entries 2 s or more older than the incoming record are removed.
                // The scan continues past a match so that every stale entry goes.
                if ((introspection.lastUpdateTime - p.timestamp) >= DURATION) {
                    remove()
                } else if (isSameRequest(p.introspection, introspection)) {
                    last = p
                }
            }
        }
        // The count is read before it is incremented. Identical calls 1 to 3 pass, and the fourth
        // sees 3 > 2 and is dropped. Each hit refreshes the timestamp, so calls under 2 s apart
        // keep being dropped.
        val duplicate = (last?.run {count} ?: 0) > MAX_COUNT
        last?.run {
            this.introspection = introspection
            timestamp = introspection.lastUpdateTime
            count++
        } ?: Record(introspection, introspection.lastUpdateTime, 1).apply { recentRecords.addFirst(this) }
        return duplicate
    }

    private fun isSameRequest(p1: CallRecord, p2: CallRecord): Boolean {
        return p1.targetClass == p2.targetClass && p1.currentScope == p2.currentScope && p1.methodName == p2.methodName
                && p1.parameters == p2.parameters
                && p1.result == p2.result && p1.exceptionInfo == p2.exceptionInfo
    }

    private class Record(var introspection: CallRecord, var timestamp: Long, var count: Int)
}
