/*
 * Wraps an Error and reports its message and cause as its own.
 */
package com.google.android.cameraview.error

class CameraInternalError(val error: Error) : Error() {

    override val message: String?
        get() = error.message

    override val cause: Throwable?
        get() = error.cause
}
