/*
 * Lesson load callback that updates an optional status view, stores the lesson on the presenter
 * and forwards the outcome to optional value and error callbacks. On success the presenter gets
 * the lesson before the value callback runs. On error the status view shows the failure and the
 * listener gets a converted exception. Each of the three optional collaborators is checked for
 * null, so any of them may be left out.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.vallenix.tutor.base.mvp.view.StatusView;

class EhClosure9 extends ApiCallback<Lesson> {
    final LessonOverviewPresenter presenter;
    final ErrorListener errorListener;
    final StatusView statusView;
    final ValueCallback2 valueCallback;

    EhClosure9(LessonOverviewPresenter lessonOverviewPresenter, StatusView statusView, ValueCallback2 valueCallback2, ErrorListener errorListener) {
        this.presenter = lessonOverviewPresenter;
        this.statusView = statusView;
        this.valueCallback = valueCallback2;
        this.errorListener = errorListener;
    }

    @Override
    public void onSuccess(Lesson lesson) {
        super.onSuccess(lesson);
        // The status view is optional. When present, it leaves its loading state for the content
        // before the lesson is stored.
        if (this.statusView != null) {
            this.statusView.showContent();
        }
        this.presenter.setLesson(lesson);
        // Runs after setLesson, so the callback sees the presenter already holding this lesson.
        if (this.valueCallback != null) {
            this.valueCallback.accept(lesson);
        }
    }

    @Override
    public void onError(ApiError2 error) {
        super.onError(error);
        if (this.statusView != null) {
            // The status view goes to loading and then to an error built from the same ApiError2.
            this.statusView.showLoading();
            this.statusView.showError(new NetApiException(error));
        }
        if (this.errorListener != null) {
            // The listener's boolean return value is not used here.
            this.errorListener.onError(error.toNetApiException());
        }
    }
}
