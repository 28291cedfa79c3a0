/*
 * Fallback that returns the constant 0 on every call and never another value.
 */
package com.bramenia.android.mediator.share

/**
 * Source type 0, the one that the common browser page shares with.
 */
class DefaultSourceTypeProvider : SourceTypeProvider {
    override fun getSourceType(): Int = 0
}
