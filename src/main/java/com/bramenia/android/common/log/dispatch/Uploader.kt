/*
 * The contract for sending one payload, with SUCCESS, FAIL and ERROR told apart.
 */
package com.bramenia.android.common.log.dispatch

interface Uploader {
    enum class Result {
        SUCCESS, FAIL, ERROR
    }

    /**
     * Suspends until the upload finishes and reports one of three outcomes.
     */
    suspend fun upload(data: ByteArray): Result
}
