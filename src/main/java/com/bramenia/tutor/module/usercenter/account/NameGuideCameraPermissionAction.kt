/*
 * Zero-argument action that asks the name-guide fragment to take a photo through
 * takePhotoWithPermissionDesc, passing the given context and the camera permission type.
 */
package com.bramenia.tutor.module.usercenter.account

import android.content.Context
import com.bramenia.tutor.infra.permission.PermissionHelper

internal class NameGuideCameraPermissionAction(
    private val fragment: NameGuideFragment,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        fragment.takePhotoWithPermissionDesc(
            context,
            PermissionHelper.PermissionType.CAMERA_PERMISSION
        )
    }

}
