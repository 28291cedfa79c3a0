/*
 * Solution section whose content is a single string shown in the TextView inflated from its
 * layout; text size changes are applied to that view through DimensionUtils.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ubb.textsize.UbbTextSizeable;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public class SolutionSectionTextView extends SolutionSectionView implements UbbTextSizeable {

    @Override
    protected final void bindContent(View contentView, Object contentData) {
        TextView textView = (TextView) contentView;
        // The section data must be a String; any other type fails this cast.
        String content = (String) contentData;
        textView.setText(content);
    }


    public SolutionSectionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public SolutionSectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SolutionSectionTextView(Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_legacy_view_solution_section_text;
    }

    @Override
    public final void setTextSize(int level) {
        // contentView is inherited and must be a TextView, which the layout returned by
        // getContentLayoutId supplies.
        DimensionUtils.setTextSize((TextView) contentView, level);
    }
}
