/*
 * Holds the cart module's resource ids as static int constants, grouped by resource kind into
 * nested holder classes. Each value is copied from the R class of this same package under the same
 * name, so AppResources.ColorRes.tutor_color_std_C017 equals R.color.tutor_color_std_C017. Callers
 * reach the ids only through the nested classes: the outer class and every holder have just a
 * private constructor, so none of them is ever instantiated.
 */
package com.bramenia.tutor.module.cart;

/**
 * Resource ids of this module, each one the id that aapt gives the resource of that name in R.
 */
public final class AppResources {

    /**
     * Private and empty, so AppResources serves only as a namespace for its holders.
     */
    private AppResources() {
    }

    /**
     * Color ids. Names with a suffix such as _45 or _50 are separate resources with their own ids,
     * each copied from R.color.
     */
    public static final class ColorRes {

        private ColorRes() {
        }

        public static final int tutor_color_std_C017 = R.color.tutor_color_std_C017;
        public static final int tutor_color_std_C017_45 = R.color.tutor_color_std_C017_45;
        public static final int tutor_color_std_C018 = R.color.tutor_color_std_C018;
        public static final int tutor_color_std_C018_50 = R.color.tutor_color_std_C018_50;
        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_06 = R.color.tutor_color_std_Gray_06;
        public static final int tutor_color_std_Gray_07 = R.color.tutor_color_std_Gray_07;
    }

    /**
     * Drawable ids, copied from R.drawable. Each field keeps the R name exactly as it is spelled
     * there.
     */
    public static final class DrawableRes {

        private DrawableRes() {
        }

        public static final int tutor_cart_bg_agenda_conficted = R.drawable.tutor_cart_bg_agenda_conficted;
        public static final int tutor_cart_bg_agenda_normal = R.drawable.tutor_cart_bg_agenda_normal;
        public static final int tutor_cart_bg_agenda_selected = R.drawable.tutor_cart_bg_agenda_selected;
    }

    /**
     * View ids, each keeping its R.id name, whether camelCase or snake_case.
     */
    public static final class IdRes {

        private IdRes() {
        }

        public static final int agendaSubtitleView = R.id.agendaSubtitleView;
        public static final int agendaTitleView = R.id.agendaTitleView;
        public static final int bottomMarginView = R.id.bottomMarginView;
        public static final int calendarView = R.id.calendarView;
        public static final int calendar_status = R.id.calendar_status;
        public static final int clearExpiredButton = R.id.clearExpiredButton;
        public static final int containerView = R.id.containerView;
        public static final int divider = R.id.divider;
        public static final int endTimeView = R.id.endTimeView;
        public static final int startTimeView = R.id.startTimeView;
        public static final int topMarginView = R.id.topMarginView;
        public static final int tutor_empty = R.id.tutor_empty;
        public static final int tutor_episodes_list = R.id.tutor_episodes_list;
    }

    /**
     * Layout ids, each copied from R.layout.
     */
    public static final class LayoutRes {

        private LayoutRes() {
        }

        public static final int tutor_cart_fragment_calendar = R.layout.tutor_cart_fragment_calendar;
        public static final int tutor_cart_view_agenda_item = R.layout.tutor_cart_view_agenda_item;
        public static final int tutor_cart_view_clear_expired_item = R.layout.tutor_cart_view_clear_expired_item;
        public static final int tutor_cart_view_empty_item = R.layout.tutor_cart_view_empty_item;
        public static final int tutor_cart_view_personalized_title = R.layout.tutor_cart_view_personalized_title;
    }

    /**
     * String ids; only tutor_today is held here.
     */
    public static final class StringRes {

        private StringRes() {
        }

        public static final int tutor_today = R.string.tutor_today;
    }

    /**
     * Holds drawable ids, not view ids: all four values come from R.drawable, whatever the
     * holder's name suggests.
     */
    public static final class TeacherOverviewView {

        private TeacherOverviewView() {
        }

        public static final int tutor_cart_list_bg_first = R.drawable.tutor_cart_list_bg_first;
        public static final int tutor_cart_list_bg_middle = R.drawable.tutor_cart_list_bg_middle;
        public static final int tutor_icon_radio_checked = R.drawable.tutor_icon_radio_checked;
        public static final int tutor_icon_radio_unchecked = R.drawable.tutor_icon_radio_unchecked;
    }
}
