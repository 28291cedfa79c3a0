/*
 * A contract for sending a byte payload asynchronously and reporting one of three results.
 */
package com.bramenia.android.carp.dispatcher

interface Uploader {
    enum class Result {
        SUCCESS, FAIL, ERROR
    }

    suspend fun upload(data: ByteArray): Result
}
