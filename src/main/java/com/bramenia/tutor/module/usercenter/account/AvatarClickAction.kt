/*
 * Turns a view click into a call to the avatar picker fragment's advisePopupSrcOption.
 */
package com.bramenia.tutor.module.usercenter.account

import android.view.View

internal class AvatarClickAction(private val fragment: AvatarPickerFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.advisePopupSrcOption()
    }

}
