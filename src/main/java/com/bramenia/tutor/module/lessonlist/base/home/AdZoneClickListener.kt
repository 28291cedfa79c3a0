/*
 * Opens an ad zone's target URL in the home fragment's web view when tapped, logging the zone
 * click first.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.tutor.module.lessonlist.base.home.model.AdZone

internal class AdZoneClickListener(
        private val fragment: HomeLessonListFragment,
        private val zone: AdZone
) : View.OnClickListener {

    override fun onClick(it: View) {
        // When offline the tap returns early, so neither the click log nor the web view happens.
        if (!NetworkHelper2.isNetworkConnected()) {
            return
        }
        fragment.logZoneClick(zone, "/click/homePageActivity/click")
        fragment.openWebView(zone.targetUrl, "")
    }
}
