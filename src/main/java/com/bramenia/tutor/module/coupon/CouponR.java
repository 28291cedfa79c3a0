/*
 * Copies the coupon module's resource ids from the R class of this package into holders named
 * after R's own nested classes. So CouponR.layout.tutor_fragment_coupon_list reads like
 * R.layout.tutor_fragment_coupon_list and holds the same id. CouponListFragment takes its layout,
 * a view id and its strings from here. The outer class and every holder have private constructors
 * and act only as namespaces for static fields.
 */
package com.bramenia.tutor.module.coupon;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class CouponR {

    private CouponR() {
    }

    /**
     * Color ids for the gray shades, orange and white, each under its R.color name.
     */
    public static final class color {

        private color() {
        }

        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_05 = R.color.tutor_color_std_Gray_05;
        public static final int tutor_color_std_Gray_06 = R.color.tutor_color_std_Gray_06;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
    }

    /**
     * Text size dimensions, read from R.dimen.
     */
    public static final class dimen {

        private dimen() {
        }

        public static final int tutor_coupon_currency_sign_text_size = R.dimen.tutor_coupon_currency_sign_text_size;
        public static final int tutor_coupon_discount_text_size = R.dimen.tutor_coupon_discount_text_size;
        public static final int tutor_coupon_value_text_size = R.dimen.tutor_coupon_value_text_size;
    }

    /**
     * Drawable ids for the coupon backgrounds and the state icons.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_coupon_invalid_bg = R.drawable.tutor_coupon_invalid_bg;
        public static final int tutor_coupon_lesson_bg = R.drawable.tutor_coupon_lesson_bg;
        public static final int tutor_coupon_tutorial_bg = R.drawable.tutor_coupon_tutorial_bg;
        public static final int tutor_icon_coupon_expired = R.drawable.tutor_icon_coupon_expired;
        public static final int tutor_icon_coupon_used = R.drawable.tutor_icon_coupon_used;
        public static final int tutor_icon_no_coupons = R.drawable.tutor_icon_no_coupons;
    }

    /**
     * View ids. couponHistoryEntry is the one that CouponListFragment shows or hides in
     * setRefreshing.
     */
    public static final class id {

        private id() {
        }

        public static final int couponDescView = R.id.couponDescView;
        public static final int couponHistoryEntry = R.id.couponHistoryEntry;
        public static final int couponExpireInfoView = R.id.couponExpireInfoView;
        public static final int couponLabelView = R.id.couponLabelView;
        public static final int couponNameView = R.id.couponNameView;
        public static final int couponRoot = R.id.couponRoot;
        public static final int couponStateView = R.id.couponStateView;
        public static final int couponValueDescView = R.id.couponValueDescView;
        public static final int couponValueView = R.id.couponValueView;
    }

    /**
     * tutor_fragment_coupon_list is the list fragment's own layout, returned by its
     * getLayoutResId.
     */
    public static final class layout {

        private layout() {
        }

        public static final int tutor_fragment_coupon_list = R.layout.tutor_fragment_coupon_list;
        public static final int tutor_view_coupon_item = R.layout.tutor_view_coupon_item;
    }

    /**
     * String ids. CouponListFragment reads the list title and the empty hint from here.
     */
    public static final class string {

        private string() {
        }

        public static final int tutor_check_coupon_history = R.string.tutor_check_coupon_history;
        public static final int tutor_coupon_about_to_expire = R.string.tutor_coupon_about_to_expire;
        public static final int tutor_coupon_list_title = R.string.tutor_coupon_list_title;
        public static final int tutor_empty_coupon_hint = R.string.tutor_empty_coupon_hint;
    }
}
