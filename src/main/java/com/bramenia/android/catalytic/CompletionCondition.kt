package com.bramenia.android.catalytic

/**
 * 记录条目的前置条件，全部返回 true 时条目才会被加入分组，否则被拒绝
 */
interface CompletionCondition<Plain> where Plain : PlainEntry {

    /**
     * 当前条目是否满足该条件
     */
    fun isGroupComplete(entry: Plain): Boolean

}
