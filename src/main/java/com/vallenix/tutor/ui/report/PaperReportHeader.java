/*
 * Builds the report header. init inflates its layout vertically and keeps references to the total
 * and current score views, three statistic items and the status text. It also keeps the trend view
 * with its axis and the difficulty marker with its bar. Nothing in this class sets their values,
 * and applyTheme does nothing.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.magic.MagicIntView;
import com.vallenix.tutor.R;

public class PaperReportHeader extends FbLinearLayout implements IThemable
{
    private MagicIntView totalScoreView;
    private MagicIntView scoreView;
    private ExerciseReportStatItemView avgScoreItem;
    private ExerciseReportStatItemView beatItem;
    private ExerciseReportStatItemView correctRateItem;
    private TextView statusDescView;
    private ReportTrendView trendView;
    private ReportImageAxis trendAxis;
    private ExerciseReportDifficultyItemView difficultyItem;
    private ImageView difficultyBarView;
    private boolean isInitialized = false;

    public PaperReportHeader(Context context)
    {
        super(context);
    }

    public PaperReportHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PaperReportHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.tutor_view_paper_report_header, this);
        
        // Each lookup casts to the view type the layout is expected to hold at that id, so a
        // mismatch fails here during init.
        totalScoreView = (MagicIntView)findViewById(R.id.tutor_text_total_score);
        scoreView = (MagicIntView)findViewById(R.id.tutor_text_score);
        
        avgScoreItem = (ExerciseReportStatItemView)findViewById(R.id.tutor_stat_item_avg_score);
        beatItem = (ExerciseReportStatItemView)findViewById(R.id.tutor_stat_item_beat);
        correctRateItem = (ExerciseReportStatItemView)findViewById(R.id.tutor_stat_item_correct_rate);
                
        statusDescView = (TextView)findViewById(R.id.tutor_text_exam_status_desc);
        trendAxis = (ReportImageAxis)findViewById(R.id.tutor_trend_axis);
        trendView = (ReportTrendView)findViewById(R.id.tutor_trend_view);
        
        // The cast relies on the layout declaring an ExerciseReportDifficultyItemView at this id;
        // the bar beside it is a plain image.
        difficultyItem = (ExerciseReportDifficultyItemView)findViewById(R.id.tutor_difficulty_value_and_bg);
        difficultyBarView = (ImageView)findViewById(R.id.tutor_difficulty_bar);
    }

    @Override
    public void applyTheme()
    {
        
    }

}
