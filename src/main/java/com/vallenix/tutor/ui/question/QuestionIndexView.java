/*
 * Horizontal row that shows the current question number next to the total count, inflated from its
 * own layout. applyTheme gives the number the highlight text color and the count the regular
 * question text color.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;

/**
 * 题号视图。
 * 
 */
public class QuestionIndexView extends FbLinearLayout implements IThemable {

    public QuestionIndexView(Context context) {
        super(context);
    }

    public QuestionIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        inflater.inflate(TutorResources.layout.tutor_view_question_index, this);
    }

    /**
     * Looks up the number's TextView in the inflated layout on every call.
     */
    final TextView getIndexTextView() {
        return (TextView) findViewById(TutorResources.id.tutor_text_question_index);
    }

    /**
     * Looks up the TextView that shows the total count.
     */
    final TextView getCountTextView() {
        return (TextView) findViewById(TutorResources.id.tutor_text_question_count);
    }

    /**
     * Called on theme change; init must have run so both TextViews exist.
     */
    @Override
    public void applyTheme() {
        getThemePlugin().applyTextColor(getIndexTextView(), TutorResources.color.tutor_text_question_highlight);
        getThemePlugin().applyTextColor(getCountTextView(), R.color.tutor_text_question);
    }
}
