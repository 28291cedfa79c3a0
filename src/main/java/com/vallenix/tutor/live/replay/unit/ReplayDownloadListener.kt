/*
 * Receives a replay download's success size, progress bytes and a possibly null error type.
 */
package com.vallenix.tutor.live.replay.unit

import com.vallenix.tutor.live.LiveAndroid

interface ReplayDownloadListener {
    fun onSuccess(size: Long)

    fun onProgress(downloaded: Long)

    fun onError(type: LiveAndroid.ErrorType?)
}
