/*
 * Declares a single source of timestamps, returned as Long values.
 */
package com.bramenia.android.common.log

interface TimeProvider {

    fun getTimestamp(): Long

}
