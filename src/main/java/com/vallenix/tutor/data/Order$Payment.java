/*
 * Package-private payment record for an order: order id, status, applied coupons, and fee and
 * deduction kept as strings. The private constructor stops other classes from calling new on it.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.User$Coupon;

import java.util.List;

import com.vallenix.tutor.common.data.BaseData;

class Order$Payment extends BaseData {
        int orderId;

        String status;

        List<User$Coupon> coupons;

        String fee;

        String deduction;

        private Order$Payment() {}
    }
