package com.bramenia.android.catalytic

/**
 * 作为原料进入合成流水线的结构，另见 [AggregatedEntry]
 */
interface PlainEntry
