package com.bramenia.tutor.module.moment.timeline

import android.view.View
import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter
import com.bramenia.tutor.module.moment.detail.MomentDetailFragment
import com.bramenia.tutor.module.moment.model.Moment

internal class MomentItemClickListener(
    private val fragment: TimelineFragment,
    private val adapter: ListDataAdapter?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(it: View) {
        val item = adapter?.getItem(position)
        if (item is Moment) {
            fragment.launch(
                MomentDetailFragment::class.java,
                MomentDetailFragment.createArguments(item.momentId),
                100
            )
        }
    }
}
