/*
 * Draws a single-line cloze blank as one TextView. Its text is the 1-based question number
 * followed, when an answer exists, by a space and the answer; the number gets its own color
 * through a span. Clicks go to ClozeClickListener. setBound reveals the view and broadcasts
 * "blank.bound.available" on the first non-null bound. refreshTheme picks colors and background
 * from disabled, answered, state, the answer value and the focused flag; every branch rebuilds the
 * styled text.
 */
package com.zensazo.android.common.ubb.renderer;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zensazo.android.common.app.util.DisplayUtils;
import com.zensazo.android.common.theme.ThemeChangedObserver;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ubb.R;
import com.zensazo.android.common.ubb.UbbRegistry;
import com.zensazo.android.common.util.StringUtils;

public class FClozeText extends TextView
        implements ThemeChangedObserver, BlankItem {
    /**
     * 4dp converted to pixels once, applied to both left and right.
     */
    public static final int padding = DisplayUtils.dpToPx(4f);

    /**
     * Checked before the blank and focus cases, so an answered blank keeps the solution look even
     * while focused.
     */
    boolean answered;
    /**
     * Null or blank means no answer, in which case only the number is shown.
     */
    private String textValue;

    private FRect bound;

    private int state = 3;
    /**
     * Read only by applyFocusTheme to choose between the focused and normal input looks.
     */
    boolean focused = false;
    private boolean disabled = false;

    int questionIndex;

    public FClozeText(Context context) {
        super(context);

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);

        setOnClickListener(new ClozeClickListener(this));
    }

    @Override
    public final void setTextSize(float textSize) {
        // The size is taken as pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * The view-wide color applies to the answer text, and setStyledText then tints the number span
     * with the same resource. The two looks differ only in color and background resources.
     */
    final void applyFocusTheme() {
        if (focused) {
            getThemePlugin().applyTextColor(this, R.color.ytkubb_text_input_focused);
            setStyledText(R.color.ytkubb_text_input_focused);
            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_input_focused);
        } else {
            getThemePlugin().applyTextColor(this, R.color.ytkubb_text_input);
            setStyledText(R.color.ytkubb_text_input);
            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_input);
        }
    }

    public FRect getBound() {
        return bound;
    }

    @Override
    public void setBound(FRect bound) {
        // The broadcast happens only when the bound goes from null to non-null; passing null
        // clears it without hiding the view.
        if (this.bound == null && bound != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", questionIndex);
            UbbRegistry.getInstance().broadcast("blank.bound.available", bundle);
        }
        this.bound = bound;
        if (this.bound != null) {
            setVisibility(VISIBLE);
        }
    }

    public String getTextValue() {
        return textValue;
    }

    private void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    /**
     * Example: questionIndex 2 with textValue "cat" gives "3 cat", and the span covers [0,1), the
     * "3". With a blank value the text is just "3". Because the span is inclusive at its start,
     * text later inserted at position 0 takes the same color.
     */
    private void setStyledText(int colorAttrId) {
        String indexText = String.valueOf(questionIndex + 1);
        String allText;
        if (StringUtils.isBlank(textValue)) {
            allText = indexText;
        } else {
            allText = indexText + " " + textValue;
        }
        Context context = getContext();
        int indexEnd = indexText.length();
        // In night mode the resource is first mapped to its night variant, then resolved to a
        // color.
        int darkModel = ThemeUtils.isNightMode(context) ? ThemeUtils.getNightResId(context, colorAttrId) : colorAttrId;
        int color = context.getResources().getColor(darkModel);
        SpannableString ss = new SpannableString(allText);
        ss.setSpan(new ForegroundColorSpan(color), 0, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(ss);

    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setShowIndex(boolean showIndex) {
    }

    @Override
    public final boolean isShowIndex() {
        return true;
    }

    public void setDisable(boolean disable) {
        disabled = disable;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setBlankIndex(int blankIndex) {
    }

    public int getBlankIndex() {
        return 0;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void refreshTheme() {
        // Disabling the view also stops the click listener from receiving taps.
        setEnabled(!disabled);
        if (disabled) {
            getThemePlugin().applyTextColor(this, R.color.ytkubb_text_disable);
            // The answer takes the disabled color while the number keeps the input color.
            setStyledText(R.color.ytkubb_text_input);

            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        } else if (answered) {
            // State 1 gives the correct color, 2 the wrong color, and anything else, including the
            // initial 3, gives ytkubb_text_000; the number always uses the input color.
            int state = this.state;
            int textColorResid = 0;

            if (state == 1) {
                textColorResid = R.color.ytkubb_text_correct;
            } else if (state == 2) {
                textColorResid = R.color.ytkubb_text_wrong;
            } else {
                textColorResid = R.color.ytkubb_text_000;
            }
            getThemePlugin().applyTextColor(this, textColorResid);
            setStyledText(R.color.ytkubb_text_input);

            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        } else if (StringUtils.isBlank(textValue)) {
            getThemePlugin().applyTextColor(this, R.color.ytkubb_text_blank);
            setStyledText(R.color.ytkubb_text_blank);

            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_blank);
        } else {
            applyFocusTheme();
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
