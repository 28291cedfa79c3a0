/*
 * Lays out the exercise section of a user report as a vertical group of five animated integer
 * fields: answer count, maximum answer count, own rank, total count and correct rate. init
 * inflates the layout and finds each field by id. getMagics hands all five to whatever runs the
 * group's animations. No values are set here, so the numbers must come from outside this class.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.ui.magic.IMagicGroup;
import com.vallenix.android.tutorcommon.ui.magic.IMagicView;
import com.vallenix.android.tutorcommon.ui.magic.MagicIntView;
import com.vallenix.tutor.TutorResIds;

public class UserReportExerciseView extends FbLinearLayout implements IMagicGroup
{
    private MagicIntView answerCountView;
    private MagicIntView totalCountView;
    private MagicIntView correctRateView;
    private MagicIntView maxAnswerCountView;
    private MagicIntView myRankView;

    public UserReportExerciseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public UserReportExerciseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public UserReportExerciseView(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        // Inflated into this view, so each lookup below finds a child of this layout.
        inflater.inflate(TutorResIds.layout.tutor_view_user_report_exercise, this, true);
        setOrientation(LinearLayout.VERTICAL);
        answerCountView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_answer_count);
        maxAnswerCountView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_max_answer_count);
        myRankView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_my_rank);
        totalCountView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_total_count);
        correctRateView = (MagicIntView) findViewById(TutorResIds.id.tutor_text_correct_rate);
    }

    @Override
    public void applyTheme()
    {
        // Only the base theming runs; this class adds no colours of its own.
        super.applyTheme();
    }

    @Override
    public IMagicView[] getMagics()
    {
        // A new array is built on every call; its order is the order the fields are passed to the
        // animation runner.
        return new IMagicView[] { this.answerCountView, this.maxAnswerCountView, this.myRankView,
                this.totalCountView, this.correctRateView };

    }
}
