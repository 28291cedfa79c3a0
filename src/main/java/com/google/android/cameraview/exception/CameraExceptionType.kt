/*
 * Kinds of camera failure that a CameraException can carry.
 */
package com.google.android.cameraview.exception

enum class CameraExceptionType {
    OTHER,
    CAMERA_NOT_AVAILABLE,
    CAMERA_ACCESS_FAILED,
    CAMERA_RUNTIME_EXCEPTION
}
