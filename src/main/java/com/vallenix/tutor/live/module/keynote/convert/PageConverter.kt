package com.vallenix.tutor.live.module.keynote.convert

/**
 * Implementations are expected to check for cancellation while convert runs.
 */
interface PageConverter {
    /**
     * convert pdf to images.
     *
     * @return true: success; false: error
     */
    fun convert(): Boolean

    /**
     * request to cancel the pdf conversion
     */
    fun cancel()
}
