/*
 * Question bar variant for viewing solutions: back and answer-card taps still reach the delegate,
 * while the timer is hidden and gets no click listener.
 */
package com.vallenix.tutor.legacy.question.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SolutionBar extends QuestionBar {
    public SolutionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionBar(Context context) {
        super(context);
    }

    /**
     * Does not call super, so only the two listeners below are attached.
     */
    @Override
    protected final void bindClickListeners() {
        this.backWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SolutionBar.this.delegate.onBackClick();
            }
        });
        this.answerCardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SolutionBar.this.delegate.onAnswerCardClick();
            }
        });
        // 8 is View.GONE, so the timer area takes no space in the row.
        this.timeWrapper.setVisibility(8);
    }
}
