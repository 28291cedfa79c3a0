/*
 * Function object that starts the fragment's permission-checked bitmap save.
 */
package com.bramenia.tutor.module.imageviewer

internal class SaveImageAction(private val fragment: SingleImageFragment) : () -> Unit {

    override fun invoke() {
        fragment.saveBitmapWithPermissionCheck()
    }
}
