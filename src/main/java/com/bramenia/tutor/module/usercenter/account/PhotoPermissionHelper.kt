/*
 * Gates the fragment's take-photo and pick-photo actions behind the camera and storage
 * permissions. Each check runs the action at once when the permission is already held, otherwise
 * requests it under its own request code. The fragment has to forward its permission results to
 * onRequestPermissionsResult, which uses that code to resume the matching action or report a
 * permanent denial.
 */
package com.bramenia.tutor.module.usercenter.account

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val pickPhotoRequestCode = 2
/**
 * Public, like cameraPermissions, because CameraRationaleCallback.proceed issues the same camera
 * request; it has to differ from pickPhotoRequestCode (2) so results route correctly.
 */
val takePhotoRequestCode = 3

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
val cameraPermissions = arrayOf(Manifest.permission.CAMERA)


fun NameGuideFragment.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *cameraPermissions)) {
        takePhoto()
        return
    }
    // Should we show an explanation?
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        // Show an expanation to the user *asynchronously* -- don't block
        onShowCameraRationale(CameraRationaleCallback(this))
    } else {
        // No explanation needed, we can request the permission.
        requestPermissions(cameraPermissions, takePhotoRequestCode)
    }
}

/**
 * Unlike the camera path, no rationale is shown before requesting.
 */
fun NameGuideFragment.pickPhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
        pickPhoto()
        return
    }
    requestPermissions(storagePermissions, pickPhotoRequestCode)
}

/**
 * Request codes other than 2 or 3 are ignored.
 */
fun NameGuideFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == takePhotoRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            takePhoto()
        } else {
            // A denial after which no rationale can be shown is treated as never ask again; a
            // plain denial does nothing.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                onNeverAskAgain()
            }
        }
    } else if (requestCode == pickPhotoRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pickPhoto()
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
                onExternalStoragePermissionNeverAskAgain()
            }
        }
    }
}
