/*
 * Handles the view-my-lesson tap on the transfer result screen. It passes a click path to
 * RouteBuilder, marks the course list for refresh, then routes from the fragment to the home
 * screen's my-course tab.
 */
package com.bramenia.tutor.module.order

import android.view.View
import com.bramenia.android.mediator.infra.app.HomeRoutes
import com.bramenia.android.mediator.infra.app.HomeTab
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.prefs.PreferenceUtils

internal class ViewMyLessonClickListener(private val fragment: TransferLessonResultFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        RouteBuilder.create().openUrl("/click/transferSuccess/viewMyLesson")
        // Mark the course list as stale so it is reloaded when shown
        PreferenceUtils.StatusPrefs.setFlag("NEED_REFRESH_COURSE_LIST", true)
        // Routing comes after the flag is set, so the course screen can already see it.
        Router.routeFromFragment(fragment, HomeRoutes.forTab(HomeTab.MY_COURSE), null)
    }
}
