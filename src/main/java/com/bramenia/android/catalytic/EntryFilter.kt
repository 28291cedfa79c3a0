package com.bramenia.android.catalytic

/**
 * 记录过滤条件接口
 */
interface EntryFilter<Plain> where Plain : PlainEntry {

    /**
     * 该条件是否接受当前 [Plain]？
     */
    fun accepts(entry: Plain): Boolean

}
