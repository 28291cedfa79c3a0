/*
 * After logging a guide click, opens the guidance zone's URL in the secondary fragment class that
 * the web view router API reports.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.module.lessonlist.base.home.model.SubZone

internal class GuidanceClickListener(
        private val fragment: HomeLessonListFragment,
        private val frogLogger: FrogLogger,
        private val zone: SubZone
) : View.OnClickListener {

    override fun onClick(it: View) {
        frogLogger.click("guide")
        // The router API from ServiceLocator builds the bundle from the zone URL, a null second
        // argument and the flags false and true, and launch starts the class that same API
        // reports.
        val bundle = ServiceLocator.getWebViewRouterApi().createWebViewBundle(zone.url, null, false, true)
        fragment.launch(ServiceLocator.getWebViewRouterApi().secondaryFragmentClass, bundle)

    }
}
