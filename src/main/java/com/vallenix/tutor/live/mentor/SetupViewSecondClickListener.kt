/*
 * On click, hides the live activity's play bar and then shows its slide menu, like the replay
 * counterpart.
 */
package com.vallenix.tutor.live.mentor

import android.view.View

class SetupViewSecondClickListener(private val activity: MentorQALiveActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.livePlayBarHelper.hide()
        activity.presenters.slideMenuPresenter.show()
    }
}
