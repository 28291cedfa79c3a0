/*
 * Label button for one option, built on the checked state of CheckedTextView. Package-level fields
 * set by OptionItem.bind choose its drawable and text color. updateBackground and updateText must
 * run after those fields change; the exclude setters and theme changes call both themselves. A
 * button counts as excluded only while it is enabled and unchecked.
 */
package com.bramenia.android.common.assignment.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.util.OptionUtils;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.theme.UiThemePlugin;

public class OptionItemButton extends CheckedTextView implements ThemeAware {
    /**
     * Bottom padding under the label text; OptionItem.getItemHeight adds it twice.
     */
    public static final int bottomPadding = DisplayUtils.dp2px(2.0F);
    boolean wrong = false;
    boolean right = false;
    OptionItem.OptionType optionType;
    int optionIndex;
    boolean excluded;
    boolean autoExcluded;

    public OptionItemButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OptionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptionItemButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, bottomPadding);
    }

    final void updateBackground() {
        int drawableId = 0;
        // The wrong drawable takes priority over the normal selector. If optionType is unset,
        // neither branch runs and drawable id 0 goes to the theme plugin.
        if (optionType == OptionItem.OptionType.SINGLE) {
            if (this.wrong) {
                drawableId = AssignmentResources.drawable.tutor_assignment_option_btn_wrong;
            } else {
                drawableId = AssignmentResources.drawable.tutor_assignment_selector_option_btn_single;
            }
        } else if (optionType == OptionItem.OptionType.MULTI) {
            if (this.wrong) {
                drawableId = AssignmentResources.drawable.tutor_assignment_option_btn_wrong;
            } else {
                drawableId = AssignmentResources.drawable.tutor_assignment_selector_option_btn_single;
            }
        }
        getThemePlugin().setBackground(this, drawableId);
    }

    final void updateText() {
        setText(OptionUtils.getOptionLabel(optionIndex));
        int textColor;
        // Text color priority: an excluded or auto-excluded button uses the dim content color, a
        // wrong or right mark uses white, and anything else uses the option-button color selector.
        if (isExcluded() || isAutoExcluded()) {
            textColor = AssignmentResources.color.tutor_storm_dust;
        } else if (this.wrong || this.right) {
            textColor = AssignmentResources.color.tutor_white;
        } else {
            textColor = AssignmentResources.color.tutor_assignment_selector_text_option_button;
        }
        getThemePlugin().setTextColor(this, textColor);
    }

    public final boolean isExcluded() {
        // The stored flag counts only while the button is enabled and unchecked, so checking the
        // button hides its exclusion without clearing the flag.
        return (isEnabled()) && (!isChecked()) && (excluded);
    }

    public final boolean isAutoExcluded() {
        // Requiring !isExcluded makes the two states exclusive: when both flags are set, only
        // isExcluded reports true.
        return (isEnabled()) && (!isChecked()) && (!isExcluded()) && (this.autoExcluded);
    }

    public void setExcluded(boolean excluded) {
        // Unchecking first means the stored flag depends only on the enabled state and the
        // argument; a disabled button always stores false.
        setChecked(false);
        this.excluded = ((isEnabled()) && (!isChecked()) && (excluded));
        updateBackground();
        updateText();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        setChecked(false);
        // Same rule as setExcluded, and an active manual exclusion also prevents the auto flag
        // from being set.
        this.autoExcluded = ((isEnabled()) && (!isChecked()) && (!isExcluded()) && (autoExcluded));
        updateBackground();
        updateText();
    }

    @Override
    public final void onThemeChanged() {
        updateBackground();
        updateText();
    }

    @Override
    public final boolean isNightMode() {
        return ThemeUtils.isNightMode(getContext());
    }

    @Override
    public UiThemePlugin getThemePlugin() {
        return UiThemePlugin.getInstance();
    }
}
