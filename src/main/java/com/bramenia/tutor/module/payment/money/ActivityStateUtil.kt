/*
 * Reports an Activity as alive only when it is non-null and not finishing.
 */
package com.bramenia.tutor.module.payment.money

import android.app.Activity

object ActivityStateUtil {

    /**
     * JvmStatic lets Java callers use it as a static method.
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing
    }
}
