package com.bramenia.android.catalytic

/**
 * 作为最终产物退出合成流水线的结构，另见 [PlainEntry]
 */
interface AggregatedEntry
