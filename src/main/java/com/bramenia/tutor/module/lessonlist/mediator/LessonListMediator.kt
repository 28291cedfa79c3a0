/*
 * Maps the lesson list page to three fragment classes, a filter screen, a coupon lesson list and
 * bundle groups, and builds the arguments for a coupon id.
 */
package com.bramenia.tutor.module.lessonlist.mediator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.pageconfig.PageConfig
import com.bramenia.tutor.module.lessonlist.advice.CouponLessonListFragment
import com.bramenia.tutor.module.lessonlist.bundlegroups.BundleGroupsFragment
import com.bramenia.tutor.module.lessonlist.group.FilterAspect

class LessonListMediator : PageConfig {
    override val fragmentClass: Class<out Fragment> get() = FilterAspect::class.java
    override val secondaryFragmentClass: Class<out Fragment> get() = CouponLessonListFragment::class.java

    override val tertiaryFragmentClass: Class<out Fragment> get() = BundleGroupsFragment::class.java

    /**
     * The bundle always comes from CouponLessonListFragment's helper, so it fits the secondary
     * fragment whichever slot is shown.
     */
    override fun createArguments(couponId: Int): Bundle {
       return CouponLessonListFragment.createBundle(couponId)
    }
}
