/*
 * On click, calls toggle on the live activity's play bar helper.
 */
package com.vallenix.tutor.live.mentor

import android.view.View

class RoomStatusClickListener(private val activity: MentorQALiveActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.livePlayBarHelper.toggle()
    }
}
