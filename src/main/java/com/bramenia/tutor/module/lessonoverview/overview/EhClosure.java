/*
 * Stores a successfully loaded important notice on the presenter and then has the presenter's view
 * render that same notice.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.model.common.lesson.ImportantNotice;

class EhClosure extends ApiCallback<ImportantNotice> {
    final LessonOverviewPresenter presenter;

    EhClosure(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void onSuccess(ImportantNotice importantNotice) {
        // ApiCallback's own success handling runs before the notice reaches the presenter.
        super.onSuccess(importantNotice);
        this.presenter.importantNotice = importantNotice;
        this.presenter.view.renderImportantNotice(importantNotice);
    }
}
