/*
 * Contract for coupon screen arguments and coupon routes. EmptyCouponProvider implements it with
 * empty bundles and an empty list.
 */
package com.bramenia.android.mediator.e

import android.os.Bundle
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.model.common.coupon.Coupon

interface CouponProvider {

    fun createBundle(): Bundle

    fun buildArguments(index: Int, couponType: Coupon?): Bundle

    fun getCoupons(): List<UriRouter>

}
