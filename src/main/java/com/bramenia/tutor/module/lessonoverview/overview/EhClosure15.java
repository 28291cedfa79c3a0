/*
 * Whatever boolean arrives, including false or null, triggers the presenter's
 * checkDualLessonAndAdd2Cart; the value itself is never read.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class EhClosure15 implements ValueCallback2<Boolean> {
    final LessonOverviewPresenter presenter;

    EhClosure15(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void accept(Boolean valid) {
        this.presenter.checkDualLessonAndAdd2Cart();
    }
}
