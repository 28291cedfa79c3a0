package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.User$Coupon;

import java.util.List;

import unnamed.BaseModel;

/**
 * Only the private constructor exists, so instances come from deserialization.
 */
class Order$Payment extends BaseModel {
        int orderId;

        String status;

        List<User$Coupon> coupons;

        String fee;

        String deduction;

        private Order$Payment() {}
    }
