/*
 * Permission gates for the fragment's pick-image, take-photo and upload actions. Each
 * WithPermissionCheck extension runs its action at once when the permission is already held, and
 * otherwise calls requestPermissions with its own request code. The result must then be passed to
 * onRequestPermissionsResult, which matches that code, reruns the action on grant, or calls a
 * never-ask-again handler when the denial comes without a rationale. Only the camera path shows a
 * rationale first, through a WeakPermissionRequest that repeats the request when proceed is
 * called.
 */
package com.bramenia.tutor.module.moment.post

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * The request codes 0, 1 and 2 must stay distinct, since onRequestPermissionsResult picks its
 * branch by code alone.
 */
private const val PICK_IMAGE_REQUEST_CODE = 0
private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
private val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
private var CAMERA_REQUEST_CODE = 1
private var UPLOAD_REQUEST_CODE = 2
private val UPLOAD_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Exposed so WeakPermissionRequest can repeat the camera request with the same array and request
 * code.
 */
fun cameraPermissions(): Array<String> = CAMERA_PERMISSIONS

fun cameraRequestCode(): Int = CAMERA_REQUEST_CODE

fun PostMomentFragment.pickImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *STORAGE_PERMISSIONS)) {
        pickImage()
    } else {
        requestPermissions(STORAGE_PERMISSIONS,
                PICK_IMAGE_REQUEST_CODE
        )
    }
}

fun PostMomentFragment.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *CAMERA_PERMISSIONS)) {
        takePhoto()
    } else {
        // The rationale is shown only when PermissionsDispatcher says one is due; otherwise the
        // request goes out directly.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
            onCameraShowRationale(WeakPermissionRequest(this))
        } else {
            requestPermissions(CAMERA_PERMISSIONS,
                    CAMERA_REQUEST_CODE
            )
        }
    }
}

fun PostMomentFragment.uploadImageIfNeedWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *UPLOAD_PERMISSIONS)) {
        uploadImageIfNeed()
    } else {
        requestPermissions(UPLOAD_PERMISSIONS,
                UPLOAD_REQUEST_CODE
        )
    }
}

fun PostMomentFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        PICK_IMAGE_REQUEST_CODE -> {
            // verifyPermissions is true only when every grant result is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // PERMISSION GRANTED
                pickImage()
            } else {
                // PERMISSION NOT GRANTED
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
                    // After a denial, a false rationale check means the user chose never ask
                    // again, so requesting again would not show the dialog.
                    onExternalStoragePermissionNeverAskAgain()
                }
            }

            return
        }
        CAMERA_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // PERMISSION GRANTED
                takePhoto()
            } else {
                // PERMISSION NOT GRANTED
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                    onCameraNeverAskAgain()
                }
            }
        }

        // Upload reuses the storage never-ask-again handler, as it asks for the same
        // WRITE_EXTERNAL_STORAGE permission as image picking.
        UPLOAD_REQUEST_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // PERMISSION GRANTED
                uploadImageIfNeed()
            } else {
                // PERMISSION NOT GRANTED
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *UPLOAD_PERMISSIONS)) {
                    onExternalStoragePermissionNeverAskAgain()
                }
            }

            return
        }
        else -> {
            // Ignored
        }
    }
}
