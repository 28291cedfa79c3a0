/*
 * Zero-argument action that asks the avatar picker fragment to take a photo through
 * takePhotoWithPermissionDescProxy, passing the given context and the camera permission type.
 */
package com.bramenia.tutor.module.usercenter.account

import android.content.Context
import com.bramenia.tutor.infra.permission.PermissionHelper

internal class TakePhotoCameraPermissionAction(private val fragment: AvatarPickerFragment, private val context: Context) : () -> Unit {

    override fun invoke() {
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        fragment.takePhotoWithPermissionDescProxy(
            context,
            PermissionHelper.PermissionType.CAMERA_PERMISSION
        )
    }

}
