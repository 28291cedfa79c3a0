/*
 * Maps an entry to the string key that selects its pending group.
 */
package com.bramenia.android.catalytic

/**
 * 用于计算键，[process] 通过计算键来加入原料到不同的 group
 */
interface GroupKeyProvider<Plain> where Plain : PlainEntry {

    fun groupKey(entry: Plain): String

}
