package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.mvp.view.MvpView;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;
import com.bramenia.tutor.module.payment.model.DiscountDetail;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The order confirmation page as OpenOrderPresenter drives it (BaseOpenOrderFragment and the
 * pages built on it).
 */
public interface IOpenOrderView extends MvpView {

    /** The whole page shows a loading state while the order or the payment request is under way. */
    void showLoading();

    /** The loaded page replaces the loading or error state. */
    void showContent();

    /** The page is cleared before the next step (pay or the order's activity) takes over. */
    void showEmpty();

    /** A failed request: the page shows the error and a way to retry. */
    void showError(NetApiException exception);

    /** The server answered 400 for this order: it can no longer be paid here. */
    void onBadRequest();

    /** The order, its cost, coupon and address, ready to be drawn. */
    void showPaymentInfo(OrderPaymentState model);

    /** The coupon row shows that its summary is being loaded. */
    void showCouponSummary();

    /** The discount detail of the order's items. */
    void showDiscountDetail(DiscountDetail discountDetail);

    /** The express cannot reach the chosen address; onContinue goes on with the payment. */
    void showExpressAvailability(ExpressAvailability availability, Function0<Unit> onContinue);

    /** The order was placed: go on to pay it (or to its result when nothing is left to pay). */
    void showInfoAfterPay(OrderPaymentState model);

    /** Placing the order failed because of the order's activity: tell the user. */
    void showOrderActivity();

    /** The order is being cancelled (its cash back returned). */
    void showCashBack();

    /** The order changed on the server: load the page again. */
    void reload();
}
