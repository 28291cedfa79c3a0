/*
 * Declares a chainable logger: extra calls return the logger for chaining, then e, w or i logs a
 * path; constants give level codes and the tag.
 */
package com.google.android.cameraview

interface CommonLog {

    fun e(path: String)

    fun w(path: String)

    fun i(path: String)

    fun extra(key: String, value: Any): CommonLog

    fun extra(key: String, throwable: Throwable): CommonLog

    fun extra(throwable: Throwable): CommonLog

    companion object {

        const val LOG_LEVEL_ERROR: Int = 0

        const val LOG_LEVEL_WARN: Int = 1

        const val LOG_LEVEL_INFO: Int = 2

        const val LOG_TAG: String = "CameraView"
    }


}
