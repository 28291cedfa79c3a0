/*
 * Returns a class rather than an instance, so the caller creates the fragment; null is allowed.
 */
package com.bramenia.android.mediator.course

import androidx.fragment.app.Fragment

/**
 * The course module's part of the home screen: the fragment that the courses tab shows.
 */
interface CourseService {

    fun getHomeFragmentClass(): Class<out Fragment>?
}
