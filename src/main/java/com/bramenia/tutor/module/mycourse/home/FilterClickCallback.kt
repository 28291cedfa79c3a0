/*
 * Logs filter clicks on the course home screen, choosing the log path from the clicked entry's
 * query name.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.filter.FiltersView
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.frog.FrogLogger

/**
 * MyCourseHome filter click callback
 */
class FilterClickCallback : FiltersView.FrogCallBack {

    override fun onEntryClick(clickedEntry: FilterEntry) {
        // Only subject, status and type are logged, and type goes to the category path. Any other
        // query name logs nothing.
        when(clickedEntry.queryName) {
            "subject" -> FrogLogger.getInstance().logClick("/click/myClass/subjectFilter")
            "status" -> FrogLogger.getInstance().logClick("/click/myClass/statusFilter")
            "type" -> FrogLogger.getInstance().logClick("/click/myClass/categoryFilter")
        }
    }

    /**
     * Showing an entry logs nothing.
     */
    override fun onEntryShow(belongingEntry: FilterEntry) {
    }
}
