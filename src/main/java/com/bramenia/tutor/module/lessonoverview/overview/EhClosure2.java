/*
 * On a successful add-to-cart result, dismisses progress, marks the captured lesson as in the
 * cart, stores it on the presenter and renders its sales summary. The boolean value is never read.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.lesson.Lesson;

class EhClosure2 implements ValueCallback2<Boolean> {
    final LessonOverviewPresenter presenter;
    final Lesson lesson;

    EhClosure2(LessonOverviewPresenter lessonOverviewPresenter, Lesson lesson) {
        this.presenter = lessonOverviewPresenter;
        this.lesson = lesson;
    }

    @Override
    public void accept(Boolean b) {
        this.presenter.view.dismissProgress();
        this.lesson.setInCart(true);
        this.presenter.setLesson(this.lesson);
        this.presenter.view.renderSalesSummary(this.lesson);
    }
}
