/*
 * Zero-argument action that asks the name-guide fragment to pick a photo through
 * pickPhotoWithPermissionDesc, passing the given context and the external storage permission type.
 */
package com.bramenia.tutor.module.usercenter.account

import android.content.Context
import com.bramenia.tutor.infra.permission.PermissionHelper

internal class NameGuideStoragePermissionAction(
    private val fragment: NameGuideFragment,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        requestStoragePermission()
    }

    private fun requestStoragePermission() {
        fragment.pickPhotoWithPermissionDesc(
            context,
            PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION
        )
    }

}
