/*
 * Holds the unread and valid coupon counts for the user center.
 */
package com.vallenix.tutor.module.userCenter.coupon;

import com.vallenix.tutor.common.data.BaseData;

public class CouponSummary extends BaseData{
    private int unreadCount;
    private int validCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getValidCount() {
        return validCount;
    }
}
