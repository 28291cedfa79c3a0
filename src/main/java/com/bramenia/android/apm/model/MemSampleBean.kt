/*
 * Sample holding five memory figures as floats, each zero by default, plus inherited fields.
 */
package com.bramenia.android.apm.model

class MemSampleBean(
    var totalUsedMemory: Float = 0f,
    var nativeUsedMemory: Float = 0f,
    var jvmMaxMemory: Float = 0f,
    var jvmUsedMemory: Float = 0f,
    // 系统可用的物理内存
    var availableMemory: Float = 0f,
    ) : BaseSampleBean()
