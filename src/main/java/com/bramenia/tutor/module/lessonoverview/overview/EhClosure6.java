/*
 * On a lesson callback, passes the presenter's current lesson and the config map to access$6700.
 * The resulting OpenOrder goes to the view's showOpenOrder, and an error goes to
 * renderCreateOrderFailed.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.payment.OpenOrder;

import java.util.Map;

class EhClosure6 implements ValueCallback2<Lesson> {
    final LessonOverviewPresenter presenter;
    final Map createConfig;

    EhClosure6(LessonOverviewPresenter lessonOverviewPresenter, Map map) {
        this.presenter = lessonOverviewPresenter;
        this.createConfig = map;
    }

    @Override
    public void accept(Lesson lesson) {
        // The lesson argument of accept is not used; presenter.lesson is read at call time
        // instead.
        LessonOverviewPresenter.access$6700(this.presenter, this.presenter.lesson, this.createConfig, new ValueCallback2<OpenOrder>() {
            @Override
            public void accept(OpenOrder order) {
                EhClosure6.this.presenter.view.showOpenOrder(order);
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException error) {
                EhClosure6.this.presenter.view.renderCreateOrderFailed(error);
                return true;
            }
        });
    }
}
