/*
 * Vertical container that inflates the quick-report footer layout into itself and keeps references
 * to its divider, capacity panel and capacity label. Theming defers to the base class first and
 * then recolors only the capacity label.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.zensazo.tutor.TutorResources;

public class QuickReportFooter extends FbLinearLayout {
    private View divider;
    private CapacityPanel capacityPanel;
    private TextView capacityLabel;

    public QuickReportFooter(Context context) {
        super(context);
    }

    public QuickReportFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReportFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after this call to find anything.
        inflater.inflate(TutorResources.layout.tutor_view_quick_report_footer, this);

        divider = findViewById(TutorResources.id.tutor_divider);
        capacityPanel = (CapacityPanel) findViewById(TutorResources.id.tutor_capacity_panel);
        capacityLabel = (TextView) findViewById(TutorResources.id.tutor_label_capacity);
    }

    @Override
    public void applyTheme() {
        // The base theming runs first so the section-title color set on the label afterwards is
        // not overwritten.
        super.applyTheme();
        getThemePlugin().applyTextColor(capacityLabel, TutorResources.color.tutor_text_report_section_title);
    }
}
