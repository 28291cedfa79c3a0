/*
 * Click listener whose only effect is to call the name-guide fragment's popupSrcOption.
 */
package com.bramenia.tutor.module.usercenter.account

import android.view.View

internal class NameGuideClickListener(private val fragment: NameGuideFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        observeViewModel()
    }

    private fun observeViewModel() {
        fragment.popupSrcOption()
    }

}
