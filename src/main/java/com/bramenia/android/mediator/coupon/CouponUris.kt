/*
 * Returns the shared couponListUrl value unchanged, as a static method for Java callers.
 */
package com.bramenia.android.mediator.coupon

import android.net.Uri
import com.bramenia.android.mediator.e.couponListUrl

/**
 * The coupon list page ("tutor/user/coupon/list").
 */
object CouponUris {

    @JvmStatic
    fun couponPage(): Uri = couponListUrl
}
