/*
 * Error listener that delegates to an optional inner listener stored next to the presenter
 * reference.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class EhClosure11 implements ErrorListener {
    final LessonOverviewPresenter presenter;
    final ErrorListener errorListener;

    EhClosure11(LessonOverviewPresenter lessonOverviewPresenter, ErrorListener errorListener) {
        this.presenter = lessonOverviewPresenter;
        this.errorListener = errorListener;
    }

    @Override
    public boolean onError(NetApiException netApiException) {
        // A null inner listener yields true; otherwise the inner listener's return value is passed
        // through as is.
        return this.errorListener != null ? this.errorListener.onError(netApiException) : true;
    }
}
