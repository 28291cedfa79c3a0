/*
 * Callback a download helper and its units use to report results, errors, progress and speed ticks
 * to the owning task and to read its cancellation flag.
 */
package com.vallenix.tutor.live.replay

import com.vallenix.tutor.live.LiveAndroid

interface DownloadTaskCallback<Params, Progress, Result> {
    fun onUnitsFinished()
    fun onError(errorType: LiveAndroid.ErrorType?, errorMsg: String?)
    fun onResult(result: Result, error: ReplayOfflineDownloadTask.Error?)
    fun onProgress()
    fun onSpeedUpdate()
    fun isCancelled(): Boolean
}
