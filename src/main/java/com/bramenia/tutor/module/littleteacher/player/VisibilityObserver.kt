/*
 * Shows the status dialog on true, with blocksCancel false and showResultTitle true, and dismisses
 * the status dialog on false.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer

internal class VisibilityObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        handleVisibility(value)
    }

    private fun handleVisibility(visible: Boolean) {
        if (visible) {
            fragment.showDialog(blocksCancel = false, showResultTitle = true)
        } else {
            fragment.dismissStatusDialog()
        }
    }
}
