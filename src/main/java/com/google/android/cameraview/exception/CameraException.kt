/*
 * Runtime exception with a message, a type defaulting to OTHER and an optional origin exception.
 */
package com.google.android.cameraview.exception

class CameraException @JvmOverloads constructor(
    override val message: String = "",
    val type: CameraExceptionType = CameraExceptionType.OTHER,
    val originException: Exception? = null
) : RuntimeException()
