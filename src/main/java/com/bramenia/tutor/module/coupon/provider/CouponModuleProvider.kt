/*
 * Exposes the coupon module through CouponService: one route to the coupon list fragment, and two
 * bundle factories that delegate to CouponListFragment.
 */
package com.bramenia.tutor.module.coupon.provider

import android.os.Bundle
import com.bramenia.android.mediator.coupon.CouponService
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.infra.router.FragmentRouteHandler
import com.bramenia.tutor.model.common.coupon.Coupon
import com.bramenia.tutor.module.coupon.CouponListFragment

class CouponModuleProvider : CouponService {
    override fun getRoutes(): List<UriRouter> {
        return listOf(
                FragmentRouteHandler(true, CouponListFragment::class.java, "tutor/user/coupon/list")
        )
    }

    override fun createShowCouponUseBundle(): Bundle {
        return CouponListFragment.createBundleShowCouponUse()
    }

    /**
     * orderId and a nullable coupon pass through unchanged, so CouponListFragment decides how a
     * null coupon is handled.
     */
    override fun createCouponBundle(orderId: Int, coupon: Coupon?): Bundle {
        return CouponListFragment.createCouponBundle(orderId, coupon)
    }
}
