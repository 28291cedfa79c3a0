/*
 * Shows a solution section whose content is a NameDescFlowLayout filled with an array of NameDesc
 * items. Data arrives through the inherited setSection, which sets the label and then calls
 * bindContent here. An optional flow-layout delegate stored by setDelegate is applied to the
 * layout on each bind.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.data.zensazo.question.NameDesc;
import com.vallenix.tutor.ui.FlowLayout;
import com.vallenix.tutor.ui.NameDescFlowLayout;

/**
 * 解题分析中以流式布局展示名称与描述的板块。
 * 
 */
public class SolutionSectionNameDescFlowView extends SolutionSectionView {
    /**
     * Read only in bindContent, so setDelegate must be called before setSection for the delegate
     * to affect that binding.
     */
    private FlowLayout.FlowLayoutDelegate<NameDesc> delegate;

    @Override
    protected final void bindContent(View content, Object data) {
        NameDescFlowLayout rl = ((NameDescFlowLayout) content);
        NameDesc[] nameDescs = (NameDesc[]) data;
        // A null delegate is skipped, which leaves in place whatever delegate the layout already
        // holds.
        if (delegate != null) {
            rl.setDelegate(delegate);
        }
        rl.setNameDescs(nameDescs);
    }

    /** {@inheritDoc} */
    @Override
    protected int getContentLayoutId() {
        return TutorResources.layout.tutor_view_solution_section_name_desc_flow;
    }

    public SolutionSectionNameDescFlowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionNameDescFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionNameDescFlowView(Context context) {
        super(context);
    }

    public void setDelegate(FlowLayout.FlowLayoutDelegate<NameDesc> delegate) {
        this.delegate = delegate;
    }

}
