/*
 * Gathers the resource ids that this package's widget classes use into nested holder classes, one
 * per resource kind. Each field is copied from the app's generated R under the same name, so
 * BusinessResources.IdRes.teacherName stands where R.id.teacherName would. Nothing is computed
 * here. Adding a resource to a widget means adding a field with the same name as in R to the
 * matching holder.
 */
package com.bramenia.tutor.infra.widget.business;

import com.zensazo.tutor.R;

/**
 * Resource ids for the classes of this package, taken from the app's generated R.
 */
public final class BusinessResources {

    /**
     * These are color resource ids, not color values. Resolve them with ContextCompat.getColor or
     * Resources.getColor before painting. Passing the id itself to setTextColor would be read as
     * an ARGB value.
     */
    public static final class ColorRes {
        public static final int tutor_color_333333 = R.color.tutor_color_333333;
        public static final int tutor_color_DEDEDE = R.color.tutor_color_DEDEDE;
        public static final int tutor_color_F54868 = R.color.tutor_color_F54868;
        public static final int tutor_color_std_C018 = R.color.tutor_color_std_C018;
        public static final int tutor_color_std_Gray_07 = R.color.tutor_color_std_Gray_07;
        public static final int tutor_color_std_Orange_01 = R.color.tutor_color_std_Orange_01;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
    }

    /**
     * A dimension resource id. A view turns it into pixels with Resources.getDimensionPixelSize or
     * getDimension, which scale it for the device density.
     */
    public static final class DimenRes {
        public static final int tutor_teacher_item_text_right_margin_with_role = R.dimen.tutor_teacher_item_text_right_margin_with_role;
    }

    /**
     * Drawable resource ids, for setBackgroundResource, setImageResource or
     * ContextCompat.getDrawable.
     */
    public static final class DrawableRes {
        public static final int tutor_image_user_level_bg_large = R.drawable.tutor_image_user_level_bg_large;
        public static final int tutor_image_user_level_bg_small = R.drawable.tutor_image_user_level_bg_small;
        public static final int tutor_score_item_fill = R.drawable.tutor_score_item_fill;
        public static final int tutor_selector_evaluate_star = R.drawable.tutor_selector_evaluate_star;
    }

    /**
     * View ids to look up with findViewById inside an inflated view. The lookup returns null when
     * the inflated layout declares no view with that id.
     */
    public static final class IdRes {
        public static final int description = R.id.description;
        public static final int difficultRatingStar = R.id.difficultRatingStar;
        public static final int lessonItemLeadingView = R.id.lessonItemLeadingView;
        public static final int lessonItemPrice = R.id.lessonItemPrice;
        public static final int lessonItemPriceDescription = R.id.lessonItemPriceDescription;
        public static final int lessonItemPurchased = R.id.lessonItemPurchased;
        public static final int lessonItemSchedule = R.id.lessonItemSchedule;
        public static final int lessonItemSoldStatus = R.id.lessonItemSoldStatus;
        public static final int lessonItemTitle = R.id.lessonItemTitle;
        public static final int priceDescriptionContainer = R.id.priceDescriptionContainer;
        public static final int progressBar = R.id.progressBar;
        public static final int ratingStarLayout = R.id.ratingStarLayout;
        public static final int recommendFlag = R.id.recommendFlag;
        public static final int resume = R.id.resume;
        public static final int settingDescView = R.id.settingDescView;
        public static final int settingIconView = R.id.settingIconView;
        public static final int settingLargeRedDotView = R.id.settingLargeRedDotView;
        public static final int settingRightArrow = R.id.settingRightArrow;
        public static final int settingSmallRedDotView = R.id.settingSmallRedDotView;
        public static final int settingSwitchButton = R.id.settingSwitchButton;
        public static final int settingTitleView = R.id.settingTitleView;
        public static final int sign_icon = R.id.sign_icon;
        public static final int sign_name = R.id.sign_name;
        public static final int stop = R.id.stop;
        public static final int teacherAvatar = R.id.teacherAvatar;
        public static final int teacherInfoContainer = R.id.teacherInfoContainer;
        public static final int teacherName = R.id.teacherName;
        public static final int teacherRole = R.id.teacherRole;
    }

    /**
     * Layout resource ids, passed to LayoutInflater.inflate or View.inflate to build a widget's
     * view tree.
     */
    public static final class LayoutRes {
        public static final int tutor_scroll_sign = R.layout.tutor_scroll_sign;
        public static final int tutor_view_download_progress = R.layout.tutor_view_download_progress;
        public static final int tutor_view_lesson_list_item = R.layout.tutor_view_lesson_list_item;
        public static final int tutor_view_lesson_list_item_leading = R.layout.tutor_view_lesson_list_item_leading;
        public static final int tutor_view_rating_star = R.layout.tutor_view_rating_star;
        public static final int tutor_view_setting_item = R.layout.tutor_view_setting_item;
        public static final int tutor_view_teacher_item = R.layout.tutor_view_teacher_item;
        public static final int tutor_view_teacher_item_pressable = R.layout.tutor_view_teacher_item_pressable;
    }

    /**
     * String resource ids, turned into text with Context.getString or passed straight to
     * TextView.setText(int).
     */
    public static final class StringRes {
        public static final int tutor_icon_microphone = R.string.tutor_icon_microphone;
        public static final int tutor_tip_mobile_empty = R.string.tutor_tip_mobile_empty;
        public static final int tutor_tip_mobile_invalid = R.string.tutor_tip_mobile_invalid;
        public static final int tutor_tip_password_at_least_two_types = R.string.tutor_tip_password_at_least_two_types;
        public static final int tutor_tip_password_different = R.string.tutor_tip_password_different;
        public static final int tutor_tip_password_empty = R.string.tutor_tip_password_empty;
        public static final int tutor_tip_password_has_space = R.string.tutor_tip_password_has_space;
        public static final int tutor_tip_password_len_invalid = R.string.tutor_tip_password_len_invalid;
        public static final int tutor_tip_password_too_long = R.string.tutor_tip_password_too_long;
        public static final int tutor_tip_password_too_short = R.string.tutor_tip_password_too_short;
    }

    /**
     * These follow the R.styleable scheme. Each int[] lists the attribute ids of one
     * declare-styleable group and is passed to obtainStyledAttributes. Each int is an index into
     * the TypedArray that call returns.
     */
    public static final class StyleableRes {
        /**
         * Refers to the same array object as R.styleable.tutor_SettingItemView, not a copy. The
         * five tutor_SettingItemView_ indexes below are positions in it.
         */
        public static final int[] tutor_SettingItemView = R.styleable.tutor_SettingItemView;
        public static final int tutor_SettingItemView_tutor_siArrow = R.styleable.tutor_SettingItemView_tutor_siArrow;
        public static final int tutor_SettingItemView_tutor_siDesc = R.styleable.tutor_SettingItemView_tutor_siDesc;
        public static final int tutor_SettingItemView_tutor_siIcon = R.styleable.tutor_SettingItemView_tutor_siIcon;
        public static final int tutor_SettingItemView_tutor_siRightSwitchButton = R.styleable.tutor_SettingItemView_tutor_siRightSwitchButton;
        public static final int tutor_SettingItemView_tutor_siTitle = R.styleable.tutor_SettingItemView_tutor_siTitle;
        public static final int[] tutor_UserLevelView = R.styleable.tutor_UserLevelView;
        /**
         * Index into the TypedArray obtained with tutor_UserLevelView, for the tutor_sizeType
         * attribute.
         */
        public static final int tutor_UserLevelView_tutor_sizeType = R.styleable.tutor_UserLevelView_tutor_sizeType;
    }
}
