/*
 * Refreshes the fragment in order: turns off loading, refreshes its data source, reloads its
 * views, then calls onRefreshDone.
 */
package com.bramenia.tutor.module.lessonlist.base.home

class RefreshLambda(private val fragment: LessonChannelsFragment) :  () -> Unit {
    override fun invoke() {
        refresh()
    }

    fun refresh() {
val fragment = fragment
        fragment.setLoading(false)
        fragment.dataSource.refresh()
        fragment.reloadViews()
        fragment.onRefreshDone()
    }

}
