/*
 * Round option button whose background and text color follow its option type and flags. OptionItem
 * sets the package-private fields and then calls applyBackgroundStyle and applyTextStyle, and the
 * theme plugin applies the chosen resources. Excluded and auto-excluded are derived on each read,
 * so a checked or disabled button never counts as either.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.theme.ThemeUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.util.AnswerStatusUtil;

public class OptionItemButton extends CheckedTextView implements IThemable {
    /**
     * The style is chosen by this type; applyBackgroundStyle passes 0 when it matches none of the
     * three types.
     */
    OptionItem.OptionType optionType;
    /**
     * Option index: it becomes the label for single and multiple choice, and for true/false 0
     * picks the true drawables and any other value the false ones.
     */
    int optionValue;
    boolean excluded;
    boolean autoExcluded;
    boolean wrong = false;
    boolean half = false;

    private static final int bottomPadding = UIUtils.dip2pix(2);

    public OptionItemButton(Context context) {
        super(context);
        initView();
    }

    public OptionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OptionItemButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, bottomPadding);
    }

    final void applyBackgroundStyle() {
        int backgroundDid = 0;
        if (optionType == OptionItem.OptionType.SINGLE) {
            // For single choice, auto-exclusion shares the excluded look; the other types check
            // only isExcluded for the background.
            if (isExcluded() || isAutoExcluded()) {
                backgroundDid = TutorResources.drawable.tutor_option_btn_single_excluded;
            } else {
                if (wrong) {
                    backgroundDid = TutorResources.drawable.tutor_option_btn_wrong;
                } else {
                    backgroundDid = TutorResources.drawable.tutor_selector_option_btn_single;
                }
            }
        } else if (optionType == OptionItem.OptionType.MULTI) {
            if (isExcluded()) {
                backgroundDid = TutorResources.drawable.tutor_option_btn_multi_excluded;
            } else if (wrong) {
                backgroundDid = TutorResources.drawable.tutor_option_btn_multi_wrong;
            } else if (half) {
                backgroundDid = TutorResources.drawable.tutor_option_btn_multi_half;
            } else {
                backgroundDid = TutorResources.drawable.tutor_selector_option_btn_multi;
            }
        } else if (optionType == OptionItem.OptionType.TRUE_OR_FALSE) {
            if (optionValue == 0) {
                if (isExcluded()) {
                    backgroundDid = TutorResources.drawable.tutor_option_btn_true_excluded;
                } else if (wrong) {
                    backgroundDid = TutorResources.drawable.tutor_option_btn_true_wrong;
                } else {
                    backgroundDid = TutorResources.drawable.tutor_selector_option_btn_true;
                }
            } else {
                if (isExcluded()) {
                    backgroundDid = TutorResources.drawable.tutor_option_btn_false_excluded;
                } else if (wrong) {
                    backgroundDid = TutorResources.drawable.tutor_option_btn_false_wrong;
                } else {
                    backgroundDid = TutorResources.drawable.tutor_selector_option_btn_false;
                }
            }
        }
        getThemePlugin().applyBackgroundDrawable(this, backgroundDid);
    }

    final void applyTextStyle() {
        if (optionType == OptionItem.OptionType.TRUE_OR_FALSE) {
            // True/false buttons carry no text and rely on their drawable; their text color is
            // left unchanged.
            setText("");
        } else {
            String text = AnswerStatusUtil.toPresentation(optionValue);
            setText(text);
            int textDid = 0;
            // Either exclusion takes precedence over a review flag, which takes precedence over
            // the default selector color.
            if (isExcluded() || isAutoExcluded()) {
                textDid = TutorResources.color.tutor_text_option_btn_excluded;
            } else if (wrong || half) {
                textDid = TutorResources.color.tutor_text_option_btn_user;
            } else {
                textDid = TutorResources.color.tutor_selector_text_option_button;
            }
            getThemePlugin().applyTextColor(this, textDid);
        }
    }

    public final boolean isExcluded() {
        // Being checked or disabled hides a stored exclusion without clearing the field, so it
        // shows again once the option is unchecked while enabled.
        return isEnabled() && !isChecked() && excluded;
    }

    public final boolean isAutoExcluded() {
        return isEnabled() && !isChecked() && !isExcluded() && autoExcluded;
    }

    public void setExcluded(boolean excluded) {
        // Unchecking first means the stored flag reduces to isEnabled() && excluded; the button
        // then restyles itself.
        setChecked(false);
        this.excluded = isEnabled() && !isChecked() && excluded;
        applyBackgroundStyle();
        applyTextStyle();
    }

    public void setAutoExcluded(boolean excluded) {
        setChecked(false);
        // Auto-exclusion is refused when the button is already excluded.
        this.autoExcluded = isEnabled() && !isChecked() && !isExcluded() && excluded;
        applyBackgroundStyle();
        applyTextStyle();
    }

    @Override
    public void applyTheme() {
        applyBackgroundStyle();
        applyTextStyle();
    }

    @Override
    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public boolean isThemeEnable() {
        return ThemeUtils.isThemeEnable(getContext());
    }
}
