/*
 * Completion callback that calls the presenter's doAdd2Cart each time onComplete fires.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

class EhClosure20 implements LessonOverviewContract.LessonOverviewPresenter.Callback2 {
    final LessonOverviewPresenter presenter;

    EhClosure20(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void onComplete() {
        this.presenter.doAdd2Cart();
    }
}
