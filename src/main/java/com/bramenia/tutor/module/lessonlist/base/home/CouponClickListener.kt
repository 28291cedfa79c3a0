/*
 * Handles a tap on the coupon zone: logs the new-user coupon click path, then opens the zone's URL
 * with the fragment's openWebPage, using a fixed title.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View
import com.bramenia.tutor.infra.frog.FrogUrlLogger
import com.bramenia.tutor.module.lessonlist.base.home.model.CouponZone

internal class CouponClickListener(
        private val fragment: HomeLessonListFragment,
        private val zone: CouponZone
) : View.OnClickListener {

    override fun onClick(it: View) {
        FrogUrlLogger.create().logClick("/click/lesson/newUserCoupon")
        fragment.openWebPage(zone.url, "新用户活动")
    }
}
