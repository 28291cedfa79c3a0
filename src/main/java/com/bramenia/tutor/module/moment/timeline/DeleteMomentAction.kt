package com.bramenia.tutor.module.moment.timeline

import android.view.ViewGroup
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

internal class DeleteMomentAction(
    private val moment: Moment,
    private val fragment: TimelineFragment,
    private val itemView: MomentItemView,
    private val parent: ViewGroup
) : () -> Unit {

    override fun invoke() {
        fragment.timelinePresenterOf().deleteMoment(moment.momentId)
    }
}
