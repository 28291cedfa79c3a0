/*
 * Handles a tap on one image of the stair promotion area. Unless skipLog is set, it logs a
 * lesson-card click with the image's position, then it may open the image URL in a web view titled
 * from a resource.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.lessonlist.R
import com.bramenia.tutor.module.lessonlist.base.home.model.StairZoneImage

internal class StairImageClickListener(
        private val fragment: HomeLessonListFragment,
        private val params: LinearLayout.LayoutParams,
        private val skipLog: Boolean,
        private val position: Int,
        private val image: StairZoneImage
) : View.OnClickListener {

    override fun onClick(it: View) {

        // skipLog lets the caller suppress logging; when it is false the click is logged even if
        // the page is never opened.
        if (!skipLog) {
            fragment.logClick("/click/homePagePromotion/lessonCard", position)
        }
        // Both a network connection and a non-empty URL are needed, so an image without a URL only
        // logs.
        if (NetworkHelper2.isNetworkConnected() && image.url.isNotEmpty()) {
            fragment.openWebView(image.url,
                    ResUtils.getString(R.string.tutor_stair_web_view_title))
        }
    }
}
