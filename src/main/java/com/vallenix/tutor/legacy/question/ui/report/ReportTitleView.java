/*
 * A vertical header block for a practice report that shows the practice time and the practice
 * name. initAttrs inflates the layout, applies horizontal padding and fills the two caption labels
 * with fixed text. The value views beside the captions are left to callers, who reach them through
 * getTimeText and getTitleText. applyTheme sets an alternate background and gives captions and
 * values the same report-title text color.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.theme.ThemePlugin;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.zensazo.android.common.app.util.DimensionUtils;
import com.bramenia.android.tutor.legacy.R;

/**
 * 报告标题
 */
public class ReportTitleView extends FbLinearLayout implements ThemeAware {
    private TextView timeLabel;
    private TextView titleLabel;

    public ReportTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportTitleView(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);

        inflater.inflate(R.layout.tutor_legacy_view_report_title, this);
        setOrientation(VERTICAL);

        // Converted from dp so the side padding keeps the same physical width across screen
        // densities; top and bottom padding are zero.
        int padding = DimensionUtils.dpToPx(10.0f);
        setPadding(padding, 0, padding, 0);

        timeLabel = (TextView) findViewById(R.id.tutor_label_time);
        titleLabel = (TextView) findViewById(R.id.tutor_label_title);

        timeLabel.setText("练习时间：");
        titleLabel.setText("练习名称：");
    }

    /**
     * Looks the value view up by id on every call instead of caching it; callers set the displayed
     * time on the returned view.
     */
    public final TextView getTimeText() {
        return (TextView) findViewById(R.id.tutor_text_time);
    }

    public final TextView getTitleText() {
        return (TextView) findViewById(R.id.tutor_text_title);
    }

    @Override
    public final void applyTheme() {
        ThemePlugin tp = ThemePlugin.getInstance();
        tp.setAltBackground(this, R.color.tutor_color_std_white);
        tp.setTextColor(timeLabel, R.color.tutor_legacy_text_report_title);
        tp.setTextColor(titleLabel, R.color.tutor_legacy_text_report_title);
        tp.setTextColorInView(this, R.id.tutor_text_time, R.color.tutor_legacy_text_report_title);
        tp.setTextColorInView(this, R.id.tutor_text_title, R.color.tutor_legacy_text_report_title);
    }
}
