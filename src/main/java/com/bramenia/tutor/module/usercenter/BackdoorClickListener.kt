/*
 * Shows the backdoor display on any click, passing the fragment's cached avatar ImageView, the
 * fragment itself and false.
 */
package com.bramenia.tutor.module.userCenter

import android.view.View
import android.widget.ImageView

import com.bramenia.tutor.R
import com.bramenia.tutor.helper.BackdoorHelper

internal class BackdoorClickListener(private val fragment: UserCenterFragment):View.OnClickListener {

    override fun onClick(v: View?) {
        BackdoorHelper.showBackdoor(fragment.findCachedViewById(R.id.avatarView) as ImageView, fragment, false)
    }

}
