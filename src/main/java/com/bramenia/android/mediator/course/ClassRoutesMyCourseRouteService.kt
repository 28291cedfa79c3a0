/*
 * Answers by membership: a router counts as a my-course route exactly when ServiceLocator's class
 * routers contain it, looked up on every call.
 */
package com.bramenia.android.mediator.course

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.uri.UriRouter

/**
 * What ServiceLocator hands out when the app registered no MyCourseRouteService: the routes of the
 * user's classes are the ones in the class router group.
 */
class ClassRoutesMyCourseRouteService : MyCourseRouteService {

    override fun isMyCourseRoute(router: UriRouter?): Boolean =
        ServiceLocator.getClassRouters().containsRouter(router)
}
