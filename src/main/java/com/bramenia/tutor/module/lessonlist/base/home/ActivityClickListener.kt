/*
 * Handles a tap on an activity entry: the home fragment opens the entry's URL in a web view, then
 * logs a banner click with the entry's ad zone id.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.lessonlist.R
import com.bramenia.tutor.module.lessonlist.base.home.model.ActivityEntry

internal class ActivityClickListener(
        private val params: LinearLayout.LayoutParams,
        private val entry: ActivityEntry,
        private val fragment: HomeLessonListFragment
) : View.OnClickListener {

    override fun onClick(it: View) {
        // The web view title comes from a string resource, not from the entry.
        fragment.openWebView(entry.url, ResUtils.getString(R.string.tutor_lesson_channel_activity_detail))
        fragment.logBannerClick("/click/lesson/banner", entry.channelAdZoneId)
    }
}
