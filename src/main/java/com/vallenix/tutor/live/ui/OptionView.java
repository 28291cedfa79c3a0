/*
 * Draws a circular option button whose fill, border, text colour, selected flag and enabled flag
 * all come from one OptionState. setState records the state and redraws. The constructor draws
 * NORMAL, so every view starts in a defined look. Each state carries its own five values, so
 * adding a state means choosing all of them together.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bramenia.android.common.util.DensityUtils;

/**
 * The round letter button of one quiz option (A, B, C ...). Its look follows its
 * {@link OptionState}: the fill and border colours, the text colour, whether it shows as selected
 * and whether it still takes clicks.
 */
public class OptionView extends TextView {

    /**
     * Colours are packed ARGB ints, parsed once when the class loads and shared by the enum
     * constants.
     */
    private static final int GREY = Color.parseColor("#CCCCCC");
    private static final int DARK_TEXT = Color.parseColor("#333333");
    private static final int ORANGE = Color.parseColor("#FF7400");
    private static final int GREEN = Color.parseColor("#3DC16A");
    private static final int RED = Color.parseColor("#FF5A5A");

    /**
     * Only NORMAL and a multi-choice selection (which can be toggled off) take clicks.
     */
    public enum OptionState {
        // 未作答
        NORMAL(Color.WHITE, GREY, DARK_TEXT, false, true),
        // 已选中（提交前）
        ANSWERED(ORANGE, ORANGE, Color.WHITE, true, false),
        // 单选已提交
        ANSWERED_SINGLE_CHOICE(ORANGE, ORANGE, Color.WHITE, true, false),
        // 多选已选中
        ANSWERED_MULTI_CHOICE(ORANGE, ORANGE, Color.WHITE, true, true),
        // 正确答案
        CORRECT(Color.WHITE, GREEN, GREEN, false, false),
        // 作答且正确
        ANSWERED_CORRECT(GREEN, GREEN, Color.WHITE, true, false),
        // 作答且错误
        WRONG(RED, RED, Color.WHITE, true, false),
        // 已失效（作答结束）
        INVALID(Color.WHITE, GREY, GREY, false, false);

        /**
         * Each constant passes its values in this order: fill, border, text, selected, enabled.
         * ANSWERED and ANSWERED_SINGLE_CHOICE carry the same values, so they look and behave
         * alike.
         */
        private final int fillColor;
        private final int borderColor;
        private final int textColor;
        private final boolean selected;
        private final boolean enabled;

        OptionState(int fillColor, int borderColor, int textColor, boolean selected, boolean enabled) {
            this.fillColor = fillColor;
            this.borderColor = borderColor;
            this.textColor = textColor;
            this.selected = selected;
            this.enabled = enabled;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Starts as NORMAL, so getCurrentOptionState is never null, even before setState is called.
     */
    private OptionState currentOptionState = OptionState.NORMAL;

    public OptionView(Context context) {
        this(context, null);
    }

    public OptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // A fresh view is therefore a white circle with a grey border and dark text, and it takes
        // clicks.
        applyState(currentOptionState);
    }

    public void setState(OptionState state) {
        // A null state falls back to NORMAL instead of throwing.
        if (state == null) {
            state = OptionState.NORMAL;
        }
        currentOptionState = state;
        applyState(state);
    }

    public OptionState getCurrentOptionState() {
        return currentOptionState;
    }

    private void applyState(OptionState state) {
        // A new drawable is made on each call, so no state changes a background that another state
        // already set.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(state.getFillColor());
        // The border is 1dp, converted to pixels for the screen density.
        background.setStroke(DensityUtils.dpToPx(1.0f), state.getBorderColor());
        setBackground(background);
        setTextColor(state.getTextColor());
        setSelected(state.isSelected());
        // With setEnabled(false), the view stops taking clicks. For example, WRONG shows red and
        // selected but cannot be tapped again.
        setEnabled(state.isEnabled());
    }
}
