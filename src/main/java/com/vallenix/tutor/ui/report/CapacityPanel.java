/*
 * Shows the capacity change section of a report and supplies the reveal hooks the magic-view
 * interface asks for. setReports splits the keypoint reports through CapacityReportGroups: for
 * each root report it collects secondary and foundation lists and keeps the non-empty ones as up
 * and down groups. It then rebuilds the rows with the highlighted up groups first, followed by the
 * down groups, and hides the panel when no group exists. MagicState posts its runnable only once,
 * and needMagic reports whether that has happened.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.magic.IMagicView;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.tutor.R;
import com.vallenix.tutor.common.TutorApp;
import com.vallenix.tutor.constant.LayoutConstants;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseKeypointReport;
import com.vallenix.tutor.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 能力变化.
 */
public class CapacityPanel extends FbLinearLayout implements IMagicView
{
    private TextView labelView;
    CapacityListView listView;
    /**
     * Created with the panel, so startMagic and needMagic work even before any reports are set.
     */
    private MagicState magicState = new MagicState();

    public CapacityPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CapacityPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CapacityPanel(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        this.setOrientation(VERTICAL);
        inflater.inflate(R.layout.tutor_view_capacity_panel, this);
        labelView = (TextView)findViewById(R.id.tutor_label_capacity);
        listView = (CapacityListView)findViewById(R.id.tutor_capacity_list);
    }

    public final void setReports(ExerciseKeypointReport[] allReport)
    {
        CapacityListView listView = this.listView;
        CapacityReportGroups capacityReportGroups = new CapacityReportGroups(allReport);

        // The groups object holds the reports it was built from and owns the up and down lists
        // filled below.
        ExerciseKeypointReport[] allReports = capacityReportGroups.reports;
        if (!CollectionUtils.isEmpty(allReports))
        {
            for (ExerciseKeypointReport rootReport : allReports)
            {
                ArrayList<ExerciseKeypointReport> secondaryList = new ArrayList<ExerciseKeypointReport>();
                ArrayList<ExerciseKeypointReport> foundationList = new ArrayList<ExerciseKeypointReport>();
                capacityReportGroups.collect(rootReport, secondaryList, foundationList);
                // Empty lists are dropped, so the emptiness check below counts only groups that
                // produce rows.
                if (!CollectionUtils.isEmpty(secondaryList))
                {
                    capacityReportGroups.upGroups.add(secondaryList);
                }
                if (!CollectionUtils.isEmpty(foundationList))
                {
                    capacityReportGroups.downGroups.add(foundationList);
                }
            }
        }

        // Old rows are cleared first because addCapacityItems only appends; without this, a second
        // setReports call would show both sets.
        listView.removeAllViews();
        boolean valid = false;

        List<List<ExerciseKeypointReport>> up = capacityReportGroups.upGroups;
        List<List<ExerciseKeypointReport>> down = capacityReportGroups.downGroups;
        if (!CollectionUtils.isEmpty(up) || !CollectionUtils.isEmpty(down))
        {
            // Up groups go in highlighted and come before the down groups.
            listView.addCapacityItems(up, true);
            listView.addCapacityItems(down, false);
            valid = true;
        }

        if (!valid)
        {
            // Hides the panel while there is no valid data; later valid data makes it visible again.
            setVisibility(View.GONE);
        }
        else
        {
            setVisibility(View.VISIBLE);
        }
        // The description is set on every call, including when the panel stays hidden.
        TextView descView = (TextView)findViewById(R.id.tutor_text_capacity_desc);
        descView.setText(TextUtil.getText(getContext(), R.string.tutor_desc_capacity_change));
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void startMagic()
    {
        this.magicState.start();
    }

    @Override
    public boolean needMagic()
    {
        // True until startMagic has run once; after that the panel no longer asks for the effect.
        return !this.magicState.started;
    }

    @Override
    public int showMagicEarly()
    {
        // Reveal offset in pixels: the section's vertical margin dimension plus two shared layout
        // constants.
        return TutorApp.instance.getResources().getDimensionPixelSize(R.dimen.tutor_report_section_margin_v) + LayoutConstants.REPORT_MAGIC_OFFSET
                + LayoutConstants.REPORT_MAGIC_EXTRA_OFFSET;
    }

    @Override
    public void applyTheme()
    {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelView, R.color.tutor_text_light_black);
        getThemePlugin().applyTextColor(this, R.id.tutor_text_capacity_desc, R.color.tutor_text_report_section_desc);
    }

    /**
     * Only the panel can create this, because the constructor is private; the runnable is built
     * with this state.
     */
    final class MagicState
    {
        boolean started;
        int pendingCount = 0;
        /**
         * The no-argument Handler binds to the looper of the thread that constructs the panel.
         */
        Handler handler = new Handler();
        Runnable startRunnable = new CapacityMagicRunnable(this);

        private MagicState()
        {
        }

        /**
         * Synchronized so that two calls cannot both post. The first call schedules the runnable
         * 333 ms later and sets started; later calls do nothing.
         */
        public final synchronized void start()
        {
            if (!this.started)
            {
                this.handler.postDelayed(this.startRunnable, 333);
                this.started = true;
            }
        }

    }
}
