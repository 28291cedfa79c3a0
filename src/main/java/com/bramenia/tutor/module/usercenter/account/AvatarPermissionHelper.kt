/*
 * Guards MyAvatarFragment's photo actions with runtime permissions. Each action runs at once when
 * its permission is already granted. Otherwise the camera path may first show a rationale, whose
 * callback requests again, and each path requests with its own code. The result handler uses that
 * code to resume the action or, when the user refused and no rationale may be shown, to call the
 * never-ask-again handler.
 */
package com.bramenia.tutor.module.usercenter.account

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
/**
 * Codes 0 and 1 must stay distinct, because onRequestPermissionsResult branches on them.
 */
private const val pickPhotoRequestCode = 0
internal val avatarCameraPermissions = arrayOf(Manifest.permission.CAMERA)
internal val avatarTakePhotoRequestCode = 1

fun MyAvatarFragment.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *avatarCameraPermissions)) {
        takePhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *avatarCameraPermissions)) {
        onShowCameraRationale(TakePhotoPermissionCallback(this))
    } else {
        requestPermissions(avatarCameraPermissions, avatarTakePhotoRequestCode)
    }
}

fun MyAvatarFragment.pickPhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions)) {
        pickPhoto()
    } else {
        requestPermissions(storagePermissions, pickPhotoRequestCode)
    }
}

/**
 * A refusal that still allows a rationale does nothing here, so the user can be asked again later.
 */
fun MyAvatarFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == avatarTakePhotoRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            takePhoto()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *avatarCameraPermissions)) {
            onNeverAskAgain()
        }
    } else if (requestCode == pickPhotoRequestCode) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pickPhoto()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            onExternalStoragePermissionNeverAskAgain()
        }
    }
}
