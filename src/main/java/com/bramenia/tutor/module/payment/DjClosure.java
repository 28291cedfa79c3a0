/*
 * Handles the cash-back response for the open order by combining it with the order activity
 * already stored in the presenter's model, then shows a discount breakdown. On failure it reports
 * the error through the shared API error helper.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.module.payment.model.DiscountDetail;
import com.bramenia.tutor.module.payment.model.OrderActivity;
import com.bramenia.tutor.module.payment.model.OrderCashBack;

class DjClosure extends ApiCallback<OrderCashBack> {
    final OpenOrderPresenter presenter;

    DjClosure(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderCashBack data) {
        super.onSuccess(data);
        // This relies on the order activity having been set on the model earlier; the activity
        // supplies the discount and the per-item discount map.
        OrderActivity activity = this.presenter.model.getOrderActivity();
        // The detail joins data from three sources: the activity's discount data, the items of the
        // presenter's current open order, and the cash lesson orders from this response.
        this.presenter.view.showDiscountDetail(new DiscountDetail(activity.getDiscount(), this.presenter.openOrder.items, activity.getOrderItemId2Discount(), data.getCashLessonOrders()));
    }

    @Override
    public void onError(ApiError2 error) {
        super.onError(error);
        // The error is converted to a NetApiException so the common helper can display it.
        ApiErrorHelper.showApiError(error.toNetApiException());
    }
}
