/*
 * Buffers accepted entries into groups by key and emits an aggregated result when a group's
 * closing entry arrives. process runs the filter, the overflow check, the conditions, keying, and
 * then the aggregator checks. pendingGroups is unsynchronized state, so calls must come from one
 * thread, as CatalyticCenter's locked routing provides.
 */
package com.bramenia.android.catalytic

import android.util.Log

open class GroupingProcessor<Plain, SelfContained : AggregatedEntry>(
        val filter: EntryFilter<Plain>,
        private val conditions: List<CompletionCondition<Plain>>?,
        private val groupLogic: GroupKeyProvider<Plain>,
        private val aggregator: Aggregator<Plain, SelfContained>,
        private val onRejected: ((Plain) -> Unit)? = null,
        private val onGroupReady: ((List<Plain>) -> Unit)? = null,
        private val maxGroups: Int = 500
) where Plain : PlainEntry {

    /**
     * 记录在等待聚合的分片结果集集合
     * 注意：必须单线程操作
     */
    private val pendingGroups = LinkedHashMap<String, MutableList<Plain>>()

    fun process(entry: Plain): SelfContained? {
        // 0. 过滤检查
        if (!filter.accepts(entry)) {
            // 原料过滤结束
            return null
        }
        // 0+ 检查各组状态，超过 [maxGroups] 时则清空
        if (pendingGroups.keys.size > maxGroups) {
            // The check runs before the new entry is added, so with the default 500 the map can
            // reach 501 keys. The next call then clears every partial group and discards its own
            // entry too.
            Log.e("Catalytic", "More than $maxGroups groups of entries is remained in " +
                    "${this::class.java.canonicalName}, force clean these.")
            pendingGroups.clear()
            return null
        }
        // 1. 条件检查
        // 如果当前条目不满足所有条件，因此直接拒绝
        if (conditions?.all { it.isGroupComplete(entry) } == false) {
            // 条件不足，拦截结束
            onRejected?.invoke(entry)
            // This is reached only when some condition returned false, so a null or empty
            // conditions list never rejects an entry.
            return null
        }
        // 2. 确定分组的键
        val groupKey = groupLogic.groupKey(entry)
        // 3. 将新条目加入到对应的分组中
        val entries = pendingGroups.getOrPut(groupKey, { mutableListOf() })
        // The list stored in the map is mutated in place, so the aggregator later receives every
        // entry for this key in arrival order, with the closing entry last.
        entries += entry
        // 4. 检查是否完成聚合，可能完成后生成最终汇报结果
        if (aggregator.accepts(entry)) {
            // 该分组聚合完成，移出等待集合
            pendingGroups.remove(groupKey)
            // 此处返回 null 代表不生成最终的聚合汇报（如校验不通过等情况）
            if (!aggregator.isGroupReady(groupKey, entries)) {
                // 聚合完毕，但条件不足，拦截结束
                onGroupReady?.invoke(entries)
                // The group has already been removed, so a failed group is discarded, not retried,
                // and only onGroupReady sees its entries.
                return null
            }
            return aggregator.aggregate(groupKey, entries)
        }
        // 尚未完成聚合，不生成最终的聚合汇报
        return null
    }
}
