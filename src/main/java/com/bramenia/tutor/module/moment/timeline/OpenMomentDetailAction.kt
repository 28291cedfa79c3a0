package com.bramenia.tutor.module.moment.timeline

import android.view.ViewGroup
import com.bramenia.tutor.module.moment.detail.MomentDetailFragment
import com.bramenia.tutor.module.moment.model.Moment
import com.bramenia.tutor.module.moment.ui.MomentItemView

internal class OpenMomentDetailAction(
    private val moment: Moment,
    private val fragment: TimelineFragment,
    private val itemView: MomentItemView,
    private val parent: ViewGroup
) : () -> Unit {

    override fun invoke() {
        fragment.launch(
            MomentDetailFragment::class.java,
            MomentDetailFragment.createArguments(moment.momentId),
            100
        )
    }
}
