/*
 * Retry action for a tip view that runs the quiz start restore again using the presenter's saved
 * quiz state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.TipRetryView;

class SingleQuizPresenterClosure3 implements TipRetryView.RetryCallback {

    final SingleQuizPresenter presenter;

    SingleQuizPresenterClosure3(SingleQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void invoke() {
        // Does nothing when no quiz state was saved for retry.
        if (this.presenter.retryQuizState != null) {
            this.presenter.onSingleQuestionQuizStartRestore(this.presenter.retryQuizState);
        }
    }
}
