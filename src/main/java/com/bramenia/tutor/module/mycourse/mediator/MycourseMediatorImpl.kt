/*
 * Serves as the course module's ActivityControl. It supplies HomeAspect as the fragment to host,
 * rebroadcasts count changes, and intercepts back presses while the first hide tip is pending.
 */
package com.bramenia.tutor.module.mycourse.mediator

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bramenia.android.common.util.BroadcastSender
import com.bramenia.android.mediator.activitycontrol.ActivityControl
import com.bramenia.tutor.module.mycourse.home.HomeAspect
import com.bramenia.tutor.module.mycourse.hidden.HiddenProductHelper

class MycourseMediatorImpl : ActivityControl {
    override fun getFragmentClass(): Class<out Fragment> {
        return HomeAspect::class.java
    }

    override fun onSizeChanged(productCount: Int, lessonCount: Int) {
        // Receivers must read the product count under PRODUCT_ID_EXTRA and the lesson count under
        // lesson_id, both as Int.
        BroadcastSender
                .sendBroadcast(Intent("product.hidden.changed")
                        .putExtra(HiddenProductHelper.PRODUCT_ID_EXTRA, productCount)
                        .putExtra("lesson_id", lessonCount))
    }

    override fun handleBack(activity: Activity?, callback: () -> Unit): Boolean {
        if (HiddenProductHelper.shouldShowFirstHideTip()) {
            if (activity != null) {
                HiddenProductHelper.showHiddenLessonTip(activity, callback)
            }
            // Back is reported as handled whenever the tip is due. With a null activity no tip is
            // shown and the callback never runs.
            return true
        }
        return false
    }
}
