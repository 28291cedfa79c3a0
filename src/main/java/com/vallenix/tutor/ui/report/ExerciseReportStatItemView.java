/*
 * Builds a vertically stacked, centred statistic block made of a label, an animated integer and a
 * unit. The label and unit texts come from custom XML attributes read during init; the number view
 * is only looked up here.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.magic.MagicIntView;
import com.vallenix.tutor.R;

/**
 * 基础统计项. 用在试卷报告.
 */
public class ExerciseReportStatItemView extends FbLinearLayout
{
    private TextView labelView;
    private MagicIntView contentView;
    private TextView unitView;

    public ExerciseReportStatItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ExerciseReportStatItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExerciseReportStatItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);

        inflater.inflate(R.layout.tutor_view_exercise_report_stat_item, this, true);
        labelView = (TextView)findViewById(R.id.tutor_text_label);
        contentView = (MagicIntView)findViewById(R.id.tutor_text_content);
        unitView = (TextView)findViewById(R.id.tutor_text_unit);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Reads the title and unit from the attributes given in XML. The TypedArray is recycled
        // straight afterwards, as the API requires, so it must not be used later.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.tutor_ReportStatItem, 0, 0);
        labelView.setText(typeArray.getString(R.styleable.tutor_ReportStatItem_tutor_statItemTitle));
        unitView.setText(typeArray.getString(R.styleable.tutor_ReportStatItem_tutor_statItemUnit));
        typeArray.recycle();
    }

    /**
     * Theme hook with an empty body; this view applies no theme resources of its own.
     */
    @Override
    public void applyTheme()
    {
    }
}
