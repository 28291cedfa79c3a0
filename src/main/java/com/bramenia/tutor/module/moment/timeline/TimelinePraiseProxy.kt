package com.bramenia.tutor.module.moment.timeline

import android.view.ViewGroup
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

class TimelinePraiseProxy(
    private val moment: Moment,
    private val fragment: TimelineFragment,
    private val itemView: MomentItemView,
    private val parent: ViewGroup
) : MomentItemView.PraiseProxy {

    // Asks the user to log in first when nobody is logged in
    override fun isPraised(): Boolean {
        if (!ServiceLocator.getAccountService().isLoggedIn()) {
            ServiceLocator.getAccountService().login(fragment as ActivityResultStarter, null)
            return false
        }
        return true
    }

    override fun praise(praised: Boolean, successCallback: (Boolean) -> Unit, failCallback: () -> Unit) {
        fragment.timelinePresenterOf().praise(moment.momentId, praised, successCallback, failCallback)
    }
}
