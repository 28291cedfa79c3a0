package com.bramenia.tutor.module.lessonhome.keynote

import android.view.View

/**
 * Passes the index of the clicked keynote name to the optional callback.
 */
internal class KeynoteNameClickListener(
        private val onKeynoteNameClick: ((Int) -> Unit)?,
        private val keynoteNameVo: KeynoteNameView.KeynoteNameViewObject
) : View.OnClickListener {

    /**
     * The clicked view is ignored. The index comes from the object captured at bind time, and a
     * null callback makes this a no-op.
     */
    override fun onClick(view: View?) {
        onKeynoteNameClick?.invoke(keynoteNameVo.index)
    }
}
