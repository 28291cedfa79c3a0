/*
 * When the dialog is dismissed, closes it, sets the NEED_REFRESH_COURSE_LIST status flag to true,
 * and then finishes the lesson home fragment with its animation.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.DialogInterface
import com.bramenia.tutor.infra.prefs.StatusPrefs

internal class DialogDismissCallback(private val fragment: LessonHomeFragment) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        onDialogDismissed(dialogInterface)
    }

    fun onDialogDismissed(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        StatusPrefs.setFlag("NEED_REFRESH_COURSE_LIST", true)
        fragment.finishWithAnimation()
    }
}
