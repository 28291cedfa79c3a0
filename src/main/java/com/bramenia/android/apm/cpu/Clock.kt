/*
 * Wraps the system wall clock, in milliseconds, for internal timing.
 */
package com.bramenia.android.apm.cpu

/**
 * 时间相关，内部使用
 */
internal object Clock {

    @JvmStatic
    fun currentTimeMillis() = System.currentTimeMillis()

}
