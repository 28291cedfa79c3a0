/*
 * Shows the fragment's loading dialog on true and dismisses the fragment's current dialog on
 * false.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer

internal class LoadingDialogObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        handleLoading(value)
    }

    private fun handleLoading(b: Boolean) {
        if (b) {
            fragment.showLoadingDialog()
        } else {
            // If the fragment holds no dialog, nothing happens.
            fragment.dialog?.dismiss()
        }
    }
}
