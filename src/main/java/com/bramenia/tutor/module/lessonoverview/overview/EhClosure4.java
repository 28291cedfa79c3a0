/*
 * Callback whose Void argument is ignored; each call triggers the presenter's checkOrderState.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.legacy.view.Callback;

class EhClosure4 implements Callback<Void> {
    final LessonOverviewPresenter presenter;

    EhClosure4(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void accept(Void aVoid) {
        this.presenter.checkOrderState();
    }
}
