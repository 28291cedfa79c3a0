/*
 * Maps a loading flag to the fragment's status UI: true shows the weak progress indicator, false
 * dismisses the status dialog, and null changes nothing.
 */
package com.bramenia.tutor.module.usercenter.account

import androidx.lifecycle.Observer

internal class LoadingStateObserver(private val fragment: NameGuideFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        handleLoadingState(t)
    }

    private fun handleLoadingState(b: Boolean?) {
        if (b != null) {
            if (b) {
                fragment.showWeakProgress(false)
            } else {
                fragment.dismissStatusDialog()
            }
        }
    }
}
