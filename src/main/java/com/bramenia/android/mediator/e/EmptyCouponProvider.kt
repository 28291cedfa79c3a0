/*
 * Fallback CouponProvider whose argument methods return a new empty Bundle on each call, while
 * getCoupons returns one shared empty list.
 */
package com.bramenia.android.mediator.e

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.model.common.coupon.Coupon

class EmptyCouponProvider : CouponProvider {

    private val fragmentClass: Class<out Fragment> = Fragment::class.java
    private val coupons = emptyList<UriRouter>()

    override fun createBundle(): Bundle = Bundle()

    /**
     * The index and couponType arguments are ignored.
     */
    override fun buildArguments(index: Int, couponType: Coupon?): Bundle = Bundle()

    override fun getCoupons(): List<UriRouter> = coupons

}
