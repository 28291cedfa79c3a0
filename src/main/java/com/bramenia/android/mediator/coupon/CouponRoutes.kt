/*
 * Forwards to CouponUris.couponPage, giving callers one Uri for the coupon list.
 */
package com.bramenia.android.mediator.coupon

import android.net.Uri

/**
 * Routes into the coupon module.
 */
object CouponRoutes {

    @JvmStatic
    fun getCouponListRoute(): Uri = CouponUris.couponPage()
}
