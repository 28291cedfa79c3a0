/*
 * Dialog callback that closes the dialog, clears any pending app-link URI through AppLinkRouter,
 * then finishes the fragment with its exit animation.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.DialogInterface
import com.bramenia.tutor.infra.applink.AppLinkRouter

internal class ConfirmDialogListener(private val fragment: LessonHomeFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        AppLinkRouter.clearPendingUri()
        fragment.finishWithAnimation()
    }
}
