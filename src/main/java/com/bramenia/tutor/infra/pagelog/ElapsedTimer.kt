/*
 * Measures wall-clock milliseconds since the last start call, for duration fields.
 */
package com.bramenia.tutor.infra.pagelog

/**
 * 简单的计时器，用于计算打点中的 duration 字段
 */
internal class ElapsedTimer {
    private var startTime: Long = 0L

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun elapsedMillis(): Long = System.currentTimeMillis() - startTime
}
