/*
 * Builds the capacity section of a report: setReports turns keypoint reports into expanded and
 * collapsed groups and hands them to the list view. As a MagicItem it also animates.
 * animateToTarget starts a pulse that, every 333 ms for five ticks, paints one more segment of
 * each row's old-capacity bar with its filled drawable. hasPendingTarget stays true only until
 * that pulse has been started. The pulse walks whatever rows the list holds at each tick.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.common.ui.magic.MagicItem;
import com.vallenix.tutor.legacy.common.ui.progress.DiscreteProgressBar;
import com.vallenix.tutor.legacy.question.constant.ReportConstants;
import com.vallenix.tutor.legacy.question.data.report.ExerciseKeypointReport;
import com.vallenix.tutor.legacy.question.util.UiUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CapacityPanel extends FbLinearLayout implements MagicItem {

    public CapacityPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CapacityPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapacityPanel(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.tutor_legacy_view_capacity_panel, this);
        labelView = (TextView) findViewById(R.id.tutor_label_capacity);
        listView = (CapacityListView) findViewById(R.id.tutor_capacity_list);
    }

    /**
     * For each report from CapacityGroups, collect fills a fresh pair of lists; only non-empty
     * lists become groups, so addRows never gets an empty group.
     */
    public final void setReports(ExerciseKeypointReport[] reports) {
        CapacityGroups groups = new CapacityGroups(reports);
        ExerciseKeypointReport[] groupReports = groups.reports;
        if (!ArrayUtils.isEmpty(groupReports)) {
            for (ExerciseKeypointReport report : groupReports) {
                ArrayList<ExerciseKeypointReport> expanded = new ArrayList<>();
                ArrayList<ExerciseKeypointReport> collapsed = new ArrayList<>();
                groups.collect(report, expanded, collapsed);
                if (!CollectionUtils.isEmpty(expanded)) {
                    groups.expandedGroups.add(expanded);
                }
                if (!CollectionUtils.isEmpty(collapsed)) {
                    groups.collapsedGroups.add(collapsed);
                }
            }
        }
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        listView.removeAllViews();
        List<List<ExerciseKeypointReport>> expandRows = groups.expandedGroups;
        List<List<ExerciseKeypointReport>> collapsedRows = groups.collapsedGroups;
        if (CollectionUtils.isEmpty(expandRows) && CollectionUtils.isEmpty(collapsedRows)) {
            // Hidden while there is no data; a later call with data makes it visible again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Expanded groups are added before collapsed ones, so they always appear above them.
            listView.addRows(expandRows,     true);
            listView.addRows(collapsedRows, false);
        }

        ((TextView) findViewById(R.id.tutor_text_capacity_desc)).setText(
            UiUtils.getText(getContext(), R.string.tutor_desc_capacity_change));
    }

    /**
     * Package-private so the pulse tick can walk its children.
     */
    CapacityListView listView;
    private TextView labelView;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void animateToTarget() {
        pulse.start();
    }

    /**
     * Holds the tick loop state: step counts ticks and running marks that the loop was started;
     * neither is ever reset.
     */
    private final class PulseController {
        Handler handler = new Handler();
        Runnable tick = new Runnable() {
            @Override
            public final void run() {
                // Each tick paints segment index step, then schedules the next. Ticks 0 to 4 paint
                // segments 0 to 4 and repost. On tick 5, step is 5, so nothing is painted or
                // reposted and the chain stops about 2 s after start.
                if (step < 5) {
                    int current = step;
                    // highlight one more segment of each old-capacity bar per tick
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        View view = listView.getChildAt(i);
                        // Skips any child that is not a capacity row.
                        if (view == null || !(view instanceof CapacityListItem)) {
                            continue;
                        }
                        DiscreteProgressBar bar = ((CapacityListItem) view).oldBar;
                        // A bar whose drawable ids are unset cannot be painted, so it is skipped.
                        if (bar.drawableId == 0 || bar.emptyDrawableId == 0) {
                            continue;
                        }
                        // Only segments below the bar's progress light up; with progress 3, ticks
                        // 0 to 2 paint segments 0 to 2 and ticks 3 and 4 change nothing.
                        if (current < bar.progress) {
                            ImageView child = (ImageView) bar.getChildAt(current);
                            bar.getThemePlugin().setImageResource(child, bar.drawableId);
                        }
                    }
                    handler.postDelayed(tick, 333L);
                }
                step++;
            }
        };
        int step = 0;

        /**
         * The running guard makes later calls no-ops, so the pulse plays once per panel.
         */
        public final synchronized void start() {
            if (!running) {
                handler.postDelayed(tick, 333L);
                running = true;
            }
        }

        boolean running;
    }

    private PulseController pulse = new PulseController();

    @Override
    public final boolean hasPendingTarget() {
        // True until the pulse starts, then false for the rest of the panel's life.
        return !pulse.running;
    }

    @Override
    public final int getThreshold() {
        // Sum of the section's vertical margin and two report offsets.
        return ResourceUtils.getDimensionPixelSize(R.dimen.tutor_report_section_margin_v)
                + ReportConstants.TOP_OFFSET + ReportConstants.HEADER_OFFSET;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().setTextColor(labelView, R.color.tutor_color_333333);
        getThemePlugin().setTextColorInView(this, R.id.tutor_text_capacity_desc,
                R.color.tutor_legacy_text_report_section_desc);
    }
}
