/*
 * Top bar for the question screen, inflated from its layout in initAttrs, with a back area, an
 * answer-card button and a timer. initAttrs looks up the child views and then calls
 * bindClickListeners, which forwards each tap to the QuestionBarDelegate set by setDelegate. The
 * screen drives the timer through setTimeText and setTimeChecked and can disable the answer-card
 * button. applyTheme sets the background, the button drawable and the timer colour.
 */
package com.vallenix.tutor.legacy.question.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbLinearLayout;
import com.vallenix.tutor.legacy.question.constant.UiConstants;
import com.vallenix.tutor.legacy.question.util.TimeFormatter;
import com.bramenia.android.tutor.legacy.R;
import com.zensazo.android.common.app.util.InputUtils;

public class QuestionBar extends FbLinearLayout implements ThemeAware {
    protected TextView answerCardText;
    protected ViewGroup answerCardWrapper;
    protected TextView backText;
    protected View backWrapper;
    /**
     * Read inside each click listener at tap time, so it may be set after construction as long as
     * that happens before the first tap.
     */
    protected QuestionBarDelegate delegate;
    protected CheckedTextView timeText;
    protected ViewGroup timeWrapper;

    public QuestionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionBar(Context context) {
        super(context);
    }

    @Override
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        // Inflating into this view must come before the findViewById calls, which would otherwise
        // find nothing.
        inflater.inflate(R.layout.tutor_legacy_view_question_bar, this);
        this.backText = (TextView) findViewById(R.id.tutor_text_back);
        this.backWrapper = findViewById(R.id.tutor_wrapper_back);
        this.answerCardText = (TextView) findViewById(R.id.tutor_text_answercard);
        this.timeText = (CheckedTextView) findViewById(R.id.tutor_text_time);
        this.answerCardWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_answercard);
        this.timeWrapper = (ViewGroup) findViewById(R.id.tutor_wrapper_time);
        setPadding(0, 0, UiConstants.BAR_PADDING_RIGHT, 0);
        // Runs after all child fields are assigned, since the listeners attach to those views;
        // subclasses override it to change which taps are forwarded.
        bindClickListeners();
    }

    protected void bindClickListeners() {
        this.backWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionBar.this.delegate.onBackClick();
            }
        });
        this.answerCardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionBar.this.delegate.onAnswerCardClick();
            }
        });
        this.timeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the timer tap hides the soft keyboard; the back and answer-card taps go
                // straight to the delegate.
                InputUtils.hideSoftInput(QuestionBar.this.getContext(), QuestionBar.this);
                QuestionBar.this.delegate.onTimeClick();
            }
        });
    }

    /**
     * A disabled view does not pass taps to its click listener, so onAnswerCardClick stops firing
     * while the button is disabled.
     */
    public final void setAnswerCardEnabled(boolean enabled) {
        this.answerCardText.setEnabled(enabled);
    }

    public final void setTimeText(int sec) {
        // minutes and seconds, shown as mm:ss
        int[] time = TimeFormatter.toMinutesAndSeconds(sec);
        // %02d pads each part to at least two digits: a result of {2, 5} shows as 02:05, while 125
        // minutes would show three digits.
        this.timeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(time[0]), Integer.valueOf(time[1])}));
    }

    public final void setTimeChecked(boolean checked) {
        this.timeText.setChecked(checked);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().setAltBackground(this, R.color.tutor_color_EBEBEB);
        getThemePlugin().setBackground((View) this.answerCardText, R.drawable.tutor_selector_bar_item_answercard);
        getThemePlugin().setTextColor(this.timeText, R.color.tutor_legacy_text_time_helper);
    }

    public void setDelegate(QuestionBarDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class QuestionBarDelegate {
        public abstract void onAnswerCardClick();

        public abstract void onBackClick();

        public abstract void onTimeClick();
    }
}
