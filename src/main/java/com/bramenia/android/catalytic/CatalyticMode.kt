package com.bramenia.android.catalytic

/**
 * 记录分派模式当前有两种：
 * - 广播：每条消息分派给所有 [GroupingProcessor] 执行 [GroupingProcessor.process]，
 * 每个非空的 [AggregatedEntry] 都交给 [CatalyticCenter.resultHandler]
 * - 先到先得：每条消息交给第一个 [GroupingProcessor.filter] 为 true 的，然后执行 [GroupingProcessor.process]
 * ，最终返回一个 [AggregatedEntry] 给 [CatalyticCenter.resultHandler]
 */
enum class CatalyticMode {
    /**
     * BROADCAST may produce several results per entry; FCFS produces at most one, from the first
     * processor whose filter accepts.
     */
    BROADCAST,
    FCFS
}
