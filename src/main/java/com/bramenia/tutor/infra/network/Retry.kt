package com.bramenia.tutor.infra.network

import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.delay

// Runs block, retrying after delayMillis on TutorApiException; the last attempt is not caught.
suspend fun <T> retry(
    retries: Int,
    delayMillis: Long,
    block: suspend () -> T
): T {
    // With retries of 1 or less the loop never runs and block executes exactly once.
    repeat(retries - 1) {
        try {
            return block()
        } catch (throwable: TutorApiException) {
            delay(delayMillis)
        }
    }
    // The final attempt is outside the try, so its exception reaches the caller.
    return block()
}
