/*
 * Like CourseService, it hands back a nullable fragment class, so the tab creates the fragment
 * itself.
 */
package com.bramenia.android.mediator.course

import androidx.fragment.app.Fragment

/**
 * The my-courses module's part of the home screen: the fragment that the my-courses tab shows to
 * a logged-in user (logged out, the tab shows the welcome page instead).
 */
interface MyCourseService {

    fun getHomeFragmentClass(): Class<out Fragment>?
}
