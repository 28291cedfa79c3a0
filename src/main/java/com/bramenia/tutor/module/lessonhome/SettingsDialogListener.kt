/*
 * Dialog callback that dismisses the dialog, then calls the account service's onLogout with the
 * fragment's context, which requireContext needs attached.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.DialogInterface
import com.bramenia.android.mediator.ServiceLocator

internal class SettingsDialogListener(private val fragment: LessonHomeFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        ServiceLocator.getAccountService().onLogout(fragment.requireContext())
    }
}
