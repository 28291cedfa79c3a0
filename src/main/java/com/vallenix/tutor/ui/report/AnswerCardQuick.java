/*
 * Provides a vertical answer-card container whose inner adapter feeds an AnswerCardAdapter from an
 * exercise report and a delegate. The report sets how many items there are, and the grid is fixed
 * at five columns. Each item's state and each click are forwarded to the delegate given through
 * setDelegate, so that must be called before the adapter is used.
 */
package com.vallenix.tutor.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.tutor.R;
import com.vallenix.tutor.data.zensazo.question.report.ExerciseReport;
import com.vallenix.tutor.ui.question.AnswerCardAdapter;
import com.vallenix.tutor.ui.question.AnswerItem;

/**
 * 快速答题卡.
 */
public class AnswerCardQuick extends FbLinearLayout
{
    /**
     * Set only by setDelegate; the inner adapter reads it on every click and every state query, so
     * it must not be null by then.
     */
    private AnswerCardQuickDelegate delegate;

    public AnswerCardQuick(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public AnswerCardQuick(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AnswerCardQuick(Context context)
    {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_view_answer_card_quick, this);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    public void setDelegate(AnswerCardQuickDelegate delegate)
    {
        this.delegate = delegate;
    }

    public static abstract class AnswerCardQuickDelegate
    {
        public abstract void onItemClick(int index);

        public abstract AnswerItem.AnswerState getAnswerItem(int index);
    }
    
    /**
     * A non-static inner class, so it can reach the outer view's delegate and context; the report
     * is held only to answer getCount.
     */
    final class AnswerCardQuickAdapter extends AnswerCardAdapter
    {
        private ExerciseReport exerciseReport;

        public AnswerCardQuickAdapter(ExerciseReport exerciseReport)
        {
            super(AnswerCardQuick.this.getContext());
            this.exerciseReport = exerciseReport;
        }

        @Override
        public final int getCount()
        {
            return this.exerciseReport.getQuestionCount();
        }

        @Override
        public final int getColumnCount()
        {
            // A fixed column count reported to the base adapter, regardless of how many questions
            // the report has.
            return 5;
        }

        @Override
        public final void onItemClick(int index)
        {
            AnswerCardQuick.this.delegate.onItemClick(index);
        }

        @Override
        public final AnswerItem.AnswerState getItemState(int index)
        {
            return AnswerCardQuick.this.delegate.getAnswerItem(index);
        }

    }
}
