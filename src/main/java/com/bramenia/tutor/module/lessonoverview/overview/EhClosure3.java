/*
 * Error path for adding the captured lesson to the cart: it dismisses progress, removes the
 * lesson's product variant from the data source's cart and shows the failure.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.product.ProductVariant;

class EhClosure3 implements ErrorListener {
    final LessonOverviewPresenter presenter;
    final Lesson lesson;

    EhClosure3(LessonOverviewPresenter lessonOverviewPresenter, Lesson lesson) {
        this.presenter = lessonOverviewPresenter;
        this.lesson = lesson;
    }

    @Override
    public boolean onError(NetApiException error) {
        this.presenter.view.dismissProgress();
        ProductVariant productVariant = this.lesson.getProduct().getProductVariant();
        // Uses the product and variant ids of the lesson given at construction; a null product or
        // variant would throw here.
        this.presenter.lessonDataSource.removeVariantFromCart(productVariant.getProductId(), productVariant.getVariantId());
        this.presenter.view.renderAdd2CartFail(error);
        return true;
    }
}
