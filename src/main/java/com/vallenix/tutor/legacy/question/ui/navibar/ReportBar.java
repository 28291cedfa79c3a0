/*
 * Back bar drawn from the report-bar layout with a themed alternate background and black title
 * text. Attribute parsing, title setting and the back click come from the back bar.
 */
package com.vallenix.tutor.legacy.question.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;

import com.bramenia.android.tutor.legacy.R;

public class ReportBar extends BackBar {
    public ReportBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportBar(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        // This layout must still hold the left and title ids that the back bar looks up.
        return R.layout.tutor_legacy_view_report_bar;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().setAltBackground(this, R.color.tutor_color_EBEBEB);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_title, R.color.tutor_legacy_text_black);
    }
}
