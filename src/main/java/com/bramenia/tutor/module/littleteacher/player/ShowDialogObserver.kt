/*
 * Shows a confirm dialog whose message comes from a one-shot event, and confirming calls the view
 * model's execute.
 */
package com.bramenia.tutor.module.littleteacher.player

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.littleteacher.helper.LittleTeacherDialogs
import com.bramenia.tutor.viewmodel.Event

internal class ShowDialogObserver(private val fragment: PreviewVideoPlayerFragment) : Observer<Event<String>> {
    override fun onChanged(value: Event<String>) {
        handleDialog(value)
    }

    private fun handleDialog(it: Event<String>) {
        it.getContentIfNotHandled()?.let {
            // The local class captures fragment, so the confirm callback reads the view model when
            // it is invoked, not when the dialog opens.
            class ShowDialogAction : () -> Unit {
                override fun invoke() {
                    execute()
                }

                private fun execute() {
                    fragment.viewModel.execute()
                }
            }

            LittleTeacherDialogs.showConfirmDialog(
                fragment.context, it,
                onConfirm = ShowDialogAction()
            )
        }
    }
}
