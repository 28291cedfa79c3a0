/*
 * A single answer row: an OptionItemButton holding the letter and the checked, excluded and
 * auto-excluded state, beside a UniUbbView with the option text. bindInteractive and bindResult
 * load the state for answering or for showing results, and setEnabled attaches or removes the
 * click handlers. A click clears an exclusion or toggles the check, a long click sets or clears
 * the exclusion, and each path notifies the OnCheckStateChangeListener, which must be set before
 * the first click. Excluded options fade their text to half opacity.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ubb.ui.UbbTextSizeable;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.constant.QuestionDimens;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;
import com.bramenia.android.tutor.question.R;
import com.zensazo.android.common.app.util.LogUtil;

public class OptionItem extends FbLinearLayout implements ThemeAware, UbbTextSizeable {
    protected static final int verticalPadding = QuestionDimens.OPTION_PADDING;
    protected static final int horizontalPadding = QuestionDimens.OPTION_PADDING;
    private UniUbbView contentView;
    protected OptionItemButton button;
    protected OnCheckStateChangeListener checkListener;

    public enum OptionType {
        SINGLE,
        MULTI,
        TRUE_OR_FALSE
    }

    /**
     * onCheckedChanged is called before onChecked or onUnchecked; the two cleared callbacks cover
     * the manual and automatic exclusion kinds.
     */
    public interface OnCheckStateChangeListener {
        void onAutoExcludeCleared();

        void onChecked();

        void onCheckedChanged(boolean z);

        void onExcludeCleared();

        void onUnchecked();
    }

    public OptionItem(Context context) {
        super(context);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_question_option, this);
        this.button = (OptionItemButton) findViewById(R.id.tutor_option_button);
        this.contentView = (UniUbbView) findViewById(R.id.tutor_ubb_option);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // 0 is LinearLayout.HORIZONTAL, placing the button beside the text.
        setOrientation(0);
        // Must come after button is looked up, since the overridden setEnabled uses it; this call
        // also installs the click handlers.
        setEnabled(true);
    }

    /**
     * The button is enabled first because excluded is kept only for an enabled, unchecked button,
     * and autoExcluded only when excluded is not also set.
     */
    public final void bindInteractive(OptionType optionType, String option, int index, boolean checked, boolean excluded, boolean autoExcluded) {
        OptionItemButton button = this.button;
        button.setEnabled(true);
        button.setChecked(checked);
        button.optionType = optionType;
        button.index = index;
        button.excluded = button.isEnabled() && !button.isChecked() && excluded;
        button.autoExcluded = button.isEnabled() && !button.isChecked() && !excluded && autoExcluded;
        button.updateBackground();
        button.updateText();
        updateAlpha();
        this.contentView.setUbbAndRefresh(option);
    }

    /**
     * Disabling the button makes both exclusion getters read false; wrong is set for a correct
     * option left unchecked and half for a correct option that was checked, and these pick the
     * result drawables.
     */
    public final void bindResult(OptionType optionType, String option, int index, boolean correct, boolean checked) {
        OptionItemButton button = this.button;
        button.setEnabled(false);
        button.setChecked(checked);
        button.wrong = correct && !checked;
        button.half = correct && checked;
        button.optionType = optionType;
        button.index = index;
        button.excluded = false;
        button.updateBackground();
        button.updateText();
        this.contentView.setUbbAndRefresh(option);
    }

    /**
     * Enabling installs fresh click and long-click handlers; disabling removes both, so result
     * rows ignore taps.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.button.setEnabled(enabled);
        if (enabled) {
            OnClickListener listener = new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Priority order: a manual exclusion is cleared first, then an automatic one,
                    // and only an unmarked option toggles its check.
                    if (OptionItem.this.button.isExcluded()) {
                        LogUtil.debug("5in7");
                        OptionItem.this.setExcluded(false);
                        OptionItem.this.checkListener.onExcludeCleared();
                    } else if (OptionItem.this.button.isAutoExcluded()) {
                        LogUtil.debug("5in7");
                        OptionItem.this.setAutoExcluded(false);
                        OptionItem.this.checkListener.onAutoExcludeCleared();
                    } else {
                        LogUtil.debug("5in7");
                        OptionItem.this.button.toggle();
                        OptionItem.this.checkListener.onCheckedChanged(OptionItem.this.button.isChecked());
                        if (OptionItem.this.button.isChecked()) {
                            OptionItem.this.checkListener.onChecked();
                        } else {
                            OptionItem.this.checkListener.onUnchecked();
                        }
                    }
                }
            };
            setOnClickListener(listener);
            // A long click toggles the exclusion mark instead of the selection.
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // A cleared manual exclusion falls through to onExcludeCleared below; a
                    // cleared auto exclusion returns early after its own callback.
                    if (OptionItem.this.button.isExcluded()) {
                        LogUtil.debug("5in7");
                        OptionItem.this.setExcluded(false);
                    } else if (OptionItem.this.button.isAutoExcluded()) {
                        LogUtil.debug("5in7");
                        OptionItem.this.setAutoExcluded(false);
                        OptionItem.this.checkListener.onAutoExcludeCleared();
                        return true;
                    } else {
                        LogUtil.debug("5in7");
                        boolean checked = OptionItem.this.button.isChecked();
                        // setExcluded unchecks the button, so an option that was checked is
                        // reported as unchecked before the exclusion callback.
                        OptionItem.this.setExcluded(true);
                        if (checked) {
                            OptionItem.this.checkListener.onCheckedChanged(false);
                            OptionItem.this.checkListener.onUnchecked();
                        }
                    }
                    // Fires whether the long click set or cleared the manual exclusion.
                    OptionItem.this.checkListener.onExcludeCleared();
                    return true;
                }
            });
            return;
        }
        setOnClickListener(null);
        setOnLongClickListener(null);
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

    /**
     * Half opacity for either exclusion kind, full opacity otherwise.
     */
    private void updateAlpha() {
        if (this.button.isExcluded() || this.button.isAutoExcluded()) {
            this.contentView.setAlpha(0.5f);
        } else {
            this.contentView.setAlpha(1.0f);
        }
    }

    /**
     * The fade is refreshed because the button may keep or drop the flag depending on its state.
     */
    public void setExcluded(boolean excluded) {
        this.button.setExcluded(excluded);
        updateAlpha();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        this.button.setAutoExcluded(autoExcluded);
        updateAlpha();
    }

    public UniUbbView getContentView() {
        return this.contentView;
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().setBackground(this, R.drawable.tutor_legacy_selector_option_item_bg);
    }

    @Override
    public final void setTextSize(int textSize) {
        this.contentView.setTextSize(textSize);
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.checkListener = listener;
    }
}
