/*
 * Holds a quiz report that is already available and delivers it through the async data callback as
 * soon as a receiver is attached.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizReport;

class SingleQuizPresenterClosure13x2 extends AsyncDataCallback<QuizReport> {
    final QuizReport report;

    final SingleQuizPresenterClosure13 parent;

    SingleQuizPresenterClosure13x2(SingleQuizPresenterClosure13 parent, QuizReport quizReport) {
        this.parent = parent;
        this.report = quizReport;
    }

    @Override
    protected void onCallbackSet() {
        // Fires right when the callback is set, because the report needs no further loading.
        dispatchResult(this.report);
    }
}
