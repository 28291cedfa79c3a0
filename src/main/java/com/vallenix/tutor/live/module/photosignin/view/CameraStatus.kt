/*
 * Lists four camera states: initial, open, closed and taking a picture.
 */
package com.vallenix.tutor.live.module.photosignin.view

/** 相机状态 */
enum class CameraStatus {
    INITIAL,
    OPEN,
    CLOSE,
    TAKE_PICTURE
}
