/*
 * Shows one report statistic as a label, an animated integer value and a unit. Both label texts
 * come from the tutor_ReportStatItem attributes of the layout tag, so they are fixed at creation.
 * The value view is exposed as the group's only magic view, so a parent can animate it and apply
 * its colour through applyTheme.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbRelativeLayout;
import com.vallenix.android.tutorcommon.ui.magic.IMagicGroup;
import com.vallenix.android.tutorcommon.ui.magic.IMagicView;
import com.vallenix.android.tutorcommon.ui.magic.MagicIntView;
import com.vallenix.tutor.TutorResIds;

public class UserReportExerciseStatItemView extends FbRelativeLayout implements IMagicGroup
{
    private TextView labelView;
    private TextView unitView;
    private MagicIntView contentView;

    public UserReportExerciseStatItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public UserReportExerciseStatItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public UserReportExerciseStatItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        // The item layout is attached to this view, so the findViewById lookups below search its
        // children.
        inflater.inflate(TutorResIds.layout.tutor_view_user_report_exercise_stat_item, this, true);
        labelView = (TextView) findViewById(TutorResIds.id.tutor_text_label);
        contentView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_content);
        unitView = (TextView) findViewById(TutorResIds.id.tutor_text_unit);
        // The title and unit come from XML attributes. If one is missing, getString returns null
        // and that text view shows nothing.
        TypedArray it = context.obtainStyledAttributes(attrs, TutorResIds.styleable.tutor_ReportStatItem, 0, 0);
        labelView.setText(it.getString(TutorResIds.styleable.tutor_ReportStatItem_tutor_statItemTitle));
        unitView.setText(it.getString(TutorResIds.styleable.tutor_ReportStatItem_tutor_statItemUnit));
        // The TypedArray is recycled as soon as both strings are read; it must not be used after
        // this.
        it.recycle();
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, TutorResIds.color.tutor_text_user_report_stat_label);
        getThemePlugin().applyTextColor(unitView, TutorResIds.color.tutor_text_user_report_stat_label);
        // The value gets a different colour from the label and unit, which share one colour.
        getThemePlugin().applyTextColor(contentView, TutorResIds.color.tutor_text_user_report_stat);
    }

    @Override
    public IMagicView[] getMagics()
    {
        return new IMagicView[] { this.contentView };
    }

    /**
     * Returns the same view as the single entry in getMagics, typed directly for callers that need
     * only that view.
     */
    public IMagicView getMagic()
    {
        return this.contentView;
    }
}
