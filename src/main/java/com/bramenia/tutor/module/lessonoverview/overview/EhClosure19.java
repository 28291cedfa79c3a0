/*
 * Error listener that only dismisses the view's progress indicator and returns true, with no other
 * reaction to the error.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class EhClosure19 implements ErrorListener {
    final LessonOverviewPresenter presenter;

    EhClosure19(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public boolean onError(NetApiException error) {
        this.presenter.view.dismissProgress();
        return true;
    }
}
