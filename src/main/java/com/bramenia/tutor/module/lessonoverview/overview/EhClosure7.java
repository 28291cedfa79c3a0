/*
 * Error listener that hides loading, unregisters the view's phone state listener, and passes
 * "noNetwork" to the presenter's access$6800 before returning true.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class EhClosure7 implements ErrorListener {
    final LessonOverviewPresenter presenter;

    EhClosure7(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public boolean onError(NetApiException error) {
        this.presenter.view.dismissLoading();
        try {
            this.presenter.view.unregisterPhoneStateListener();
        } catch (Throwable throwable) {
            // Any throwable from unregistering is rethrown wrapped in a RuntimeException, so
            // access$6800 is skipped in that case.
            throw new RuntimeException(throwable);
        }
        LessonOverviewPresenter.access$6800(this.presenter, "noNetwork");
        return true;
    }
}
