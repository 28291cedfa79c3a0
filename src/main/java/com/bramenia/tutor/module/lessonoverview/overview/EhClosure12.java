/*
 * Passes a received lesson first to the presenter's lessonCallback, then to the presenter's
 * access$6500 with the same lesson, always in that order.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.lesson.Lesson;

class EhClosure12 implements ValueCallback2<Lesson> {
    final LessonOverviewPresenter presenter;

    EhClosure12(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void accept(Lesson lesson) {
        this.presenter.lessonCallback.accept(lesson);
        LessonOverviewPresenter.access$6500(this.presenter, lesson);
    }
}
