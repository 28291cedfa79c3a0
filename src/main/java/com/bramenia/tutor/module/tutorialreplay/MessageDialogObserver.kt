/*
 * Turns string events from the replay list screen into a confirm dialog that uses the text as its
 * title and has one acknowledge button.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.Observer
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.viewmodel.Event

internal class MessageDialogObserver(val fragment: TutorialReplayListFragment) : Observer<Event<String>> {

    override fun onChanged(errorMsg: Event<String>?) {
        showErrorDialog(errorMsg)
    }

    fun showErrorDialog(errorMsg: Event<String>?) {
        // Returns without showing anything when the event is null or getContentIfNotHandled yields
        // null.
        val popMsg = errorMsg?.getContentIfNotHandled()?:return
        ConfirmDialog(fragment.requireContext())
                .setTitle(popMsg)
                .setPositiveButton(ResourceUtils.getString3(R.string.tutor_i_know))
                .show2()
    }

}
