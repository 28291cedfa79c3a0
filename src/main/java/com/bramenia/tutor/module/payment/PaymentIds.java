/*
 * Groups the module's resource ids by kind into static nested holders. Each field is a plain int
 * equal to the R field on its right, so code can write PaymentIds.StringIds.x where it would
 * otherwise write R.string.x. Because every value is copied from R, renaming or removing a
 * resource in R breaks this file at build time rather than at run time.
 */
package com.bramenia.tutor.module.payment;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class PaymentIds {

    /**
     * The constructor is private so the outer holder is never instantiated; each nested holder
     * follows the same rule.
     */
    private PaymentIds() {
    }

    /**
     * These are color resource ids, not ARGB values. A color must be read through Resources or
     * ContextCompat.getColor before it is painted.
     */
    public static final class ColorIds {

        private ColorIds() {
        }

        /**
         * Gray_01, Gray_07 and Orange_01 keep R's names as they stand, so a search for the R name
         * also finds the entries here.
         */
        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_07 = R.color.tutor_color_std_Gray_07;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * These are dimension resource ids. Resources.getDimensionPixelSize turns each one into pixels
     * for the current screen density.
     */
    public static final class DimenIds {

        private DimenIds() {
        }

        /**
         * Height and width are separate resources, so a size built from them is square only when
         * the two resources agree.
         */
        public static final int tutor_qr_code_height = R.dimen.tutor_qr_code_height;
        public static final int tutor_qr_code_width = R.dimen.tutor_qr_code_width;
    }

    /**
     * These are drawable resource ids, passed to setImageResource or any call that loads a
     * drawable by id.
     */
    public static final class Icons {

        private Icons() {
        }

        public static final int tutor_icon_alipay = R.drawable.tutor_icon_alipay;
        public static final int tutor_icon_cmb_pay = R.drawable.tutor_icon_cmb_pay;
        public static final int tutor_icon_credit_card = R.drawable.tutor_icon_credit_card;
        /**
         * expand_down and expand_up are two separate drawables, so a view that switches between
         * them needs both ids.
         */
        public static final int tutor_icon_discount_expand_down = R.drawable.tutor_icon_discount_expand_down;
        public static final int tutor_icon_discount_expand_up = R.drawable.tutor_icon_discount_expand_up;
        public static final int tutor_icon_qq = R.drawable.tutor_icon_qq;
        public static final int tutor_icon_qr_pay = R.drawable.tutor_icon_qr_pay;
        public static final int tutor_icon_wechat = R.drawable.tutor_icon_wechat;
    }

    /**
     * These are layout resource ids, inflated with LayoutInflater.inflate. Each names a whole XML
     * layout, not a view inside one.
     */
    public static final class LayoutIds {

        private LayoutIds() {
        }

        public static final int tutor_fragment_pay_lesson_fail = R.layout.tutor_fragment_pay_lesson_fail;
        public static final int tutor_fragment_qr_pay = R.layout.tutor_fragment_qr_pay;
        public static final int tutor_payment_fragment_pay_success_wait = R.layout.tutor_payment_fragment_pay_success_wait;
        public static final int tutor_view_discount_detail = R.layout.tutor_view_discount_detail;
        /**
         * tutor_view_discount_detail and tutor_view_discount_detail_item are distinct layouts with
         * their own ids.
         */
        public static final int tutor_view_discount_detail_item = R.layout.tutor_view_discount_detail_item;
        public static final int tutor_view_discount_introduction = R.layout.tutor_view_discount_introduction;
        public static final int tutor_view_lesson_open_order_course_info = R.layout.tutor_view_lesson_open_order_course_info;
        public static final int tutor_view_lesson_open_order_expand = R.layout.tutor_view_lesson_open_order_expand;
        public static final int tutor_view_pay_method_item = R.layout.tutor_view_pay_method_item;
    }

    /**
     * These are string resource ids, resolved with getString or any call that accepts an id.
     * Format arguments, for strings that take them, are supplied at that call.
     */
    public static final class StringIds {

        private StringIds() {
        }

        public static final int tutor_api_net_error = R.string.tutor_api_net_error;
        public static final int tutor_cancel = R.string.tutor_cancel;
        public static final int tutor_cash_back_summary = R.string.tutor_cash_back_summary;
        public static final int tutor_coin_switch_alert_desc = R.string.tutor_coin_switch_alert_desc;
        public static final int tutor_coin_switch_alert_title = R.string.tutor_coin_switch_alert_title;
        public static final int tutor_commitment_announce_checkbox_text = R.string.tutor_commitment_announce_checkbox_text;
        public static final int tutor_commitment_announce_read_check_toast = R.string.tutor_commitment_announce_read_check_toast;
        public static final int tutor_commitment_announcement_title = R.string.tutor_commitment_announcement_title;
        public static final int tutor_confirm_back = R.string.tutor_confirm_back;
        public static final int tutor_confirm_switch = R.string.tutor_confirm_switch;
        public static final int tutor_coupon_valid_count = R.string.tutor_coupon_valid_count;
        public static final int tutor_create_class_tip = R.string.tutor_create_class_tip;
        /**
         * The double underscore is part of this resource's name and must match R exactly.
         */
        public static final int tutor_discount__introduction_fold = R.string.tutor_discount__introduction_fold;
        public static final int tutor_discount_detail_lesson_cash_back = R.string.tutor_discount_detail_lesson_cash_back;
        public static final int tutor_discount_detail_lesson_discount = R.string.tutor_discount_detail_lesson_discount;
        public static final int tutor_discount_detail_lesson_price = R.string.tutor_discount_detail_lesson_price;
        public static final int tutor_discount_introduction_expand_hint = R.string.tutor_discount_introduction_expand_hint;
        public static final int tutor_discount_summary = R.string.tutor_discount_summary;
        public static final int tutor_enroll_success = R.string.tutor_enroll_success;
        public static final int tutor_i_know = R.string.tutor_i_know;
        public static final int tutor_loading = R.string.tutor_loading;
        public static final int tutor_no_available_coupon = R.string.tutor_no_available_coupon;
        public static final int tutor_orders_expand = R.string.tutor_orders_expand;
        public static final int tutor_orders_overdue = R.string.tutor_orders_overdue;
        /**
         * The _lesson and _with_seconds_lesson entries are two distinct strings, and a caller
         * picks one id or the other.
         */
        public static final int tutor_pay_time_limit_hint_lesson = R.string.tutor_pay_time_limit_hint_lesson;
        public static final int tutor_pay_time_limit_hint_with_seconds_lesson = R.string.tutor_pay_time_limit_hint_with_seconds_lesson;
        public static final int tutor_pay_yuan = R.string.tutor_pay_yuan;
        public static final int tutor_qr_pay_alipay_tip = R.string.tutor_qr_pay_alipay_tip;
        public static final int tutor_qr_pay_confirming = R.string.tutor_qr_pay_confirming;
        public static final int tutor_qr_pay_return_tip = R.string.tutor_qr_pay_return_tip;
        public static final int tutor_qr_pay_switch_tip = R.string.tutor_qr_pay_switch_tip;
        public static final int tutor_qr_pay_unpaid_tip = R.string.tutor_qr_pay_unpaid_tip;
        public static final int tutor_qr_pay_weixin_tip = R.string.tutor_qr_pay_weixin_tip;
        /**
         * Each address toast is a separate entry, so each address check can report its own
         * message.
         */
        public static final int tutor_toast_address_area_empty = R.string.tutor_toast_address_area_empty;
        public static final int tutor_toast_address_detail_empty = R.string.tutor_toast_address_detail_empty;
        public static final int tutor_toast_address_invalid = R.string.tutor_toast_address_invalid;
        public static final int tutor_toast_address_name_empty = R.string.tutor_toast_address_name_empty;
        public static final int tutor_toast_address_phone_empty = R.string.tutor_toast_address_phone_empty;
        public static final int tutor_toast_address_phone_invalid = R.string.tutor_toast_address_phone_invalid;
    }

    /**
     * These are view ids from R.id, compared with View.getId or passed to findViewById on an
     * inflated layout. findViewById gives null when the layout lacks the id.
     */
    public static final class ViewIds {

        private ViewIds() {
        }

        /**
         * Names mix snake_case and camelCase because each copies the R.id name exactly.
         */
        public static final int address_detail = R.id.address_detail;
        public static final int address_name = R.id.address_name;
        public static final int address_phone = R.id.address_phone;
        public static final int cashBackItemContainer = R.id.cashBackItemContainer;
        public static final int cashbackSummaryView = R.id.cashbackSummaryView;
        public static final int commitmentAnnounce = R.id.commitmentAnnounce;
        public static final int commitmentAnnounceBlock = R.id.commitmentAnnounceBlock;
        public static final int commitmentAnnounceCheckBox = R.id.commitmentAnnounceCheckBox;
        public static final int commitmentAnnounceStub = R.id.commitmentAnnounceStub;
        public static final int discountDetailTitle = R.id.discountDetailTitle;
        public static final int discountIntroCell = R.id.discountIntroCell;
        public static final int discountIntroContent = R.id.discountIntroContent;
        public static final int discountItemContainer = R.id.discountItemContainer;
        public static final int discountLessonPrice = R.id.discountLessonPrice;
        public static final int discountSummaryView = R.id.discountSummaryView;
        /**
         * empty_address_entry and non_empty_address_entry are two separate views, not two states
         * of one view.
         */
        public static final int empty_address_entry = R.id.empty_address_entry;
        public static final int expandIcon = R.id.expandIcon;
        public static final int expandIconHint = R.id.expandIconHint;
        public static final int lessonDiscount = R.id.lessonDiscount;
        public static final int non_empty_address_entry = R.id.non_empty_address_entry;
        public static final int orderInfoContainer = R.id.orderInfoContainer;
        public static final int payCheckBox = R.id.payCheckBox;
        public static final int payIconView = R.id.payIconView;
        public static final int payMethodDescView = R.id.payMethodDescView;
        public static final int payMethodNameView = R.id.payMethodNameView;
        public static final int payTimeLimitHint = R.id.payTimeLimitHint;
        public static final int result_subtitle = R.id.result_subtitle;
        public static final int result_title = R.id.result_title;
        public static final int scrollView = R.id.scrollView;
        public static final int selectedCouponName = R.id.selectedCouponName;
        public static final int subTitle = R.id.subTitle;
        /**
         * tutor_back_button and tutor_go_back are distinct ids, so code handling a back action
         * must use whichever one the inflated layout holds.
         */
        public static final int tutor_back_button = R.id.tutor_back_button;
        public static final int tutor_choose_coupon = R.id.tutor_choose_coupon;
        public static final int tutor_coupon_pay = R.id.tutor_coupon_pay;
        public static final int tutor_course_price = R.id.tutor_course_price;
        public static final int tutor_course_subtitle = R.id.tutor_course_subtitle;
        public static final int tutor_course_title = R.id.tutor_course_title;
        public static final int tutor_delivery_address_entry = R.id.tutor_delivery_address_entry;
        public static final int tutor_delivery_address_stub = R.id.tutor_delivery_address_stub;
        public static final int tutor_go_back = R.id.tutor_go_back;
        public static final int tutor_open_order_expand = R.id.tutor_open_order_expand;
        public static final int tutor_open_order_expand_container = R.id.tutor_open_order_expand_container;
        public static final int tutor_qr_order_error_page = R.id.tutor_qr_order_error_page;
        public static final int tutor_qr_pay_alipay_image = R.id.tutor_qr_pay_alipay_image;
        public static final int tutor_qr_pay_alipay_radio = R.id.tutor_qr_pay_alipay_radio;
        public static final int tutor_qr_pay_btn = R.id.tutor_qr_pay_btn;
        public static final int tutor_qr_pay_hint = R.id.tutor_qr_pay_hint;
        public static final int tutor_qr_pay_main_page = R.id.tutor_qr_pay_main_page;
        public static final int tutor_qr_pay_money = R.id.tutor_qr_pay_money;
        public static final int tutor_qr_pay_order_cancel_page = R.id.tutor_qr_pay_order_cancel_page;
        public static final int tutor_qr_pay_time_limit_hint = R.id.tutor_qr_pay_time_limit_hint;
        public static final int tutor_qr_pay_weixin_radio = R.id.tutor_qr_pay_weixin_radio;
        public static final int tutor_qr_pay_wx_image = R.id.tutor_qr_pay_wx_image;
        public static final int tutor_qr_pay_yuan = R.id.tutor_qr_pay_yuan;
        public static final int tutor_tv_dialog_msg = R.id.tutor_tv_dialog_msg;
    }
}
