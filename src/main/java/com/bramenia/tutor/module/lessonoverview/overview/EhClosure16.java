/*
 * Error listener for the order check: it hides the progress indicator first, then has the view
 * show the failure for the given error, and returns true.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class EhClosure16 implements ErrorListener {
    final LessonOverviewPresenter presenter;

    EhClosure16(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public boolean onError(NetApiException error) {
        this.presenter.view.dismissProgress();
        this.presenter.view.renderCheckOrderFail(error);
        return true;
    }
}
