/*
 * Forwards each observed upload progress value unchanged to the fragment's updateUploadProgress.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer

internal class ProgressObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        handleProgress(value)
    }

    private fun handleProgress(it: Int) {
        fragment.updateUploadProgress(it)
    }
}
