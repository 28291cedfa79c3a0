package com.vallenix.tutor.helper;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.tutor.common.api.UserApi;
import com.vallenix.tutor.common.data.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ApiProvider;
import unnamed.AppContext;
import unnamed.BaseStatus;
import unnamed.CouponsCallback;
import unnamed.UserSession;

/**
 * Static helpers that keep the session's coupon status in step with the server and announce
 * changes over a local broadcast.
 */
public final class CouponHelper {

    public static int getUnReadCouponCount() {
        CouponStatus status = UserSession.getCouponStatus();
        // With no status stored yet there are no unread coupons, so this returns 0 rather than
        // failing.
        int count = status == null ? 0 : status.getUnReadValidCouponCount();
        return count;
    }

    public static void refreshCoupons() {
        new UserApi(ApiProvider.get()).getCurrentUserCoupons(new CouponsCallback());
    }

    /**
     * A null list is ignored entirely: nothing is stored and no broadcast goes out.
     */
    public static void updateCoupons(final List<User.Coupon> coupons) {
        if (coupons != null) {
            CouponStatus status = UserSession.getCouponStatus();
            if (status == null) {
                status = new CouponStatus();
            }
            // The read/unread split is rebuilt against the read ids already held, so the existing
            // status is reused rather than replaced.
            status.setAllCoupons(coupons);
            // Stored before broadcasting so receivers of "coupon_status" read the new counts.
            UserSession.setCouponStatus(status);
            sendCouponStatusBroadcast();
        }
    }

    public static void sendCouponStatusBroadcast() {
        LocalBroadcastManager.getInstance(AppContext.application).sendBroadcast(new Intent("coupon_status"));
    }

    /**
     * Tracks valid coupons as read or unread by id; invalid coupons appear only in the full list.
     */
    public static class CouponStatus extends BaseStatus {
        /**
         * 有效且未读的coupon的id
         */
        private Set<Integer> unReadValidCouponIds = new HashSet<Integer>();

        /**
         * 有效且已读的couponid
         */
        private Set<Integer> readValidCouponIds = new HashSet<Integer>();

        /**
         * 所有的coupon，包括有效和失效的
         */
        private List<User.Coupon> allCoupons = new ArrayList<User.Coupon>();

        public final int getValidCouponCount() {
            int i = 0;
            for (final User.Coupon coupon : this.allCoupons) {
                int n = i;
                if (coupon.isValid()) {
                    n = i + 1;
                }
                i = n;
            }
            return i;
        }

        /**
         * On null the current list is cleared but both id sets keep their old contents.
         */
        final void setAllCoupons(final List<User.Coupon> allCoupons) {
            if (allCoupons == null) {
                this.allCoupons.clear();
                return;
            }
            // The caller's list is kept as is, so later changes to it show up here.
            this.allCoupons = allCoupons;
            final Set<Integer> newUnReadValidCouponIds = new HashSet<Integer>();
            Set<Integer> newReadValidCouponIds = new HashSet<Integer>();
            for (User.Coupon coupon : allCoupons) {
                if (coupon.isValid()) {
                    Integer couponId = coupon.id;
                    // Any valid id not already marked read counts as unread, so a brand-new coupon
                    // starts unread.
                    if (!this.readValidCouponIds.contains(couponId)) {
                        newUnReadValidCouponIds.add(couponId);
                    } else {
                        newReadValidCouponIds.add(couponId);
                    }
                }
            }
            // Replacing both sets drops ids of coupons that are gone or no longer valid.
            this.readValidCouponIds = newReadValidCouponIds;
            this.unReadValidCouponIds = newUnReadValidCouponIds;
        }

        final int getUnReadValidCouponCount() {
            return this.unReadValidCouponIds.size();
        }

        /**
         * This and addReadValidCoupon are separate calls; marking a coupon read takes both.
         */
        public final void removeUnReadValidCoupon(Integer id) {
            this.unReadValidCouponIds.remove(id);
        }

        public final void addReadValidCoupon(Integer id) {
            this.readValidCouponIds.add(id);
        }

        public final void clearReadValidCoupons() {
            this.readValidCouponIds.clear();
        }
    }
}
