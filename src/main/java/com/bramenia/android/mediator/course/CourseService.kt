package com.bramenia.android.mediator.course

import androidx.fragment.app.Fragment

/**
 * The course module's part of the home screen: the fragment that the courses tab shows.
 */
interface CourseService {

    /**
     * Null while no course module registered its home fragment.
     */
    fun getHomeFragmentClass(): Class<out Fragment>?
}
