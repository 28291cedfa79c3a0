package com.vallenix.tutor.live.common.base

import android.content.Intent

/**
 * Receives a result tagged with the key it was requested under.
 */
interface ResultListener {

    /**
     * callback when result received
     * @param data data from result
     */
    fun onResult(key: String, resultCode: Int, data: Intent?)
}
