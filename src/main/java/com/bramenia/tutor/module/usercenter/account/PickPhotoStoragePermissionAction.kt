/*
 * Zero-argument action that asks the avatar picker fragment to pick a photo through
 * pickPhotoWithPermissionDescProxy, passing the given context and the external storage permission
 * type.
 */
package com.bramenia.tutor.module.usercenter.account

import android.content.Context
import com.bramenia.tutor.infra.permission.PermissionHelper

internal class PickPhotoStoragePermissionAction(
    private val fragment: AvatarPickerFragment,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        fragment.pickPhotoWithPermissionDescProxy(
            context,
            PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION
        )
    }

}
