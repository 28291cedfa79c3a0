package com.bramenia.tutor.module.usercenter.account

import android.Manifest
import b.a.c

/**
 * Request codes route results in onRequestPermissionsResult; the two must stay distinct or one
 * flow would run the other's action.
 */
private const val pickPhotoRequestCode = 2
val takePhotoRequestCode = 3

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
val cameraPermissions = arrayOf(Manifest.permission.CAMERA)


fun NameGuideFragment.takePhotoWithPermissionCheck() {
    if (c.a(activity, *cameraPermissions)) {
        takePhoto()
        return
    }
    // Should we show an explanation?
    if (c.a(this, * cameraPermissions)) {
        // Show an expanation to the user *asynchronously* -- don't block
        onShowCameraRationale(CameraRationaleCallback(this))
    } else {
        // No explanation needed, we can request the permission.
        requestPermissions(cameraPermissions, takePhotoRequestCode)
    }
}

/**
 * Unlike the camera flow, no rationale step is offered before requesting storage access.
 */
fun NameGuideFragment.pickPhotoWithPermissionCheck() {
    if (c.a(activity, *storagePermissions)) {
        pickPhoto()
        return
    }
    requestPermissions(storagePermissions, pickPhotoRequestCode)
}

/**
 * Results with any other request code are ignored.
 */
fun NameGuideFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == takePhotoRequestCode) {
        if (c.a(*grantResults)) {
            takePhoto()
        } else {
            // A denial where no rationale would be shown is treated as "never ask again", so the
            // settings hint appears instead of a silent no-op.
            if (!c.a(this, * cameraPermissions)) {
                onNeverAskAgain()
            }
        }
    } else if (requestCode == pickPhotoRequestCode) {
        if (c.a(*grantResults)) {
            pickPhoto()
        } else {
            // Same check as the camera branch, applied to the storage permission.
            if (!c.a(this, *storagePermissions)) {
                onExternalStoragePermissionNeverAskAgain()
            }
        }
    }
}
