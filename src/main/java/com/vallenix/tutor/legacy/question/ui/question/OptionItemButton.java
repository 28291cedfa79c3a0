/*
 * Letter button for an option, drawing its background and text colour from optionType, index and
 * the excluded, autoExcluded, wrong and half flags set by OptionItem. The exclusion getters report
 * true only while the button is enabled and unchecked, and setting either exclusion first unchecks
 * the button. updateBackground and updateText must be rerun after the fields change, as the
 * setters and applyTheme do.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.theme.ThemeUtil;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.bramenia.android.tutor.question.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public class OptionItemButton extends CheckedTextView implements ThemeAware {
    private static final int bottomPadding = DimensionUtils.dp2px(2.0f);
    OptionItem.OptionType optionType;
    int index;
    boolean excluded;
    boolean autoExcluded;
    boolean wrong = false;
    boolean half = false;

    public OptionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionItemButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OptionItemButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 17 is Gravity.CENTER, centring the letter.
        setGravity(17);
        setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * Single-choice buttons share one faded drawable for both exclusion kinds, while multi-choice
     * and true/false ones check only the manual exclusion; true/false uses index 0 for the true
     * drawables and any other index for the false ones.
     */
    final void updateBackground() {
        int backgroundRes = 0;
        if (this.optionType == OptionItem.OptionType.SINGLE) {
            backgroundRes = (isExcluded() || isAutoExcluded()) ? R.drawable.tutor_legacy_option_btn_single_excluded : this.wrong ? R.drawable.tutor_legacy_option_btn_wrong : R.drawable.tutor_legacy_selector_option_btn_single;
        } else if (this.optionType == OptionItem.OptionType.MULTI) {
            backgroundRes = isExcluded() ? R.drawable.tutor_legacy_option_btn_multi_excluded : this.wrong ? R.drawable.tutor_legacy_option_btn_multi_wrong : this.half ? R.drawable.tutor_legacy_option_btn_multi_half : R.drawable.tutor_legacy_selector_option_btn_multi;
        } else if (this.optionType == OptionItem.OptionType.TRUE_OR_FALSE) {
            if (this.index == 0) {
                backgroundRes = isExcluded() ? R.drawable.tutor_legacy_option_btn_true_excluded : this.wrong ? R.drawable.tutor_legacy_option_btn_true_wrong : R.drawable.tutor_legacy_selector_option_btn_true;
            } else {
                backgroundRes = isExcluded() ? R.drawable.tutor_legacy_option_btn_false_excluded : this.wrong ? R.drawable.tutor_legacy_option_btn_false_wrong : R.drawable.tutor_legacy_selector_option_btn_false;
            }
        }
        getThemePlugin().setBackground((View) this, backgroundRes);
    }

    final void updateText() {
        // True/false buttons show no letter; others show AnswerTypes' label for index, coloured as
        // excluded for either exclusion kind and with the user colour when wrong or half.
        if (this.optionType == OptionItem.OptionType.TRUE_OR_FALSE) {
            setText("");
        } else {
            setText(AnswerTypes.getOptionLabel(this.index));
            getThemePlugin().setTextColor(this, (isExcluded() || isAutoExcluded()) ? R.color.tutor_legacy_text_option_btn_excluded : (this.wrong || this.half) ? R.color.tutor_legacy_text_option_btn_user : R.color.tutor_legacy_selector_text_option_button);
        }
    }

    public final boolean isExcluded() {
        return this.isEnabled() && !this.isChecked() && this.excluded;
    }

    public final boolean isAutoExcluded() {
        // Manual exclusion wins: an option with both flags counts only as excluded.
        return this.isEnabled() && !this.isChecked() && !isExcluded() && this.autoExcluded;
    }

    /**
     * Unchecks first, so passing true on an enabled button leaves it excluded and unchecked; on a
     * disabled button the flag is cleared.
     */
    public void setExcluded(boolean excluded) {
        this.setChecked(false);
        this.excluded = false;
        if (this.isEnabled() && !this.isChecked() && excluded) {
            this.excluded = true;
        }
        updateBackground();
        updateText();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        this.setChecked(false);
        this.autoExcluded = false;
        // Stays false while the manual exclusion is active.
        if (this.isEnabled() && !this.isChecked() && !isExcluded() && autoExcluded) {
            this.autoExcluded = true;
        }
        updateBackground();
        updateText();
    }

    @Override
    public final void applyTheme() {
        updateBackground();
        updateText();
    }

    @Override
    public final boolean isNightTheme() {
        return ThemeUtil.isNightMode(getContext());
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
