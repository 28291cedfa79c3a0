/*
 * Receives the save result after the save has finished.
 */
package com.bramenia.tutor.module.imageviewer

import com.bramenia.android.common.util.ToastUtils

/**
 * Shows a toast telling whether the image was saved.
 */
internal class SaveResultCallback(private val fragment: SingleImageFragment) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // A detached fragment is left untouched, with no dialog dismissal and no toast.
        if (!fragment.isAdded)
            return
        // The status dialog closes before either toast appears.
        fragment.dismissStatusDialog()
        if (result) {
            ToastUtils.showToast(fragment.activity, R.string.tutor_image_has_saved)
        } else {
            ToastUtils.showToast(fragment.activity, R.string.tutor_save_image_failed)
        }
    }
}
