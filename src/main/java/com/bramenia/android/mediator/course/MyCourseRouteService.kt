/*
 * A yes-or-no check on a router, which may be null; opening the route stays with the caller.
 */
package com.bramenia.android.mediator.course

import com.bramenia.android.mediator.uri.UriRouter

/**
 * Tells which routes open a page of the user's own courses, so the home screen can switch to its
 * my-courses tab before it routes there.
 */
interface MyCourseRouteService {

    fun isMyCourseRoute(router: UriRouter?): Boolean
}
