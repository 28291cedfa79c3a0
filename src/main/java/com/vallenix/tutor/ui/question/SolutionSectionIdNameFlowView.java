/*
 * Solution section that lays out an IdName array as a flow of items inside its own content layout.
 * The content view must be an IdNameFlowLayout and the content an IdName array.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.question.solution.IdName;
import com.vallenix.tutor.ui.FlowLayout;
import com.vallenix.tutor.ui.IdNameFlowLayout;

/**
 * 解析排版．以流式布局显示IdName列表．
 * 
 */
public class SolutionSectionIdNameFlowView extends SolutionSectionView {
    /**
     * Click handler given to the flow layout during bindContent; it takes effect only if it is set
     * before binding.
     */
    private FlowLayout.FlowLayoutDelegate<IdName> delegate;

    public SolutionSectionIdNameFlowView(Context context) {
        super(context);
    }

    public SolutionSectionIdNameFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionIdNameFlowView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getContentLayoutId() {
        return TutorResources.layout.tutor_view_solution_section_id_name_flow;
    }

    @Override
    protected final void bindContent(View view, Object content) {
        IdNameFlowLayout flowLayout = (IdNameFlowLayout) view;
        IdName[] nameDescs = (IdName[]) content;
        // Without a delegate the layout keeps whatever delegate it already had.
        if (delegate != null) {
            flowLayout.setDelegate(delegate);
        }
        flowLayout.bindItems(nameDescs);
    }

    public void setDelegate(FlowLayout.FlowLayoutDelegate<IdName> delegate) {
        this.delegate = delegate;
    }
}
