/*
 * Groups two contracts for the coupon list: CouponFetcher requests one page (start cursor, max
 * count, coupon type, order filter) and reports to a listener; CouponListView is a coupon list
 * callback that can also toggle refreshing.
 */
package com.bramenia.tutor.module.coupon;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.model.common.coupon.Coupon;

public class CouponContracts {

    public interface CouponFetcher {
        void fetchCoupons(String startCursor, int maxCount, int couponType, String orderFilter, BaseApi.Listener<ApiResponse> resultListener);
    }

    public interface CouponListView extends BaseListPresenter.ListViewCallback<Coupon> {
        void setRefreshing(boolean refreshing);
    }
}
