/*
 * Lets other modules get the coupon module's routes and list-page arguments without depending on
 * it; NoCouponService keeps callers working when that module is absent.
 */
package com.bramenia.android.mediator.coupon

import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.model.common.coupon.Coupon

/**
 * The coupon module as other modules see it: its routes and the arguments of its list page.
 */
interface CouponService {
    fun getRoutes(): List<UriRouter>

    /** Arguments of the coupon list opened from the balance screen: each coupon shows how to use it. */
    fun createShowCouponUseBundle(): Bundle

    /** Arguments of the coupon list opened to pick a coupon for an order, with the one chosen so far. */
    fun createCouponBundle(orderId: Int, coupon: Coupon?): Bundle
}

/**
 * What ServiceLocator hands out while no coupon module is registered: no routes and empty list
 * arguments (there is no list page to read them).
 */
open class NoCouponService : CouponService {
    override fun getRoutes(): List<UriRouter> = emptyList()

    override fun createShowCouponUseBundle(): Bundle = Bundle()

    /**
     * orderId and coupon are dropped, and callers get an empty Bundle that they can still pass on
     * or add to.
     */
    override fun createCouponBundle(orderId: Int, coupon: Coupon?): Bundle = Bundle()
}
