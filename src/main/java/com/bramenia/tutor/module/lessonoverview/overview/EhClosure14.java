/*
 * Hands a received lesson to the presenter's lessonCallback and then to the presenter's
 * access$6500, in that fixed order.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.lesson.Lesson;

class EhClosure14 implements ValueCallback2<Lesson> {
    final LessonOverviewPresenter presenter;

    EhClosure14(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void accept(Lesson lesson) {
        this.presenter.lessonCallback.accept(lesson);
        LessonOverviewPresenter.access$6500(this.presenter, lesson);
    }
}
