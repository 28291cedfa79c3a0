/*
 * Copies R ids into static fields grouped by resource kind, so classes in this package refer to
 * TutorResources rather than R. Each group's fields are read from R when that nested class is
 * first initialized.
 */
package com.bramenia.tutor.infra.widget;

import com.zensazo.tutor.R;

/**
 * Resource ids for the classes of this package, taken from the app's generated R.
 */
public final class TutorResources {

    public static final class Styleable {
        /**
         * The int array holds the attributes of the CheckedImageView styleable and is what
         * obtainStyledAttributes takes. The two ints below are positions in that array, used to
         * read the returned TypedArray, not attribute ids.
         */
        public static final int[] tutor_CheckedImageView = R.styleable.tutor_CheckedImageView;
        public static final int tutor_CheckedImageView_tutor_checkedSrc = R.styleable.tutor_CheckedImageView_tutor_checkedSrc;
        public static final int tutor_CheckedImageView_tutor_uncheckedSrc = R.styleable.tutor_CheckedImageView_tutor_uncheckedSrc;
        /**
         * CoveredImageView's styleable has its own array, and the paint color index below reads
         * from it.
         */
        public static final int[] tutor_CoveredImageView = R.styleable.tutor_CoveredImageView;
        public static final int tutor_CoveredImageView_tutor_civPaintColor = R.styleable.tutor_CoveredImageView_tutor_civPaintColor;
    }

    /**
     * Layouts for a menu popup and a dropdown menu, each with a separate item layout.
     */
    public static final class LayoutRes {
        public static final int tutor_view_common_menu_popup = R.layout.tutor_view_common_menu_popup;
        public static final int tutor_view_common_menu_item = R.layout.tutor_view_common_menu_item;
        public static final int tutor_view_common_dropdown_menu = R.layout.tutor_view_common_dropdown_menu;
        public static final int tutor_view_common_dropdown_menu_item = R.layout.tutor_view_common_dropdown_menu_item;
    }

    public static final class IdRes {
        public static final int cancelButton = R.id.cancelButton;
        public static final int menuTitle = R.id.menuTitle;
        public static final int menuItemContainer = R.id.menuItemContainer;
        public static final int itemTitle = R.id.itemTitle;
        public static final int itemChecked = R.id.itemChecked;
        public static final int scrollView = R.id.scrollView;
        public static final int backgroundView = R.id.backgroundView;
        public static final int menuItemIcon = R.id.menuItemIcon;
        public static final int menuItemTitle = R.id.menuItemTitle;
    }

    /**
     * A color resource id, not a color value; it has to be resolved through Resources before use.
     */
    public static final class ColorRes {
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
    }

    /**
     * Shape backgrounds, with separate shapes for the top and bottom items of both the menu and
     * the dropdown.
     */
    public static final class DrawableRes {
        public static final int tutor_shape_common_menu_top_item_bg = R.drawable.tutor_shape_common_menu_top_item_bg;
        public static final int tutor_shape_common_menu_bottom_item_bg = R.drawable.tutor_shape_common_menu_bottom_item_bg;
        public static final int tutor_shape_common_menu_button_bg = R.drawable.tutor_shape_common_menu_button_bg;
        public static final int tutor_shape_common_dropdown_menu_item_bg = R.drawable.tutor_shape_common_dropdown_menu_item_bg;
        public static final int tutor_shape_common_dropdown_menu_top_item_bg = R.drawable.tutor_shape_common_dropdown_menu_top_item_bg;
        public static final int tutor_shape_common_dropdown_menu_bottom_item_bg = R.drawable.tutor_shape_common_dropdown_menu_bottom_item_bg;
    }
}
