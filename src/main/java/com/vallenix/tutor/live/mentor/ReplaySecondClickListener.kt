/*
 * On click, hides the replay activity's play bar first and then shows its slide menu.
 */
package com.vallenix.tutor.live.mentor

import android.view.View

class ReplaySecondClickListener(private val activity: MentorQAReplayActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.livePlayBarHelper.hide()
        activity.presenters.slideMenuPresenter.show()
    }
}
