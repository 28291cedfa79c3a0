/*
 * Fulfils CouponFetcher by passing coupon queries straight to CouponApi2, which is built lazily
 * from the given AuthProvider on the first fetch. Results come back only through the supplied
 * listener.
 */
package com.bramenia.tutor.module.coupon

import com.bramenia.tutor.infra.api.base.BaseApi
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.module.coupon.api.CouponApi2

/**
 * Coupon Api请求的Implementation.
 *
 * @see CouponContracts.CouponFetcher
 */
class CouponRepositoryImpl(apiManager: AuthProvider) : CouponContracts.CouponFetcher {

    /**
     * Coupon专用API请求接口.
     */
    private val apiImpl: CouponApi2 by lazy { CouponApi2(apiManager) }

    /**
     * 优惠券获取
     */
    override fun fetchCoupons(
        scene: String?,
        sourceId: Int,
        scope: Int,
        filter: String,
        listener: BaseApi.Listener<ApiResponse>?
    ) {
        // All arguments are forwarded unchanged.
        apiImpl.requestCoupons(scene, sourceId, scope, filter, listener)
    }

}
