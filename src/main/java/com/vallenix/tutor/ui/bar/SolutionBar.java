/*
 * A QuestionBar variant for viewing solutions that replaces the parent's item setup entirely. It
 * hides the timer and other unused items and forwards back, answer card and more clicks to the
 * same delegate. It also lets callers clear the collect item's checked state.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SolutionBar extends QuestionBar {

    public SolutionBar(Context context) {
        super(context);
    }

    public SolutionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected final void initListeners() {
        timeWrapper.setVisibility(View.GONE);
        browseProgressWrapper.setVisibility(View.GONE);
        removeWrapper.setVisibility(View.GONE);
        correctionWrapper.setVisibility(View.GONE);
        shareWrapper.setVisibility(View.GONE);
        // Only the scratch text is hidden, and its wrapper stays in the layout. Its listener below
        // still forwards clicks if it is shown again.
        scratchText.setVisibility(View.GONE);
        
        backWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onBackClick();
                }
            }
        });
        
        scratchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onScratchClick();
                }
            }
        });
        
        answerCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onAnswerCardClick();
                }
            }
        });
        
        // A correction click reports onMoreClick, so the delegate cannot tell it from a more
        // click.
        correctionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onMoreClick();
                }
            }
        });
        
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onMoreClick();
                }
            }
        });
    }
    
    /**
     * Clears the check mark without calling any delegate method.
     */
    public final void uncheckCollect() {
        collectText.setChecked(false);
    }

}
