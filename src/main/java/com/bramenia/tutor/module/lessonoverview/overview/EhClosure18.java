/*
 * When a lesson arrives, dismisses progress, hands the lesson to the presenter's lessonCallback,
 * and then may start the add-to-cart click flow.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.widget.business.helper.SalesSummaryHelper;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.SalesSummaryDisplay;

class EhClosure18 implements ValueCallback2<Lesson> {
    final LessonOverviewPresenter presenter;

    EhClosure18(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    @Override
    public void accept(Lesson lesson) {
        this.presenter.view.dismissProgress();
        this.presenter.lessonCallback.accept(lesson);
        SalesSummaryDisplay.SaleState saleState = SalesSummaryHelper.getSaleState(lesson.getProduct());
        // The click runs only when the lesson is neither in the cart nor purchased and the sale
        // state is normal or notLaunch. A lesson already in the cart, for example, stops here.
        if (!lesson.isInCart() && !lesson.isPurchased() && (saleState == SalesSummaryDisplay.SaleState.normal || saleState == SalesSummaryDisplay.SaleState.notLaunch)) {
            this.presenter.clickAdd2CartButton();
        }
    }
}
