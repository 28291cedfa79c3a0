/*
 * Event hook contract covering lifecycle, progress, state and retry events. onNetworkRequestFinish
 * defaults to no exception, code 0 and speed 0.
 */
package com.bramenia.android.mediator.infra.b

interface PerformanceProvider {

    fun onStart()

    fun onStop()

    fun onResume()

    fun onProgress(time: Long?)

    fun onPause()

    fun onMessage(adId: String)

    fun onStateChanged(isAdExist: Boolean, isMute: Boolean)

    fun onCancel()

    fun onFinish()

    fun onRetry()

    fun onNetworkRequestFinish(exception: Exception? = null, code: Int = 0, speed: Float = 0f)

}
