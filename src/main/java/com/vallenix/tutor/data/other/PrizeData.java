/*
 * Pairs a successMessage string with a Coupon as public fields.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Coupon;

public class PrizeData extends BaseData {
    public String successMessage;
    public Coupon coupon;
}
