/*
 * Holds a correct-count rank that is already loaded and passes it straight on through the async
 * data callback once a receiver is attached.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.CorrectCountRank;

class SingleQuizPresenterClosure14 extends AsyncDataCallback<CorrectCountRank> {
    final CorrectCountRank rank;

    final SingleQuizPresenter presenter;

    SingleQuizPresenterClosure14(SingleQuizPresenter presenter, CorrectCountRank correctCountRank) {
        this.presenter = presenter;
        this.rank = correctCountRank;
    }

    @Override
    protected void onCallbackSet() {
        // Dispatches immediately, because the rank was fetched before this callback was made.
        dispatchResult(this.rank);
    }
}
