/*
 * On click, sets permissionUsage to PICK_IMAGE first, so it is already in place when
 * pickImageWithPermissionDesc runs.
 */
package com.bramenia.tutor.module.moment.post

import android.view.View

internal class PickImageClickListener(private val fragment: PostMomentFragment): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.permissionUsage = PostMomentFragment.ExternalStoragePermissionUsage.PICK_IMAGE
        fragment.pickImageWithPermissionDesc()
    }
}
