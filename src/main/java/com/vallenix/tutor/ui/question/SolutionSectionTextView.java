/*
 * Shows a solution section whose content is a plain TextView set from a String, and lets its font
 * size be adjusted through ITextResizable.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.zensazo.tutor.TutorResources;

/**
 * 解题分析中的文本板块。
 * 
 */
public class SolutionSectionTextView extends SolutionSectionView implements ITextResizable {
    /**
     * The content layout's root must be a TextView and the data must be a String, or the casts
     * throw ClassCastException.
     */
    @Override
    protected final void bindContent(View content, Object data) {
        ((TextView) content).setText((String) data);
    }

    /** {@inheritDoc} */
    @Override
    protected int getContentLayoutId() {
        return TutorResources.layout.tutor_view_solution_section_text;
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
    public void adjustFontSize(int deta) {
        // Resizes only the content text, using the offset passed in. The section label inherited
        // from SolutionSectionView keeps its size.
        UIUtils.setTextSizeBySp((TextView) content, deta);
    }
}
