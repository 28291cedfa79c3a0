/*
 * Read-only data holder for a gift bundle. It keeps a total value and a description, both as
 * strings, plus the list of coupons in the bundle, and exposes them only through getters.
 */
package com.vallenix.tutor.common.data.coupon;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Coupon;

import java.util.List;

public class GiftCoupon extends BaseData {
    private String totalValue;
    private String description;
    private List<Coupon> coupons;

    public String getTotalValue() {
        return totalValue;
    }

    public String getDescription() {
        return description;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
