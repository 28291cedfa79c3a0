/*
 * Draws a vertical answer card from an inflated layout and supplies an inner adapter that sizes
 * the card from an ExerciseReport. The adapter handles question count and column count itself. It
 * sends clicks and per-question answer states to a delegate set from outside. The adapter reads
 * the delegate field each time it is called, so setDelegate must run before any state is requested
 * or any item is selected; otherwise those calls dereference a null delegate.
 */
package com.vallenix.tutor.legacy.question.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.data.report.ExerciseReport;
import com.vallenix.tutor.legacy.question.ui.question.AnswerCardAdapter;
import com.vallenix.tutor.legacy.question.ui.question.AnswerItem;
import com.bramenia.android.tutor.legacy.R;

public class AnswerCardQuick extends FbLinearLayout {

    public AnswerCardQuick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnswerCardQuick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerCardQuick(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_answer_card_quick, this);
        setOrientation(VERTICAL);
    }

    public void setDelegate(AnswerCardQuickDelegate delegate) {
        this.delegate = delegate;
    }

    private AnswerCardQuickDelegate delegate;

    /**
     * Contract the host fills in: it receives the clicked question index and answers which state
     * each question index shows.
     */
    public abstract static class AnswerCardQuickDelegate {
        public abstract void onQuestionClick(int questionIndex);
        public abstract AnswerItem.AnswerState getAnswerItem(int questionIndex);
    }

    /**
     * Non-static so it can reach the outer view's context and its current delegate; the report is
     * used only for the item count.
     */
    public final class AnswerCardReportAdapter extends AnswerCardAdapter {

        public AnswerCardReportAdapter(ExerciseReport report) {
            super(AnswerCardQuick.this.getContext());
            this.report = report;
        }

        @Override
        public final void selectItem(int index) {
            AnswerCardQuick.this.delegate.onQuestionClick(index);
        }

        @Override
        public final AnswerItem.AnswerState getAnswerState(int index) {
            return AnswerCardQuick.this.delegate.getAnswerItem(index);
        }

        @Override
        public final int getColumnCount() {
            // Fixed at five columns whatever the number of questions.
            return 5;
        }

        @Override
        public final int getCount() {
            // One item per question in the report.
            return report.getQuestionCount();
        }

        private ExerciseReport report;
    }
}
