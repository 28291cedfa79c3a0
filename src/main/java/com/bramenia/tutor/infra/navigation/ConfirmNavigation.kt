/*
 * Sets up a TitleNavigation with a cancel label on the left and an OK label on the right, whose
 * colour follows the enabled state.
 */
package com.bramenia.tutor.infra.navigation

import android.content.Context
import android.util.AttributeSet

class ConfirmNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : TitleNavigation(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    /**
     * This runs after TitleNavigation's init, so it replaces any left content or right content set
     * in XML.
     */
    private fun initViews() {
        setLeftText(R.string.tutor_cancel)
        setRightTextRes(R.string.tutor_ok).setRightTextColorState(R.color.tutor_selector_ff7400_disable_cccccc)
    }
}
