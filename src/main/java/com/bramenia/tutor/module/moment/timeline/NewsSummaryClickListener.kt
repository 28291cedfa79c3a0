package com.bramenia.tutor.module.moment.timeline

import android.view.View
import com.bramenia.tutor.module.moment.aspect.MessageListFragment

internal class NewsSummaryClickListener(private val fragment: TimelineFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        fragment.launch(
            MessageListFragment::class.java,
            MessageListFragment.createArguments(false),
            101
        )
    }
}
