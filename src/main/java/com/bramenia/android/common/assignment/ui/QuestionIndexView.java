/*
 * Horizontal row inflated from a layout holding two text views, a question index and a question
 * count. The getters look them up by id on every call instead of caching them. applyTheme gives
 * the index and count different text colours and sets only these two, without calling the
 * superclass applyTheme.
 */
package com.bramenia.android.common.assignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.zensazo.android.common.layout.YtkLinearLayout;

public class QuestionIndexView extends YtkLinearLayout {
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
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflater.inflate(AssignmentResources.layout.tutor_assignment_view_index, this);
    }

    /**
     * Uses findViewById each time, so before initView has inflated the layout it returns null; the
     * cast passes null through.
     */
    final TextView getIndexView() {
        return (TextView) findViewById(AssignmentResources.id.text_question_index);
    }

    final TextView getCountView() {
        return (TextView) findViewById(AssignmentResources.id.text_question_count);
    }

    @Override
    public final void applyTheme() {
        // Both getters must find their views here, or the theme plugin receives null.
        getThemePlugin().applyTextColor(getIndexView(), AssignmentResources.color.tutor_mine_shaft);
        getThemePlugin().applyTextColor(getCountView(), AssignmentResources.color.tutor_star_dust);
    }
}
