/*
 * One option row: an OptionItemButton that shows the option label and a UBB content view that
 * fills the rest of the row. The button holds all check, exclude and auto-exclude state. The row's
 * methods hand those calls to the button and then dim or restore the content according to what the
 * button reports. bind sets the right and wrong marks and redraws the button, and setEnabled turns
 * the row's click and long-click listeners on or off. getItemHeight estimates a row's height from
 * the configured text size.
 */
package com.bramenia.android.common.assignment.ui.option;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.ui.AssignmentUbbView;
import com.bramenia.android.common.util.DimenUtils;
import com.zensazo.android.common.app.AppHelper;
import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.config.UbbConfig;
import com.zensazo.android.common.ubb.view.UbbView;
import com.zensazo.android.common.ui.constant.UiDimens;
import com.zensazo.android.common.ui.util.ViewAlphaUtils;

public class OptionItem extends YtkLinearLayout implements UbbViewListener {

    /**
     * Padding above and below the row; getItemHeight counts it twice.
     */
    protected static final int itemPadding = DimenUtils.dp2px(12.0F);
    protected static final int horizontalPadding = UiDimens.horizontalPadding;
    protected OptionItem.OnCheckStateChangeListener checkListener;
    protected OptionItemButton button;
    protected UbbView contentView;

    public OptionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionItem(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater,
                                 AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(horizontalPadding, itemPadding,
                horizontalPadding, itemPadding);

        // The button is created before setEnabled(true) runs at the end of init, since setEnabled
        // passes the state on to the button.
        button = new OptionItemButton(context);
        LinearLayout.LayoutParams layoutParamsButton =
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParamsButton.gravity = Gravity.CENTER_VERTICAL;
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        addView(button, layoutParamsButton);

        contentView = new AssignmentUbbView(context);
        LinearLayout.LayoutParams layoutParamsContent =
                new LinearLayout.LayoutParams(
                        0, LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 makes the content take all the horizontal space left after the
        // button and the 13dp margin.
        layoutParamsContent.weight = 1.0F;
        layoutParamsContent.leftMargin = DisplayUtils.dp2px(13.0F);
        layoutParamsContent.gravity = Gravity.CENTER_VERTICAL;
        contentView.setTextColorId(AssignmentResources.color.tutor_storm_dust);
        addView(contentView, layoutParamsContent);

        setEnabled(true);
    }

    public final void bind(OptionItem.OptionType optionType,
                           String content, int index, boolean excluded, boolean checked) {
        // Disables only the button; the row's own enabled state and listeners are left as they
        // were.
        button.setEnabled(false);
        button.setChecked(checked);
        // The two marks follow from the flags: excluded and unchecked gives wrong, excluded and
        // checked gives right, and not excluded gives neither.
        button.wrong = excluded && !checked;
        button.right = excluded && checked;
        button.optionType = optionType;
        button.optionIndex = index;
        // Clears the button's own exclusion flag, so a freshly bound row starts with no manual
        // exclusion.
        button.excluded = false;
        button.updateBackground();
        button.updateText();

        contentView.render(content);
    }

    /**
     * Enabling installs new click and long-click listeners on every call and disabling removes
     * both; the button gets the same enabled state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
        if (enabled) {
            setOnClickListener(new OptionItemClickListener(this));
            setOnLongClickListener(new OptionItemLongClickListener(this));
        } else {
            setOnClickListener(null);
            setOnLongClickListener(null);
        }
    }

    public final void setChecked(boolean checked) {
        button.setChecked(checked);
    }

    public final boolean isChecked() {
        return button.isChecked();
    }

    public final boolean isExcluded() {
        return button.isExcluded();
    }

    public final boolean isAutoExcluded() {
        return button.isAutoExcluded();
    }

    private void updateAlpha() {
        // Content is dimmed for either kind of exclusion and restored otherwise. The button
        // decides, and its checks only report an exclusion while it is enabled and unchecked.
        if (button.isExcluded() || button.isAutoExcluded()) {
            ViewAlphaUtils.setAlphaDisabled(contentView);
        } else {
            ViewAlphaUtils.setAlphaEnabled(contentView);
        }
    }

    public void setExcluded(boolean excluded) {
        button.setExcluded(excluded);
        updateAlpha();
    }

    public void setAutoExcluded(boolean autoExcluded) {
        button.setAutoExcluded(autoExcluded);
        updateAlpha();
    }

    public UbbView getContentView() {
        return contentView;
    }

    @Override
    public final void onThemeChanged() {
        getThemePlugin().setBackground(this, AssignmentResources.drawable.tutor_assignment_selector_option_item_bg);
    }

    @Override
    public final void onTextSizeChanged(int sizeLevel) {
        contentView.onTextSizeChanged(sizeLevel);
    }

    public static int getItemHeight() {
        // The height is the taller of twice the text size in pixels and the wrong-mark drawable,
        // plus the row padding and the button bottom padding on both sides. Example: a text size
        // of 30 px gives a button height of 60, which beats a 54 px drawable; with itemPadding 24
        // and bottomPadding 4 the result is 60 + 48 + 8 = 116.
        int buttonHeight = (int) (DisplayUtils.sp2px((float) UbbConfig.getInstance().textSize) * 2.0F);
        int ivWrongHeight = AppHelper.getResources().getDrawable(AssignmentResources.drawable.tutor_assignment_option_btn_wrong)
                .getIntrinsicHeight();
        if (buttonHeight > ivWrongHeight) {
            return buttonHeight + itemPadding * 2 + OptionItemButton.bottomPadding * 2;
        } else {
            return ivWrongHeight + itemPadding * 2 + OptionItemButton.bottomPadding * 2;
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnCheckStateChangeListener(OptionItem.OnCheckStateChangeListener listener) {
        checkListener = listener;
    }

    /**
     * Callbacks for check, exclude, auto-exclude and press events; the row keeps the registered
     * listener in checkListener.
     */
    public interface OnCheckStateChangeListener {
        void onCheckStateChanged(boolean checked);
        void onExcludeChanged();
        void onAutoExcludeChanged();
        void onCheckPressed();
    }

    public enum OptionType {
        SINGLE, MULTI
    }
}
