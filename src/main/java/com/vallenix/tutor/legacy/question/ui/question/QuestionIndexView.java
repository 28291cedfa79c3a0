/*
 * Horizontal title-bar piece that inflates a layout holding a question index text and a question
 * count text, gives package classes access to both, and colors them from the theme when applyTheme
 * runs.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.bramenia.android.tutor.legacy.R;

public class QuestionIndexView extends FbLinearLayout implements ThemeAware {
    public QuestionIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public QuestionIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public QuestionIndexView(Context context) {
        super(context);
    }


    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as the parent attaches the children directly, so the getters below
        // find them by id.
        inflater.inflate(R.layout.tutor_legacy_view_question_index, this);
    }


    /**
     * Looks the view up on every call instead of caching it.
     */
    final TextView getIndexView() {
        return (TextView) findViewById(R.id.tutor_text_question_index);
    }


    final TextView getCountView() {
        return (TextView) findViewById(R.id.tutor_text_question_count);
    }


    @Override
    public final void applyTheme() {
        // The index uses the highlight color and the count uses the plain question color.
        getThemePlugin().setTextColor(getIndexView(), R.color.tutor_legacy_text_question_highlight);
        getThemePlugin().setTextColor(getCountView(), R.color.tutor_legacy_text_question);
    }
}
