/*
 * Pull-to-refresh listener that forwards each refresh gesture to the fragment loader's refresh().
 */
package com.bramenia.tutor.module.qa

import com.dinuscxj.refresh.tutor.RecyclerRefreshLayout

internal class QaRefreshListener(private val fragment: MentorQAListFragment):
    RecyclerRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.bindLoader().refresh()
    }
}
