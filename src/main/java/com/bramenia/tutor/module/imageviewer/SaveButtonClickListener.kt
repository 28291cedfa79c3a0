/*
 * Save button listener that calls the fragment's saveBitmapWithPermissionDesc instead of saving
 * directly.
 */
package com.bramenia.tutor.module.imageviewer

import android.view.View

internal class SaveButtonClickListener(private val fragment: SingleImageFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.saveBitmapWithPermissionDesc()
    }
}
