/*
 * Decides whether saving the viewer's bitmap can go ahead now. It saves at once if the storage
 * write permission is already held, and otherwise requests it.
 */
package com.bramenia.tutor.module.imageviewer

import android.content.Context
import permissions.dispatcher.PermissionUtils

private const val STORAGE_REQUEST_CODE = 1

private val STORAGE_PERMISSIONS = arrayOf<String>(
    "android.permission.WRITE_EXTERNAL_STORAGE"
)

fun SingleImageFragment.saveBitmapWithPermissionCheck() {
    val context: Context? = this.activity
    if (PermissionUtils.hasSelfPermissions(context, *STORAGE_PERMISSIONS)) {
        this.saveBitmap()
    } else {
        this.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE)
    }
}

fun SingleImageFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored. A save happens only if every result is granted. If the user
    // denied and can still be asked, nothing happens.
    if (requestCode == STORAGE_REQUEST_CODE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            this.saveBitmap()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this,
                *STORAGE_PERMISSIONS)) {
            this.onExternalStoragePermissionNeverAskAgain()
        }
    }
}
