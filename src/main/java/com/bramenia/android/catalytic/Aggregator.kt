package com.bramenia.android.catalytic

/**
 * Called only for entries that passed the filter and conditions, after the entry was appended to
 * its group.
 */
interface Aggregator<Plain, SelfContained: AggregatedEntry> where Plain : PlainEntry {

    /*
     * 负责检查该条目是否为分组的最终条目，为 true 时该分组结束聚合。
     */
    fun accepts(entry: Plain): Boolean

    /*
     * 如果 [accepts] 的结果是 True，该回调用于检查该 group 是否适合组装，
     * 若检查通过则会使用 [aggregate] 来生成对应的 [SelfContained]
     */
    fun isGroupReady(key: String, entries: List<Plain>): Boolean

    /*
     * 对该 group 组装生成结果
     */
    fun aggregate(key: String, entries: List<Plain>): SelfContained
}
