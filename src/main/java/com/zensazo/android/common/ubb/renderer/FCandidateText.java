/*
 * Shows a candidate answer as a tappable text chip; clicks on its text view go to
 * CandidateClickListener. It stores question, blank and sub indexes for other code to read. It has
 * no index label and ignores show-index and disable requests. refreshTheme colors the text from
 * the answered and state fields, and picks the input or solution background from the editing flag.
 */
package com.zensazo.android.common.ubb.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zensazo.android.common.injector.ViewId;
import com.zensazo.android.common.injector.ViewInjector;
import com.zensazo.android.common.layout.YtkLinearLayout;
import com.zensazo.android.common.ubb.R;
import com.zensazo.android.common.util.StringUtils;

public class FCandidateText extends YtkLinearLayout implements BlankItem {

    private FRect bound;

    private boolean answered;
    int questionIndex;
    int blankIndex;

    private int state = 3;
    private boolean editing;

    int subIndex;

    @ViewId(resName = "text")
    private TextView textView;

    public FCandidateText(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.ytkubb_view_candidate, this);
        // Injection has to come before the next line, which dereferences textView.
        ViewInjector.inject(this, this);
        textView.setOnClickListener(new CandidateClickListener(this));
    }

    @Override
    public final void setTextSize(float textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public FRect getBound() {
        return bound;
    }

    @Override
    public void setBound(FRect bound) {
        // Only stores the bound: unlike the other blank views, there is no broadcast and no
        // visibility change.
        this.bound = bound;
    }

    public String getTextValue() {
        String value = textView.getText().toString();
        // An empty text view reads back as "?", so callers never receive an empty string.
        return StringUtils.isEmpty(value) ? "?" : value;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setBlankIndex(int blankIndex) {
        this.blankIndex = blankIndex;
    }

    public int getBlankIndex() {
        return blankIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public void setShowIndex(boolean showIndex) {
    }

    @Override
    public final boolean isShowIndex() {
        return false;
    }

    public void setDisable(boolean disable) {
    }

    @Override
    public final void refreshTheme() {
        // The base theme runs first, so the text color and background set below take precedence.
        super.refreshTheme();
        int textColorResid = getTextColorResId();
        getThemePlugin().applyTextColor(textView, textColorResid);
        if (editing) {
            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_input);
        } else {
            getThemePlugin().applyBackground(this, R.drawable.ytkubb_shape_solution);
        }
    }

    /**
     * An unanswered candidate always gets ytkubb_text_000, whatever the state. An answered one
     * gets ytkubb_text_wrong for state 2 and ytkubb_text_002 for every other state, including the
     * initial 3.
     */
    private int getTextColorResId() {
        int textColorResid;
        if (!answered) {
            textColorResid = R.color.ytkubb_text_000;
        } else {
            if (state == 2) {
                textColorResid = R.color.ytkubb_text_wrong;
            } else {
                textColorResid = R.color.ytkubb_text_002;
            }
        }
        return textColorResid;
    }
}
