/*
 * On click, routes the tap to the live activity's dispatchBackPress, whatever view was clicked.
 */
package com.vallenix.tutor.live.mentor

import android.view.View

class SetupViewFirstClickListener(private val activity: MentorQALiveActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.dispatchBackPress()
    }
}
