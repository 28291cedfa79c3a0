/*
 * Click handler that forwards any tap on its view to the replay activity's handleSingleTap.
 */
package com.vallenix.tutor.live.mentor

import android.view.View

class ReplayFirstClickListener(private val activity: MentorQAReplayActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.handleSingleTap()
    }
}
