/*
 * A QuizActionViewHolder whose view getters each look up one child of the container view by ID on
 * first call and cache it in a field for later calls. The container view and the Kotlin function
 * argument pass straight to the superclass. A lookup that finds nothing leaves the field null, so
 * the next call searches again. A view once found is kept even if the container's children change
 * later.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.ui.FlowLayout;
import com.vallenix.tutor.live.ui.HorizontalTipRetryView;
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuizActionViewHolder_Impl extends QuizActionViewHolder {
    public QuizActionViewHolder_Impl(View containerView,
            Function1<? super QuizActionViewHolder, Unit> predicate) {
        super(containerView, predicate);
    }

    private HorizontalTipRetryView tipRetryView;

    @Override
    public HorizontalTipRetryView getTipRetryView() {
        if (tipRetryView == null) {
            // The cast requires the view with this ID to be a HorizontalTipRetryView; the other
            // typed getters below carry the same requirement for their own types.
            tipRetryView = (HorizontalTipRetryView) getContainerView().findViewById(R.id.live_horizontal_tip_retry);
        }
        return tipRetryView;
    }

    private FlowLayout optionContainer;

    @Override
    public FlowLayout getOptionContainer() {
        if (optionContainer == null) {
            optionContainer = (FlowLayout) getContainerView().findViewById(R.id.live_option_container);
        }
        return optionContainer;
    }

    private ImageView pageUp;

    @Override
    public ImageView getPageUp() {
        if (pageUp == null) {
            pageUp = (ImageView) getContainerView().findViewById(R.id.live_page_up);
        }
        return pageUp;
    }

    private InteractiveImageView pageDownOrSubmit;

    @Override
    public InteractiveImageView getPageDownOrSubmit() {
        if (pageDownOrSubmit == null) {
            // Reads the view with ID live_page_down and requires it to be an InteractiveImageView.
            pageDownOrSubmit = (InteractiveImageView) getContainerView().findViewById(R.id.live_page_down);
        }
        return pageDownOrSubmit;
    }

    private ImageView quizAnswerStatusView;

    @Override
    public ImageView getQuizAnswerStatusView() {
        if (quizAnswerStatusView == null) {
            quizAnswerStatusView = (ImageView) getContainerView().findViewById(R.id.live_quiz_answer_status);
        }
        return quizAnswerStatusView;
    }

    private TextView quizIndexView;

    @Override
    public TextView getQuizIndexView() {
        if (quizIndexView == null) {
            quizIndexView = (TextView) getContainerView().findViewById(R.id.live_quiz_index);
        }
        return quizIndexView;
    }

    private View collapseBtn;

    @Override
    public View getCollapseBtn() {
        if (collapseBtn == null) {
            // Returned as a plain View, so no cast is needed; the same holds for the bar content
            // and the mask below.
            collapseBtn = getContainerView().findViewById(R.id.live_exercise_collapse_expand_button);
        }
        return collapseBtn;
    }

    private View quizBarContent;

    @Override
    public View getQuizBarContent() {
        if (quizBarContent == null) {
            quizBarContent = getContainerView().findViewById(R.id.live_exercise_bar_content);
        }
        return quizBarContent;
    }

    private View quizBarMask;

    @Override
    public View getQuizBarMask() {
        if (quizBarMask == null) {
            quizBarMask = getContainerView().findViewById(R.id.live_exercise_bar_mask);
        }
        return quizBarMask;
    }
}
