package com.bramenia.tutor.module.littleteacher

import permissions.dispatcher.PermissionUtils

/**
 * Request codes only need to differ so results can be routed to camera or audio handling.
 */
private const val CAMERA_REQUEST_CODE = 1
private const val AUDIO_REQUEST_CODE = 0

private val AUDIO_PERMISSIONS = arrayOf(android.Manifest.permission.RECORD_AUDIO)

private val CAMERA_PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)

fun LittleTeacherAspect.openCamera() {
    if (PermissionUtils.hasSelfPermissions(activity, *CAMERA_PERMISSIONS)) {
        showCamera()
    } else {
        requestPermissions(CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE)
    }
}

fun LittleTeacherAspect.openAudio() {
    if (PermissionUtils.hasSelfPermissions(activity, *AUDIO_PERMISSIONS)) {
        showAudio()
    } else {
        requestPermissions(AUDIO_PERMISSIONS, AUDIO_REQUEST_CODE)
    }
}

/**
 * Codes other than the two defined here are ignored.
 */
fun LittleTeacherAspect.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == CAMERA_REQUEST_CODE) {
        // Shows the camera only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            showCamera()
        }else {
            // Denied: if no rationale should be shown, the user chose never to be asked again
            // or the device policy forbids the permission.
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                showCameraRationale()
            } else {
                onCameraPermissionDenied()
            }
        }
    } else if (requestCode == AUDIO_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            showAudio()
        }else {
            // Denied: if no rationale should be shown, the user chose never to be asked again
            // or the device policy forbids the permission.
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, *AUDIO_PERMISSIONS)) {
                showAudioRationale()
            } else {
                onAudioPermissionDenied()
            }
        }
    }
}
