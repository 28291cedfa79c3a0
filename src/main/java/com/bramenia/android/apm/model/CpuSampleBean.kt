/*
 * Sample adding one CPU float to the inherited page, type and timestamp.
 */
package com.bramenia.android.apm.model

class CpuSampleBean(var cpu: Float = 0f) : BaseSampleBean()
