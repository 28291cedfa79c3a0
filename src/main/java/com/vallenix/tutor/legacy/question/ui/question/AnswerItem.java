/*
 * Shows one numbered answer button whose background and text color reflect an answer state. A
 * state is either a StatusAnswerState, judged by a numeric status, or a ResultAnswerState, judged
 * through the AnswerTypes predicates. bindState resolves the drawable and color through the theme
 * plugin and keeps the state so that applyTheme can redraw it after a theme change. Clicks on the
 * number label are forwarded to whatever listener was passed to setOnClickListener.
 */
package com.vallenix.tutor.legacy.question.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.legacy.common.theme.ThemeAware;
import com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.bramenia.android.tutor.res.R;
import com.zensazo.android.common.app.util.DimensionUtils;

public class AnswerItem extends FbRelativeLayout implements ThemeAware {
    private static final int minHeight = DimensionUtils.dpToPx(45.0f);
    private View.OnClickListener clickListener;
    private TextView numberLabel;
    private AnswerState state;

    /**
     * index is the zero-based position, and the label shows it plus one. marked selects the
     * _marked variant of each background.
     */
    public static class AnswerState {
        public boolean marked;
        final int index;

        public AnswerState(int index) {
            this.index = index;
        }
    }

    public static final class ResultAnswerState extends AnswerState {
        public int result;

        public ResultAnswerState(int index) {
            super(index);
        }
    }

    public static final class StatusAnswerState extends AnswerState {
        public int status;

        public StatusAnswerState(int index) {
            super(index);
        }
    }

    public AnswerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnswerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerItem(Context context) {
        super(context);
    }

    @Override // com.vallenix.tutor.legacy.common.ui.layout.FbRelativeLayout
    protected final void initAttrs(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initAttrs(context, inflater, attrs);
        inflater.inflate(R.layout.tutor_legacy_view_answer_item, this);
        setMinimumHeight(minHeight);
        this.numberLabel = (TextView) findViewById(R.id.tutor_btn_answer);
        // The label handles the click and forwards it to the stored listener, because
        // setOnClickListener below only records the listener and does not attach it to this view.
        this.numberLabel.setOnClickListener(new View.OnClickListener() { // from class: com.vallenix.tutor.legacy.question.ui.question.AnswerItem.1
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                if (AnswerItem.this.clickListener != null) {
                    AnswerItem.this.clickListener.onClick(v);
                }
            }
        });
    }

    public final void bindState(AnswerState state) {
        this.state = state;
        // Index 0 is shown as 1.
        this.numberLabel.setText(String.valueOf(state.index + 1));
        if (state instanceof StatusAnswerState) {
            StatusAnswerState statusState = (StatusAnswerState) state;
            int background = 0;
            int textColor = 0;
            // Status 1 and status 0 each get their own look; any other value falls through to the
            // can't-be-answered look.
            if (statusState.status == 1) {
                background = statusState.marked ? R.drawable.tutor_answer_btn_answered_marked : R.drawable.tutor_answer_btn_answered;
                textColor = R.color.tutor_legacy_text_answer_answered;
            } else if (statusState.status == 0) {
                background = statusState.marked ? R.drawable.tutor_answer_btn_not_answered_marked : R.drawable.tutor_answer_btn_not_answered;
                textColor = R.color.tutor_legacy_text_answer_not_answered;
            } else {
                background = statusState.marked ? R.drawable.tutor_answer_btn_cant_be_answered_marked : R.drawable.tutor_answer_btn_cant_be_answered;
                textColor = R.color.tutor_legacy_text_answer_cant_answer;
            }
            getThemePlugin().setBackground(this.numberLabel, background).setTextColor(this.numberLabel, textColor);
            return;
        }
        // Any state that is not a StatusAnswerState is cast here, so callers must pass one of the
        // two subclasses; a plain AnswerState throws ClassCastException.
        ResultAnswerState resultState = (ResultAnswerState) state;
        int background = 0;
        int textColor = R.color.tutor_legacy_text_answer_answered;
        // Checks run in this order and the first predicate that matches wins. The right, wrong,
        // answered and final half cases keep the answered text color set above.
        if (AnswerTypes.isUnanswered(resultState.result)) {
            background = resultState.marked ? R.drawable.tutor_answer_btn_cant_be_answered_marked : R.drawable.tutor_answer_btn_cant_be_answered;
            textColor = R.color.tutor_legacy_text_answer_not_answered;
        } else if (AnswerTypes.isUnanswerable(resultState.result)) {
            background = resultState.marked ? R.drawable.tutor_answer_btn_cant_be_answered_marked : R.drawable.tutor_answer_btn_cant_be_answered;
            textColor = R.color.tutor_legacy_text_answer_cant_answer;
        } else if (AnswerTypes.isRight(resultState.result)) {
            background = resultState.marked ? R.drawable.tutor_answer_btn_right_marked : R.drawable.tutor_answer_btn_right;
        } else if (AnswerTypes.isWrong(resultState.result)) {
            background = resultState.marked ? R.drawable.tutor_answer_btn_wrong_marked : R.drawable.tutor_answer_btn_wrong;
        } else if (AnswerTypes.isAnswered(resultState.result)) {
            background = resultState.marked ? R.drawable.tutor_answer_btn_answered_marked : R.drawable.tutor_answer_btn_answered;
        } else {
            background = resultState.marked ? R.drawable.tutor_answer_btn_half_marked : R.drawable.tutor_answer_btn_half;
        }
        getThemePlugin().setBackground(this.numberLabel, background).setTextColor(this.numberLabel, textColor);
    }

    /**
     * Overrides View so the listener is held here and fired only through the number label.
     */
    @Override // android.view.View
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Rebinding the stored state resolves the drawables and colors again for the current theme.
     * Before the first bindState there is nothing to redraw.
     */
    @Override // com.vallenix.tutor.legacy.common.theme.ThemeAware
    public final void applyTheme() {
        if (this.state != null) {
            bindState(this.state);
        }
    }
}
