package com.bramenia.android.mediator.course

import androidx.fragment.app.Fragment

/**
 * What ServiceLocator hands out when the app registered no course or my-courses service: there is
 * no home fragment to show.
 */
class NoHomeFragmentService : CourseService, MyCourseService {

    override fun getHomeFragmentClass(): Class<out Fragment>? = null
}
