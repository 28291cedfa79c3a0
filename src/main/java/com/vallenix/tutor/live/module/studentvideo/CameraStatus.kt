/*
 * Lists the states the student camera view can be set to.
 */
package com.vallenix.tutor.live.module.studentvideo

enum class CameraStatus {
    OPEN, CLOSE, FAILURE, ON_MIC, CLOSE_MIC
}
