/*
 * Collects this module's resource ids in nested classes named after R's own inner classes: color,
 * drawable, id, layout and string. So BalanceResources.id.tutor_amount reads like
 * R.id.tutor_amount. Every field is copied from the module's R, which sits in the same package and
 * needs no import.
 */
package com.bramenia.tutor.module.balance;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class BalanceResources {

    /**
     * The outer and nested classes all have private constructors, so none is ever instantiated and
     * only the static fields are used.
     */
    private BalanceResources() {
    }

    /**
     * Color ids, to be resolved with ContextCompat.getColor before being used as a color value.
     */
    public static final class color {

        private color() {
        }

        public static final int tutor_color_std_C017 = R.color.tutor_color_std_C017;
        public static final int tutor_color_std_Gray_05 = R.color.tutor_color_std_Gray_05;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
    }

    public static final class drawable {

        private drawable() {
        }

        /**
         * Drawable ids, for setImageResource, setBackgroundResource or ContextCompat.getDrawable.
         */
        public static final int tutor_icon_no_balance_transactions = R.drawable.tutor_icon_no_balance_transactions;
        public static final int tutor_recharge = R.drawable.tutor_recharge;
        public static final int tutor_refund_icon = R.drawable.tutor_refund_icon;
    }

    public static final class id {

        private id() {
        }

        public static final int pageListRootView = R.id.pageListRootView;
        public static final int tutor_amount = R.id.tutor_amount;
        public static final int tutor_avatar = R.id.tutor_avatar;
        public static final int tutor_empty_image = R.id.tutor_empty_image;
        public static final int tutor_time = R.id.tutor_time;
        public static final int tutor_title = R.id.tutor_title;
    }

    public static final class layout {

        private layout() {
        }

        /**
         * Layout ids, passed to LayoutInflater.inflate.
         */
        public static final int tutor_adapter_balance = R.layout.tutor_adapter_balance;
        public static final int tutor_fragment_balance_summary = R.layout.tutor_fragment_balance_summary;
    }

    public static final class string {

        private string() {
        }

        /**
         * String ids, read with getString or handed to TextView.setText(int).
         */
        public static final int tutor_balance_label = R.string.tutor_balance_label;
        public static final int tutor_balance_list_label = R.string.tutor_balance_list_label;
        public static final int tutor_balance_transaction_history = R.string.tutor_balance_transaction_history;
        public static final int tutor_balance_transaction_history_empty = R.string.tutor_balance_transaction_history_empty;
        public static final int tutor_coupon_label = R.string.tutor_coupon_label;
        public static final int tutor_exchange_coupon = R.string.tutor_exchange_coupon;
        public static final int tutor_exchange_coupon_label = R.string.tutor_exchange_coupon_label;
    }
}
