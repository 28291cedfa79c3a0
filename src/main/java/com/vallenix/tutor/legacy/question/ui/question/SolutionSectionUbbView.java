/*
 * Shows one solution section whose content view is a UniUbbView. It passes the section data to
 * that view as a string and forwards font size and scroll view settings to it.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.vallenix.tutor.legacy.common.ubb.view.UbbTextSizeable;
import com.vallenix.tutor.legacy.question.ubb.UniUbbView;

public class SolutionSectionUbbView extends SolutionSectionView implements UbbTextSizeable
{
    /**
     * The data must be a String and the content view a UniUbbView, otherwise these casts throw
     * ClassCastException.
     */
    @Override
    protected final void bindContent(View contentView, Object ubb)
    {
        ((UniUbbView) contentView).setUbbAndRefresh((String) ubb);
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SolutionSectionUbbView(Context context)
    {
        super(context);
    }
    
    /**
     * contentView is created in initAttrs, so this only works once the view has been inflated.
     */
    public void setScrollView(ScrollView scrollView)
    {
        ((UniUbbView) contentView).setScrollView(scrollView);
    }
    
    /**
     * The root of this layout must be a UniUbbView, because every cast in this class assumes it.
     */
    @Override
    protected int getContentLayoutId()
    {
        return com.bramenia.android.tutor.legacy.R.layout.tutor_legacy_view_solution_section_ubb;
    }
    
    @Override
    public final void setFontSize(int fontSize)
    {
        ((UniUbbView) contentView).setFontSize(fontSize);
    }
}
