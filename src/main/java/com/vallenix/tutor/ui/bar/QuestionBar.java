/*
 * A question screen toolbar that inflates its layout, finds each text view and its wrapper, pads
 * its right side, and wires clicks to a QuestionBarDelegate. init runs findViews before
 * initListeners because the listeners and visibility changes use those fields, and subclasses may
 * replace initListeners to show a different set of items. Clicks on the back, scratch, answer
 * card, time and more items are forwarded only while a delegate is set. The public setters change
 * the enabled state, text and checked state of the scratch, answer card and timer items without
 * calling the delegate.
 */
package com.vallenix.tutor.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.android.tutorcommon.theme.IThemable;
import com.vallenix.android.tutorcommon.ui.container.FbLinearLayout;
import com.vallenix.android.tutorcommon.util.TimeUtils;
import com.vallenix.tutor.R;
import com.vallenix.tutor.constant.LayoutConstants;

public class QuestionBar extends FbLinearLayout implements IThemable {
    /**
     * Null until setDelegate is called, and every listener checks for null first.
     */
    protected QuestionBarDelegate delegate;
    
    protected TextView backText;
    protected View backWrapper;
    protected TextView scratchText;
    protected TextView answerCardText;
    protected CheckedTextView timeText;
    protected TextView browseProgressText;
    protected TextView removeText;
    protected TextView correctionText;
    protected CheckedTextView collectText;
    protected CheckedTextView shareText;
    protected TextView moreText;
    protected ViewGroup scratchWrapper;
    protected ViewGroup answerCardWrapper;
    protected ViewGroup timeWrapper;
    protected ViewGroup browseProgressWrapper;
    protected ViewGroup removeWrapper;
    protected ViewGroup correctionWrapper;
    protected ViewGroup collectWrapper;
    protected ViewGroup shareWrapper;
    protected ViewGroup moreWrapper;

    public QuestionBar(Context context) {
        super(context);
    }

    public QuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_view_question_bar, this);
        
        // Must come before initListeners, which uses the fields this fills.
        findViews();
        // The right padding equals LayoutConstants.STATUS_BAR_HEIGHT. The other sides stay at 0.
        setPadding(0, 0, LayoutConstants.STATUS_BAR_HEIGHT, 0);
        initListeners();
    }
    
    private void findViews() {
        backText = (TextView) findViewById(R.id.tutor_text_back);
        backWrapper = findViewById(R.id.tutor_wrapper_back);
        scratchText = (TextView) findViewById(R.id.tutor_text_scratch);
        answerCardText = (TextView) findViewById(R.id.tutor_text_answercard);
        timeText = (CheckedTextView) findViewById(R.id.tutor_text_time);
        browseProgressText = (TextView) findViewById(R.id.tutor_text_browse_progress);
        removeText = (TextView) findViewById(R.id.tutor_text_remove);
        correctionText = (TextView) findViewById(R.id.tutor_text_correction);
        collectText = (CheckedTextView) findViewById(R.id.tutor_text_collect);
        shareText = (CheckedTextView) findViewById(R.id.tutor_text_share);
        moreText = (TextView) findViewById(R.id.tutor_text_more);
        
        scratchWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_scratch);
        answerCardWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_answercard);
        timeWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_time);
        browseProgressWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_browse_progress);
        removeWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_remove);
        correctionWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_correction);
        collectWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_collect);
        shareWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_share);
        moreWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_more);
    }
    
    protected void initListeners() {
        // GONE removes these items from the layout entirely.
        browseProgressWrapper.setVisibility(View.GONE);
        removeWrapper.setVisibility(View.GONE);
        correctionWrapper.setVisibility(View.GONE);
        collectWrapper.setVisibility(View.GONE);
        shareWrapper.setVisibility(View.GONE);
        // INVISIBLE hides the scratch item but keeps its space, so the other items do not shift.
        scratchWrapper.setVisibility(View.INVISIBLE);
        
        // The listener sits on the wrapper, so the whole wrapper area is clickable, not just the
        // text.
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
        
        // Time gets the listener on its text view, not its wrapper.
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle comes before the delegate call, so the reported state is the new one:
                // 1 when checked after the click, 0 otherwise.
                timeText.toggle();
                if (delegate != null) {
                    delegate.onDurationChanged(timeText.isChecked() ? 1 : 0);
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
     * The two flags are separate, so either item can be disabled on its own.
     */
    public final void setScratchAndAnswerCardEnabled(boolean isScratchAvailable, boolean isAnswerCardAvailable) {
        scratchText.setEnabled(isScratchAvailable);
        answerCardText.setEnabled(isAnswerCardAvailable);
    }
    
    public final void setDurationText(int duration) {
        // TimeUtils turns the int duration into the text shown here. Its unit and format are set
        // there.
        timeText.setText(TimeUtils.formatDurationForQuestionBar(duration));
    }
    
    public final void setTimeChecked(boolean checked) {
        // Sets the state directly without the click listener, so the delegate's onDurationChanged
        // is not called.
        timeText.setChecked(checked);
    }
    
    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackgroundColor(this, R.color.tutor_background_grey);
        // The scratch and answer card items get themed selector drawables, and timeText gets a
        // themed text colour.
        getThemePlugin().applyBackgroundDrawable(scratchText, R.drawable.tutor_selector_bar_item_scratch);
        getThemePlugin().applyBackgroundDrawable(answerCardText, R.drawable.tutor_selector_bar_item_answercard);
        getThemePlugin().applyTextColor(timeText, R.color.tutor_text_time_helper);
    }
    
    public void setDelegate(QuestionBarDelegate delegate) {
        this.delegate = delegate;
    }
    
    /**
     * Callbacks for the toolbar items, each called on the UI click that matches it.
     */
    public static abstract class QuestionBarDelegate {
        public abstract void onBackClick();
        public abstract void onDurationChanged(int timeState);
        public abstract void onScratchClick();
        public abstract void onAnswerCardClick();
        public abstract void onMoreClick();
    }

}
