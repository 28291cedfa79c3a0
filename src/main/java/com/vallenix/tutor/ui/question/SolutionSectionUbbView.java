/*
 * Shows a solution section whose content is a UniUbbView that renders UBB markup. setUbbSection
 * packs a type and a markup string into a Pair, setSection passes the Pair to bindContent, and
 * bindContent unpacks it into loadUbb. Scroll-view and font-size calls are forwarded to the same
 * content view.
 */
package com.vallenix.tutor.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ScrollView;

import com.vallenix.android.tutorcommon.ui.ITextResizable;
import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.ui.UniUbbView;

/**
 * 解题分析中显示UBB内容的板块。
 * 
 */
public class SolutionSectionUbbView extends SolutionSectionView implements ITextResizable {
    @SuppressWarnings("unchecked")
    @Override
    protected final void bindContent(View content, Object data) {
        UniUbbView ubbView = (UniUbbView) content;
        // The Pair holds the type first and the markup second, which is the order setUbbSection
        // builds. Data from any other caller must keep that order.
        Pair<Integer, String> pair = (Pair<Integer, String>) data;
        ubbView.loadUbb(pair.first, pair.second);
    }

    /** {@inheritDoc} */
    @Override
    protected int getContentLayoutId() {
        return TutorResources.layout.tutor_view_solution_section_ubb;
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionUbbView(Context context) {
        super(context);
    }

    /**
     * Works only after init has inflated the content view, because the content is cast and used
     * directly.
     */
    public void setScrollView(ScrollView scrollView) {
        ((UniUbbView) content).setScrollView(scrollView);
    }

    public final void setUbbSection(String title, int type, String ubb) {
        super.setSection(title, new Pair<Integer, String>(type, ubb));
    }

    @Override
    public void adjustFontSize(int deta) {
        ((UniUbbView) content).adjustFontSize(deta);
    }
}
