/*
 * On tap, logs a consult click and routes from the home fragment to the URI that ConsultLinks
 * builds.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.bramenia.android.mediator.ConsultLinks
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.infra.router.Router

internal class ConsultClickListener(
        private val fragment: HomeLessonListFragment,
        private val frogLogger: FrogLogger
) : View.OnClickListener {

    override fun onClick(it: View) {
        frogLogger.click("consult")
        // The null third argument is passed to Router unchanged.
        Router.routeFromFragment(fragment, ConsultLinks.buildUri(true), null)
    }
}
