/*
 * UBB-markup variant of the labelled section: the content is an AssignmentUbbView that setSection
 * loads with the given markup string. Scroll view and text size changes pass straight to that
 * content view.
 */
package com.bramenia.android.common.assignment.ui.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bramenia.android.common.assignment.AssignmentResources;
import com.bramenia.android.common.assignment.ui.AssignmentUbbView;
import com.bramenia.android.common.util.DimensionUtils;
import com.zensazo.android.common.ubb.UbbViewListener;
import com.zensazo.android.common.ubb.constant.UbbConstants;
import com.zensazo.android.common.ubb.view.UbbView;

/**
 * 标签 + 内容 UbbView
 *
 */
public class SolutionSectionUbbView extends LabeledSectionView<UbbView, String> implements UbbViewListener {

    public SolutionSectionUbbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionUbbView(Context context) {
        super(context);
    }


    @Override
    protected final UbbView createContentView() {
        UbbView contentView = new AssignmentUbbView(getContext());
        // The colour is set as a resource id on the UBB view instead of through the theme plugin.
        contentView.setTextColorId(AssignmentResources.color.tutor_storm_dust);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DimensionUtils.dp2px(5);
        // Negative side margins equal to the UBB view's own left and right padding pull the view
        // outward by that amount, so its rendered text lines up with the label's edge.
        contentParams.leftMargin = -UbbConstants.paddingLeft;
        contentParams.rightMargin = -UbbConstants.paddingRight;
        contentView.setLayoutParams(contentParams);
        return contentView;
    }

    @Override
    protected final void bindContent(UbbView ubbView, String ubb) {
        ubbView.loadUbb(ubb);
    }

    /**
     * SolutionView calls this for each UBB section among its container's children.
     */
    public void setScrollView(ScrollView scrollView) {
        contentView.setScrollView(scrollView);
    }

    @Override
    public final void onTextSizeChanged(int currentDisplayLevel) {
        contentView.onTextSizeChanged(currentDisplayLevel);
    }
}
