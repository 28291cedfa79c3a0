/*
 * Row for one answer option: a round button showing the option's letter or true/false mark, beside
 * UBB content. setOptionState fills an answerable row and setDisabledOptionState a reviewed one;
 * both set the button's flags before asking it to restyle. Exclusion state lives in the button,
 * and the row dims its content when the button reports either exclusion. Click and long-click
 * handlers exist only while the row is enabled, and check changes go to a listener supplied by the
 * panel.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.ViewUtils;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.constant.LayoutConstants;
import com.vallenix.tutor.ui.UniUbbView;

public class OptionItem extends FbLinearLayout implements IThemable, ITextResizable {
    protected OptionItemButton button;
    private UniUbbView contentView;
    protected OnCheckStateChangeListener checkStateListener;

    public enum OptionType {
        SINGLE, MULTI, TRUE_OR_FALSE
    }

    protected static final int verticalPadding = LayoutConstants.OPTION_PADDING;
    protected static final int horizontalPadding = LayoutConstants.OPTION_PADDING;

    public OptionItem(Context context) {
        super(context);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.init(context, layoutInflater, attrs);
        layoutInflater.inflate(TutorResources.layout.tutor_view_question_option, this);
        button = (OptionItemButton) findViewById(TutorResources.id.tutor_option_button);
        contentView = (UniUbbView) findViewById(TutorResources.id.tutor_ubb_option);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setOrientation(LinearLayout.HORIZONTAL);
        // Runs after button is assigned, because setEnabled dereferences it; this also attaches
        // the click handlers.
        setEnabled(true);
    }

    public final void setOptionState(OptionType type, int entranceId, String optionUbb, int option, boolean checked,
            boolean excluded, boolean autoExcluded) {
        OptionItemButton s = button;
        s.setEnabled(true);
        s.setChecked(checked);
        s.optionType = type;
        s.optionValue = option;
        // The button was just enabled, so an exclusion sticks only to an unchecked option, and
        // auto-exclusion only when not already excluded; checked=true clears both.
        s.excluded = s.isEnabled() && !s.isChecked() && excluded;
        s.autoExcluded = s.isEnabled() && !s.isChecked() && !excluded && autoExcluded;
        s.applyBackgroundStyle();
        s.applyTextStyle();
        updateAlpha();
        contentView.loadUbb(entranceId, optionUbb);
    }

    public final void setDisabledOptionState(OptionType type, int entranceId, String optionUbb, int option,
            boolean answered, boolean checked) {
        OptionItemButton s = button;
        s.setEnabled(false);
        s.setChecked(checked);
        // In review, an unchecked option of an answered question is marked wrong and a checked one
        // half; an unanswered question marks neither.
        s.wrong = answered && !checked;
        s.half = answered && checked;
        s.optionType = type;
        s.optionValue = option;
        // With the button disabled, its getters report false for both exclusions regardless of the
        // stored flags.
        s.excluded = false;
        s.applyBackgroundStyle();
        s.applyTextStyle();
        contentView.loadUbb(entranceId, optionUbb);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
        // Fresh listeners are attached on each enable and removed on disable, so a disabled row
        // ignores taps and long presses.
        if (enabled) {
            setOnClickListener(new ItemClickListener(this));
            setOnLongClickListener(new ItemLongClickListener(this));
        } else {
            setOnClickListener(null);
            setOnLongClickListener(null);
        }
    }

    public final void setChecked(boolean checked) {
        this.button.setChecked(checked);
    }

    public final boolean isChecked() {
        return this.button.isChecked();
    }

    public final boolean isExcluded() {
        return this.button.isExcluded();
    }

    public final boolean isAutoExcluded() {
        return this.button.isAutoExcluded();
    }

    private void updateAlpha() {
        // The content is dimmed whenever the button reports either exclusion; the button's getters
        // re-check its enabled and checked state each time.
        if (button.isExcluded() || button.isAutoExcluded()) {
            ViewUtils.setAlphaDisabled(this.contentView);
        } else {
            ViewUtils.setAlphaEnabled(this.contentView);
        }
    }

    public void setExcluded(boolean excluded) {
        this.button.setExcluded(excluded);
        updateAlpha();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        this.button.setAutoExcluded(autoExcluded);
        updateAlpha();
    }

    public UniUbbView getContentView() {
        return contentView;
    }

    @Override
    public void applyTheme() {
        getThemePlugin().applyBackgroundDrawable(this, TutorResources.drawable.tutor_selector_option_item_bg);
    }

    @Override
    public void adjustFontSize(int increase) {
        contentView.adjustFontSize(increase);
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener checkStateListener) {
        this.checkStateListener = checkStateListener;
    }

    /**
     * Callbacks a panel supplies to learn about selection, check changes, exclusions and long
     * presses on this row.
     */
    public static interface OnCheckStateChangeListener {
        void onSelect();

        void onCheckChanged(boolean isChecked);

        void onExclude();

        void onAutoExclude();

        void onLongClick();
    }
}
