/*
 * Shows the title header of a report: a vertical strip with a practice-time label and a
 * practice-name label. init inflates the layout, sets horizontal padding and fixed captions, and
 * keeps both labels in fields. applyTheme later reads those fields, so it depends on init having
 * run first.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.theme.ThemePlugin;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.UIUtils;
import com.vallenix.tutor.TutorResIds;

public class ReportTitleView extends FbLinearLayout implements IThemable
{
    private TextView timeLabel;
    private TextView titleLabel;

    public ReportTitleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ReportTitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ReportTitleView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        // The layout is inflated straight into this view, so the two labels found below are
        // children of this layout.
        inflater.inflate(TutorResIds.layout.tutor_view_report_title, this);
        setOrientation(LinearLayout.VERTICAL);
        // Padding is 10 dp on the left and right only, converted to pixels for the current screen
        // density.
        int padding = UIUtils.dip2pix(10);
        setPadding(padding, 0, padding, 0);
        timeLabel = (TextView) findViewById(TutorResIds.id.tutor_label_time);
        titleLabel = (TextView) findViewById(TutorResIds.id.tutor_label_title);

        // These captions are set once at init and nothing in this class changes them afterwards.
        timeLabel.setText("练习时间：");
        titleLabel.setText("练习名称：");
    }

    @Override
    public void applyTheme()
    {
        ThemePlugin plugin = ThemePlugin.getInstance();
        plugin.applyBackgroundColor(this, TutorResIds.color.tutor_background_white);
        plugin.applyTextColor(timeLabel, TutorResIds.color.tutor_text_report_title);
        plugin.applyTextColor(titleLabel, TutorResIds.color.tutor_text_report_title);
        // These two calls colour the children with ids tutor_text_time and tutor_text_title, which
        // are not the ids of the two label fields.
        plugin.applyTextColor(this, TutorResIds.id.tutor_text_time, TutorResIds.color.tutor_text_report_title);
        plugin.applyTextColor(this, TutorResIds.id.tutor_text_title, TutorResIds.color.tutor_text_report_title);
    }
}
