/*
 * Dialog callback: it dismisses the dialog it is given, then calls the fragment's
 * finishWithAnimation.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import android.content.DialogInterface

internal class DismissAndNotifyAction(private val fragment: KnowledgeReviewVideoFragment) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
        fragment.finishWithAnimation()
    }
}
