/*
 * Gives the common library's code Java names for its resource ids, grouped like R into strings,
 * styleables, colors, drawables, view ids, layouts and styles. Each field copies the R field of
 * the same name when its nested class first loads, so it holds the same id value R would give.
 * These are ids to pass where Android APIs take a resource id, not the resolved text, colors or
 * images.
 */
package com.bramenia.android.common;

/**
 * Resource ids of the common library, under the names its code uses: each points at the R field
 * of the same name.
 */
public final class AppResources {

    /**
     * String ids, read with Context.getString; this group is named StringIds while the other
     * groups keep R's lowercase names.
     */
    public static final class StringIds {
        public static final int tutor_lib_version = R.string.tutor_lib_version;
        public static final int tutor_notification_channel_id_default = R.string.tutor_notification_channel_id_default;
        public static final int tutor_notification_channel_name_default = R.string.tutor_notification_channel_name_default;
    }

    /**
     * Attribute sets for custom views: each int[] is what obtainStyledAttributes takes, and each
     * int named set_attribute is that attribute's index in the TypedArray it returns.
     */
    public static final class Styleable {
        public static final int[] FakeBoldableTextView = R.styleable.FakeBoldableTextView;
        public static final int FakeBoldableTextView_tutor_fakeBold = R.styleable.FakeBoldableTextView_tutor_fakeBold;
        /**
         * The Pressable sets all declare tutor_normalAlpha and tutor_pressAlpha, but each set has
         * its own index constants, so a view must read the TypedArray with the indices of the same
         * set it passed in, for example PressableFrameLayout with
         * PressableFrameLayout_tutor_pressAlpha.
         */
        public static final int[] PressableFrameLayout = R.styleable.PressableFrameLayout;
        public static final int PressableFrameLayout_tutor_normalAlpha = R.styleable.PressableFrameLayout_tutor_normalAlpha;
        public static final int PressableFrameLayout_tutor_pressAlpha = R.styleable.PressableFrameLayout_tutor_pressAlpha;
        public static final int[] PressableImageView = R.styleable.PressableImageView;
        public static final int PressableImageView_tutor_normalAlpha = R.styleable.PressableImageView_tutor_normalAlpha;
        public static final int PressableImageView_tutor_pressAlpha = R.styleable.PressableImageView_tutor_pressAlpha;
        public static final int[] PressableLinearLayout = R.styleable.PressableLinearLayout;
        public static final int PressableLinearLayout_tutor_normalAlpha = R.styleable.PressableLinearLayout_tutor_normalAlpha;
        public static final int PressableLinearLayout_tutor_pressAlpha = R.styleable.PressableLinearLayout_tutor_pressAlpha;
        public static final int[] PressableTextView = R.styleable.PressableTextView;
        public static final int PressableTextView_tutor_normalAlpha = R.styleable.PressableTextView_tutor_normalAlpha;
        public static final int PressableTextView_tutor_pressAlpha = R.styleable.PressableTextView_tutor_pressAlpha;
    }

    /**
     * Color ids, not ARGB values: a setter that takes a color int needs them resolved first, for
     * example with ContextCompat.getColor.
     */
    public static final class color {
        public static final int tutor_color_std_Gray_01 = R.color.tutor_color_std_Gray_01;
        public static final int tutor_color_std_Gray_03 = R.color.tutor_color_std_Gray_03;
        public static final int tutor_eye_shield = R.color.tutor_eye_shield;
    }

    public static final class drawable {
        public static final int tutor_selector_dialog_common_button_left = R.drawable.tutor_selector_dialog_common_button_left;
        public static final int tutor_selector_dialog_common_button_right = R.drawable.tutor_selector_dialog_common_button_right;
        public static final int tutor_selector_dialog_single_button = R.drawable.tutor_selector_dialog_single_button;
    }

    /**
     * View ids, found with findViewById after a layout that declares them is inflated.
     */
    public static final class id {
        public static final int confirm_button_divider_middle = R.id.confirm_button_divider_middle;
        public static final int confirm_button_negative = R.id.confirm_button_negative;
        public static final int confirm_button_positive = R.id.confirm_button_positive;
        public static final int confirm_dialog_description = R.id.confirm_dialog_description;
        public static final int confirm_dialog_title = R.id.confirm_dialog_title;
        public static final int confirm_dialog_title_desc_divider = R.id.confirm_dialog_title_desc_divider;
        public static final int content_container = R.id.content_container;
        public static final int dialogEyeShieldMaskContainer = R.id.dialogEyeShieldMaskContainer;
        public static final int dialogLayout = R.id.dialogLayout;
        public static final int tutor_eyeShieldMask = R.id.tutor_eyeShieldMask;
        public static final int tutor_tv_dialog_msg = R.id.tutor_tv_dialog_msg;
    }

    public static final class layout {
        public static final int tutor_view_common_confirm_dialog = R.layout.tutor_view_common_confirm_dialog;
        public static final int tutor_view_loading_dialog = R.layout.tutor_view_loading_dialog;
        public static final int tutor_view_weak_loading_dialog = R.layout.tutor_view_weak_loading_dialog;
    }

    public static final class style {
        public static final int tutor_dialog = R.style.tutor_dialog;
    }

}
