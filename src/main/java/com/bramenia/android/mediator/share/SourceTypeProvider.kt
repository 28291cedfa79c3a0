/*
 * Contract for a single integer source type, read when a guidance share is requested.
 */
package com.bramenia.android.mediator.share

/**
 * The source type that a guidance share reports with its request. [DefaultSourceTypeProvider]
 * answers while no module registers one.
 */
interface SourceTypeProvider {
    fun getSourceType(): Int
}
