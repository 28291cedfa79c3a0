/*
 * Chainable write interface: put, remove and clear return an Editor, so writes chain until
 * commit() or apply().
 */
package com.bramenia.android.common.storage

interface Editor {

    fun clear(): Editor
    fun commit()
    fun apply()

    fun putInt(key: String?, value: Int): Editor
    fun remove(key: String?): Editor
    fun putBoolean(key: String?, value: Boolean): Editor
    fun putString(key: String?, value: String?): Editor
}
