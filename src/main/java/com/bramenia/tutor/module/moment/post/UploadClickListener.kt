/*
 * On click, calls the fragment's takePhotoWithPermissionDesc and nothing else.
 */
package com.bramenia.tutor.module.moment.post

import android.view.View

internal class UploadClickListener(private val fragment: PostMomentFragment): View.OnClickListener {
    override fun onClick(view: View)
        = fragment.takePhotoWithPermissionDesc()
}
