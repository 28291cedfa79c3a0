/*
 * Re-exports ids of the generated R class, grouped by resource type into nested holders whose
 * member names repeat R's exactly. Each field is set from its R counterpart, so it holds the same
 * id, and code can switch between the two without any change in behavior. The int[] fields refer
 * to R.styleable's own arrays rather than copies. The class holds nothing beyond these constants
 * and is never instantiated.
 */
package com.vallenix.tutor;

import com.zensazo.tutor.R;

/**
 * Resource ids of the app, named as in R, for code that reaches them through this holder.
 */
public final class AppResources {

    /**
     * Animation resource ids; they only name resources, and a call such as
     * AnimationUtils.loadAnimation(context, id) or Activity.overridePendingTransition does the
     * loading. Since every id is a plain int, the compiler also accepts an id of the wrong
     * resource type, and the mistake shows only when the resource is loaded.
     */
    public static final class AnimRes {
        public static final int tutor_alpha_in = R.anim.tutor_alpha_in;
        public static final int tutor_alpha_out = R.anim.tutor_alpha_out;
        public static final int tutor_modal_in = R.anim.tutor_modal_in;
        public static final int tutor_modal_out = R.anim.tutor_modal_out;
        public static final int tutor_push_out = R.anim.tutor_push_out;
        public static final int tutor_push_return = R.anim.tutor_push_return;
    }

    /**
     * Ids of color resources, not colors: an id passed where an ARGB value is expected, as to
     * TextView.setTextColor(int), is drawn as whatever color its bits spell. Resolve it first with
     * ContextCompat.getColor(context, id).
     */
    public static final class ColorResources {
        public static final int tutor_color_333333 = R.color.tutor_color_333333;
        public static final int tutor_color_DEDEDE = R.color.tutor_color_DEDEDE;
        public static final int tutor_color_F54868 = R.color.tutor_color_F54868;
        public static final int tutor_color_std_C007 = R.color.tutor_color_std_C007;
        public static final int tutor_color_std_C017 = R.color.tutor_color_std_C017;
        public static final int tutor_color_std_C018 = R.color.tutor_color_std_C018;
        public static final int tutor_color_std_white = R.color.tutor_color_std_white;
        public static final int tutor_navbar_bg_color = R.color.tutor_navbar_bg_color;
        public static final int tutor_navbar_item_color = R.color.tutor_navbar_item_color;
        /**
         * If this resource is a color state list, ContextCompat.getColorStateList keeps its
         * per-state colors, while getColor returns only the list's default color.
         */
        public static final int tutor_selector_ff7400_disable_cccccc = R.color.tutor_selector_ff7400_disable_cccccc;
        public static final int tutor_translucent_status_bar_color = R.color.tutor_translucent_status_bar_color;
    }

    /**
     * Drawable ids, loaded by ContextCompat.getDrawable or ImageView.setImageResource; drawables
     * loaded from one id share their constant state, so a change such as setAlpha or
     * setColorFilter on one reaches the others unless mutate() is called first.
     */
    public static final class DrawableResources {
        public static final int tutor_arrow_down = R.drawable.tutor_arrow_down;
        public static final int tutor_arrow_up = R.drawable.tutor_arrow_up;
        public static final int tutor_cursor_color = R.drawable.tutor_cursor_color;
        public static final int tutor_icon_navbar_back_black = R.drawable.tutor_icon_navbar_back_black;
        public static final int tutor_image_user_level_bg_large = R.drawable.tutor_image_user_level_bg_large;
        public static final int tutor_image_user_level_bg_small = R.drawable.tutor_image_user_level_bg_small;
        public static final int tutor_score_item_fill = R.drawable.tutor_score_item_fill;
        public static final int tutor_selector_input_delete_btn = R.drawable.tutor_selector_input_delete_btn;
    }

    /**
     * View ids, matched by findViewById within an inflated hierarchy; an id is not bound to one
     * layout, so the lookup returns null wherever the current hierarchy has no view with it.
     */
    public static final class IdResources {
        public static final int base_content_stub = R.id.base_content_stub;
        public static final int expand_button = R.id.expand_button;
        public static final int expand_button_arrow = R.id.expand_button_arrow;
        public static final int expandable_content = R.id.expandable_content;
        public static final int fragment_container = R.id.fragment_container;
        public static final int progressBar = R.id.progressBar;
        public static final int settingDescView = R.id.settingDescView;
        public static final int settingIconView = R.id.settingIconView;
        public static final int settingLargeRedDotView = R.id.settingLargeRedDotView;
        public static final int settingRightArrow = R.id.settingRightArrow;
        public static final int settingSmallRedDotView = R.id.settingSmallRedDotView;
        public static final int settingTitleView = R.id.settingTitleView;
        public static final int sign_icon = R.id.sign_icon;
        public static final int sign_name = R.id.sign_name;
        public static final int tutor_input = R.id.tutor_input;
    }

    /**
     * Layout ids, for setContentView or LayoutInflater.inflate; inflating with a parent and
     * attachToRoot false applies the root element's layout attributes without adding the view,
     * while a null parent drops those attributes.
     */
    public static final class LayoutResources {
        public static final int tutor_activity_base = R.layout.tutor_activity_base;
        public static final int tutor_activity_base_content = R.layout.tutor_activity_base_content;
        public static final int tutor_activity_base_no_fit_system_window = R.layout.tutor_activity_base_no_fit_system_window;
        public static final int tutor_scroll_sign = R.layout.tutor_scroll_sign;
        public static final int tutor_view_download_progress = R.layout.tutor_view_download_progress;
        public static final int tutor_view_expand_text_view = R.layout.tutor_view_expand_text_view;
        public static final int tutor_view_input_bar = R.layout.tutor_view_input_bar;
        public static final int tutor_view_navigation = R.layout.tutor_view_navigation;
        public static final int tutor_view_navigation_back = R.layout.tutor_view_navigation_back;
        public static final int tutor_view_navigation_with_subtitle = R.layout.tutor_view_navigation_with_subtitle;
        public static final int tutor_view_setting_item = R.layout.tutor_view_setting_item;
    }

    /**
     * String resource ids, resolved into the current locale's text by Context.getString;
     * concatenating one into a String gives its number, not its text.
     */
    public static final class StringResources {
        public static final int tutor_cancel = R.string.tutor_cancel;
        public static final int tutor_confirm_dialog_ok = R.string.tutor_confirm_dialog_ok;
        public static final int tutor_login_expired_please_login_again = R.string.tutor_login_expired_please_login_again;
        public static final int tutor_ok = R.string.tutor_ok;
        public static final int tutor_phone_state_permission_rationale = R.string.tutor_phone_state_permission_rationale;
        public static final int tutor_storage_permission_rationale = R.string.tutor_storage_permission_rationale;
        public static final int tutor_vital_permission_rationale = R.string.tutor_vital_permission_rationale;
    }

    /**
     * Each int[] lists the attribute ids of one declare-styleable set and is passed to
     * obtainStyledAttributes(attrs, array). Each int named after that array is an index into the
     * returned TypedArray, not an attribute id, and it means something only with its own array.
     * The TypedArray is to be recycled once it has been read.
     */
    public static final class StyleableResources {
        /**
         * This is the same array object as R.styleable's, so writing into it would change what
         * every reader of R's array sees.
         */
        public static final int[] FakeBoldableTextView = R.styleable.FakeBoldableTextView;
        /**
         * A TypedArray getter called with this index and a default value returns that default when
         * the layout does not set the attribute.
         */
        public static final int FakeBoldableTextView_tutor_fakeBold = R.styleable.FakeBoldableTextView_tutor_fakeBold;
        public static final int[] LineHeightTextView = R.styleable.LineHeightTextView;
        public static final int LineHeightTextView_tutor_lhtvFakeBold = R.styleable.LineHeightTextView_tutor_lhtvFakeBold;
        public static final int LineHeightTextView_tutor_lhtvLineHeight = R.styleable.LineHeightTextView_tutor_lhtvLineHeight;
        public static final int LineHeightTextView_tutor_lhtvTextSize = R.styleable.LineHeightTextView_tutor_lhtvTextSize;
        /**
         * Each of the four Pressable sets has its own normalAlpha and pressAlpha indices. Pair
         * each index with the array of the same prefix, because an index counts positions within
         * its own array only.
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
        public static final int[] tutor_BackNavigation = R.styleable.tutor_BackNavigation;
        public static final int tutor_BackNavigation_tutor_bnImage = R.styleable.tutor_BackNavigation_tutor_bnImage;
        public static final int tutor_BackNavigation_tutor_bnText = R.styleable.tutor_BackNavigation_tutor_bnText;
        public static final int tutor_BackNavigation_tutor_bnTextColor = R.styleable.tutor_BackNavigation_tutor_bnTextColor;
        public static final int tutor_BackNavigation_tutor_bnTextSize = R.styleable.tutor_BackNavigation_tutor_bnTextSize;
        public static final int[] tutor_CheckedImageView = R.styleable.tutor_CheckedImageView;
        public static final int tutor_CheckedImageView_tutor_checkedSrc = R.styleable.tutor_CheckedImageView_tutor_checkedSrc;
        public static final int tutor_CheckedImageView_tutor_uncheckedSrc = R.styleable.tutor_CheckedImageView_tutor_uncheckedSrc;
        public static final int[] tutor_CoveredImageView = R.styleable.tutor_CoveredImageView;
        public static final int tutor_CoveredImageView_tutor_civPaintColor = R.styleable.tutor_CoveredImageView_tutor_civPaintColor;
        public static final int[] tutor_InputBar = R.styleable.tutor_InputBar;
        public static final int tutor_InputBar_tutor_ibHint = R.styleable.tutor_InputBar_tutor_ibHint;
        public static final int tutor_InputBar_tutor_ibInputType = R.styleable.tutor_InputBar_tutor_ibInputType;
        /**
         * All thirteen indices that follow point into this one array; getIndexCount on the
         * TypedArray tells how many of them a layout actually set.
         */
        public static final int[] tutor_PagerSlidingTabStrip = R.styleable.tutor_PagerSlidingTabStrip;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsBackground = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsBackground;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsExpandMode = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsExpandMode;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTab = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTab;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTabMode = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsExtraTailTabMode;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsFixedWidth = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsFixedWidth;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsIndicatorColor = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorColor;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsIndicatorHeight = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorHeight;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsIndicatorMode = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsIndicatorMode;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsScrollOffset = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsScrollOffset;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsSelectedTextSize = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsSelectedTextSize;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsTabPadding = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsTabPadding;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsUnderlineColor = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsUnderlineColor;
        public static final int tutor_PagerSlidingTabStrip_tutor_pstsUnderlineHeight = R.styleable.tutor_PagerSlidingTabStrip_tutor_pstsUnderlineHeight;
        public static final int[] tutor_SettingItemView = R.styleable.tutor_SettingItemView;
        public static final int tutor_SettingItemView_tutor_siArrow = R.styleable.tutor_SettingItemView_tutor_siArrow;
        public static final int tutor_SettingItemView_tutor_siDesc = R.styleable.tutor_SettingItemView_tutor_siDesc;
        public static final int tutor_SettingItemView_tutor_siIcon = R.styleable.tutor_SettingItemView_tutor_siIcon;
        public static final int tutor_SettingItemView_tutor_siTitle = R.styleable.tutor_SettingItemView_tutor_siTitle;
        public static final int[] tutor_TitleNavigation = R.styleable.tutor_TitleNavigation;
        public static final int tutor_TitleNavigation_tutor_tnRightImage = R.styleable.tutor_TitleNavigation_tutor_tnRightImage;
        public static final int tutor_TitleNavigation_tutor_tnRightText = R.styleable.tutor_TitleNavigation_tutor_tnRightText;
        public static final int tutor_TitleNavigation_tutor_tnShowDivider = R.styleable.tutor_TitleNavigation_tutor_tnShowDivider;
        public static final int tutor_TitleNavigation_tutor_tnTitle = R.styleable.tutor_TitleNavigation_tutor_tnTitle;
        public static final int[] tutor_UserLevelView = R.styleable.tutor_UserLevelView;
        public static final int tutor_UserLevelView_tutor_sizeType = R.styleable.tutor_UserLevelView_tutor_sizeType;
    }

    /**
     * Private, so the class only groups the nested holders and no instance is ever created.
     */
    private AppResources() {
    }
}
