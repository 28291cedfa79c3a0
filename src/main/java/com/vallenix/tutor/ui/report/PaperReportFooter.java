/*
 * Builds the report footer container. It stacks its inflated layout vertically, adds top padding
 * and keeps references to the capacity panel, the chapter answer card and the card's label;
 * theming is left to the base class.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.vallenix.tutor.R;
import com.vallenix.tutor.ui.question.ChapterAnswerCard;

public class PaperReportFooter extends FbLinearLayout implements IThemable
{
    /**
     * Looked up from the inflated layout in init, so it is null before that.
     */
    private CapacityPanel capacityPanel;
    private ChapterAnswerCard answerCard;
    private TextView answerCardLabel;
    
    public PaperReportFooter(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public PaperReportFooter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PaperReportFooter(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.tutor_view_paper_report_footer, this);
        // Converts 15 dp to pixels for the top padding only; the other three sides are reset to
        // zero.
        setPadding(0, UIUtils.dip2pix(15), 0, 0);
        capacityPanel = (CapacityPanel)findViewById(R.id.tutor_capacity_panel);
        answerCard = (ChapterAnswerCard)findViewById(R.id.tutor_chapter_answer_card);
        answerCardLabel = (TextView)findViewById(R.id.tutor_label_answer_card);
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
    }

}
