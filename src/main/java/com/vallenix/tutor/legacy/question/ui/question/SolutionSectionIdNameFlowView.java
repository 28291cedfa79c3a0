/*
 * Solution section that shows an array of IdName values in an IdNameFlowLayout. bindContent casts
 * the inflated content view and the data, applies the stored delegate if there is one, and builds
 * a new adapter from the array.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.tutor.legacy.question.data.solution.IdName;
import com.vallenix.tutor.legacy.question.ui.FlowLayout;
import com.vallenix.tutor.legacy.question.ui.solution.IdNameFlowLayout;
import com.bramenia.android.tutor.legacy.R;

/**
 * 答案解析中以流式布局展示IdName的分段视图
 */
public class SolutionSectionIdNameFlowView extends SolutionSectionView {

    /**
     * Applied only inside bindContent, so it must be set before the content is bound to take
     * effect.
     */
    private FlowLayout.FlowLayoutDelegate<IdName> delegate;

    @Override
    protected final void bindContent(View contentView, Object contentData) {
        IdNameFlowLayout layout = (IdNameFlowLayout) contentView;
        // The section data must be an IdName array; any other type fails this cast.
        IdName[] content = (IdName[]) contentData;
        if (delegate != null) {
            layout.setDelegate(delegate);
        }
        layout.setAdapter(layout.createAdapter(content));
    }


    public SolutionSectionIdNameFlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public SolutionSectionIdNameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SolutionSectionIdNameFlowView(Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_legacy_view_solution_section_id_name_flow;
    }

    public void setDelegate(FlowLayout.FlowLayoutDelegate<IdName> delegate) {
        this.delegate = delegate;
    }
}
