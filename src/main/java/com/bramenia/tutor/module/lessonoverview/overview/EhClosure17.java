/*
 * Handles the purchase-config result that comes before adding the lesson to the cart. An enabled
 * config stops the flow and shows the purchase option dialog. A disabled config, or any error,
 * goes straight to the presenter's add2Cart(true).
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.module.lessonoverview.overview.model.LessonPurchaseConfig;

class EhClosure17 extends ClassResultCallback {
    final LessonOverviewPresenter presenter;

    EhClosure17(LessonOverviewPresenter lessonOverviewPresenter) {
        this.presenter = lessonOverviewPresenter;
    }

    protected void onSuccess(Request<ApiResponse> request, LessonPurchaseConfig lessonPurchaseConfig) {
        // Only this dialog branch dismisses progress here; the add2Cart branch does not touch it.
        if (lessonPurchaseConfig.getEnabled()) {
            this.presenter.view.dismissProgress();
            this.presenter.view.showPurchaseOptionDialog(lessonPurchaseConfig, true);
            return;
        }
        this.presenter.add2Cart(true);
    }

    @Override
    protected boolean shouldIgnoreError(NetApiException exception) {
        // Errors take the same path as a disabled config, and true is returned.
        this.presenter.add2Cart(true);
        return true;
    }

    @Override
    protected Class<LessonPurchaseConfig> getResultClass() {
        return LessonPurchaseConfig.class;
    }

    @Override
    protected void deliverResult(Request request, Object obj) {
        // Casts the raw result to LessonPurchaseConfig, the type named by getResultClass, and
        // routes it to onSuccess.
        onSuccess(request, (LessonPurchaseConfig) obj);
    }
}
