/*
 * Gathers the R ids that this module's code refers to into nested holder classes, so callers
 * write, for example, OrderResources.OrderStatusStrings.tutor_pay_yuan. Each constant holds
 * exactly the int of the R field it names, so using either gives the same resource. Some resources
 * sit in two holders at once, such as tutor_pay_yuan in OrderStatusStrings and string, or
 * episodeTime in IdRes and id; both constants carry the same id.
 */
package com.bramenia.tutor.module.order;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class OrderResources {

    /**
     * A holder only, never instantiated; every nested class has the same private constructor.
     */
    private OrderResources() {
    }

    /**
     * Color resource ids; tutor_color_67B9FF and tutor_color_D8D8D8 also appear in the lowercase
     * color holder.
     */
    public static final class ColorRes {

        private ColorRes() {
        }

        /**
         * Each int is a resource id, not a color value; it must be turned into a color through the
         * resources before drawing with it.
         */
        public static final int tutor_color_333333 = R.color.tutor_color_333333;
        public static final int tutor_color_67B9FF = R.color.tutor_color_67B9FF;
        public static final int tutor_color_D8D8D8 = R.color.tutor_color_D8D8D8;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * View ids (R.id) looked up inside inflated rows; episodeTime, episodeTitle and price also
     * appear in the lowercase id holder.
     */
    public static final class IdRes {

        private IdRes() {
        }

        public static final int episodeContainer = R.id.episodeContainer;
        public static final int episodeTime = R.id.episodeTime;
        public static final int episodeTitle = R.id.episodeTitle;
        public static final int expressInfoButton = R.id.expressInfoButton;
        public static final int mentorInfoButton = R.id.mentorInfoButton;
        public static final int price = R.id.price;
        public static final int refundButton = R.id.refundButton;
        public static final int transferButton = R.id.transferButton;
        public static final int tutor_course_label_head = R.id.tutor_course_label_head;
        public static final int tutor_course_label_tail = R.id.tutor_course_label_tail;
        public static final int tutor_subitem_container = R.id.tutor_subitem_container;
        public static final int tutor_subitem_count = R.id.tutor_subitem_count;
        public static final int tutor_subitem_name = R.id.tutor_subitem_name;
        public static final int tutor_subitem_subname = R.id.tutor_subitem_subname;
        public static final int tutor_subitem_time = R.id.tutor_subitem_time;
        public static final int tutor_total_price = R.id.tutor_total_price;
    }

    /**
     * Layout ids (R.layout). The detail course info item comes as a plain and a _merge layout,
     * each a resource of its own.
     */
    public static final class LayoutRes {

        private LayoutRes() {
        }

        public static final int tutor_view_order_detail_course_info_item = R.layout.tutor_view_order_detail_course_info_item;
        public static final int tutor_view_order_detail_course_info_item_merge = R.layout.tutor_view_order_detail_course_info_item_merge;
        public static final int tutor_view_order_list_item = R.layout.tutor_view_order_list_item;
        public static final int tutor_view_order_list_subitem = R.layout.tutor_view_order_list_subitem;
    }

    /**
     * String ids used by the order pages. OrderDetailFragment formats prices with tutor_pay_yuan,
     * and OrderListFragment takes its title from tutor_my_orders and its expiry message from
     * tutor_orders_overdue.
     */
    public static final class OrderStatusStrings {

        private OrderStatusStrings() {
        }

        public static final int tutor_order_lesson_status_amend = R.string.tutor_order_lesson_status_amend;
        public static final int tutor_order_order_status_refunded = R.string.tutor_order_order_status_refunded;
        /**
         * A format string with one argument, the amount; formatYuan in OrderDetailFragment passes
         * it as text.
         */
        public static final int tutor_pay_yuan = R.string.tutor_pay_yuan;
        public static final int tutor_wx_not_installed = R.string.tutor_wx_not_installed;
        public static final int tutor_hint_no_orders = R.string.tutor_hint_no_orders;
        public static final int tutor_my_orders = R.string.tutor_my_orders;
        public static final int tutor_orders_overdue = R.string.tutor_orders_overdue;
    }

    /**
     * Holds a drawable id (R.drawable).
     */
    public static final class SelectorRes {

        private SelectorRes() {
        }

        public static final int tutor_icon_no_orders = R.drawable.tutor_icon_no_orders;
    }

    /**
     * The lowercase holders (color, drawable, id, layout, layout2, string) are named like R's own
     * nested classes, so OrderResources.string.x reads like R.string.x.
     */
    public static final class color {

        private color() {
        }

        public static final int tutor_color_67B9FF = R.color.tutor_color_67B9FF;
        public static final int tutor_color_D8D8D8 = R.color.tutor_color_D8D8D8;
        public static final int tutor_color_std_C001 = R.color.tutor_color_std_C001;
        public static final int tutor_color_std_C003 = R.color.tutor_color_std_C003;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
        public static final int tutor_color_std_white = R.color.tutor_color_std_white;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int tutor_selector_normal_white_pressed_f3f4f5 = R.drawable.tutor_selector_normal_white_pressed_f3f4f5;
    }

    public static final class id {

        private id() {
        }

        public static final int arrow = R.id.arrow;
        public static final int cashBackAmount = R.id.cashBackAmount;
        public static final int cashBackDesc = R.id.cashBackDesc;
        public static final int cashBackInfo = R.id.cashBackInfo;
        public static final int cashBackTime = R.id.cashBackTime;
        public static final int deductGiftCheckBox = R.id.deductGiftCheckBox;
        public static final int deductGiftPrice = R.id.deductGiftPrice;
        public static final int episodeTime = R.id.episodeTime;
        public static final int episodeTitle = R.id.episodeTitle;
        public static final int iconRefunded = R.id.iconRefunded;
        public static final int price = R.id.price;
    }

    public static final class layout {

        private layout() {
        }

        public static final int tutor_view_cash_back_item = R.layout.tutor_view_cash_back_item;
        public static final int tutor_view_deduct_gift_price_item = R.layout.tutor_view_deduct_gift_price_item;
        public static final int tutor_view_order_detail_course_info_item_v2 = R.layout.tutor_view_order_detail_course_info_item_v2;
        public static final int tutor_view_order_detail_course_info_item_v2_merge = R.layout.tutor_view_order_detail_course_info_item_v2_merge;
        public static final int tutor_view_order_express_item = R.layout.tutor_view_order_express_item;
    }

    /**
     * A second holder of layout ids, set out like layout.
     */
    public static final class layout2 {

        private layout2() {
        }

        public static final int tutor_view_order_refund_item = R.layout.tutor_view_order_refund_item;
    }

    /**
     * String ids; tutor_pay_yuan and tutor_order_order_status_refunded here hold the same ids as
     * their namesakes in OrderStatusStrings.
     */
    public static final class string {

        private string() {
        }

        public static final int tutor_order_customer_service_order_title = R.string.tutor_order_customer_service_order_title;
        public static final int tutor_order_lesson_info = R.string.tutor_order_lesson_info;
        public static final int tutor_order_lesson_status_apply_cancel = R.string.tutor_order_lesson_status_apply_cancel;
        public static final int tutor_order_lesson_status_new = R.string.tutor_order_lesson_status_new;
        public static final int tutor_order_lesson_status_refunded = R.string.tutor_order_lesson_status_refunded;
        /**
         * OrderDetailFragment reads R.string.tutor_order_order_info directly for its title, the
         * same id as this constant.
         */
        public static final int tutor_order_order_info = R.string.tutor_order_order_info;
        public static final int tutor_order_order_status_refunded = R.string.tutor_order_order_status_refunded;
        public static final int tutor_order_refund_lesson = R.string.tutor_order_refund_lesson;
        public static final int tutor_order_refund_order = R.string.tutor_order_refund_order;
        public static final int tutor_order_refund_title_lesson = R.string.tutor_order_refund_title_lesson;
        public static final int tutor_order_refund_title_order = R.string.tutor_order_refund_title_order;
        public static final int tutor_pay_yuan = R.string.tutor_pay_yuan;
    }
}
