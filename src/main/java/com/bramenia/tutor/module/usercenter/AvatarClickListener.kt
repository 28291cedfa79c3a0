/*
 * Handles a click by opening the account popup anchored at the fragment's avatar image.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import android.widget.ImageView
import com.bramenia.tutor.R
import com.bramenia.tutor.helper.AccountHistory

internal class AvatarClickListener(private val fragment: UserCenterFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // requireView throws when the fragment has no view, so this only works while the view
        // exists.
        AccountHistory.showAccountPopup(
            fragment.requireView().findViewById<ImageView>(R.id.avatarView),
            fragment, false)
    }
}
