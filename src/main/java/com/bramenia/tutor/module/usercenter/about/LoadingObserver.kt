/*
 * Maps the loading flag to a dialog. True shows a weak progress dialog, while false or null
 * dismisses the fragment's status dialog.
 */
package com.bramenia.tutor.module.usercenter.about

import androidx.lifecycle.Observer

/**
 * Shows a progress dialog while a version check that the user started is running.
 */
internal class LoadingObserver(private val fragment: AboutFragment) : Observer<Boolean> {

    override fun onChanged(loading: Boolean?) {
        if (loading == true) {
            fragment.showWeakProgress(true)
        } else {
            fragment.dismissStatusDialog()
        }
    }
}
