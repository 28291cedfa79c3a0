/*
 * Declares what the order confirmation page calls on its presenter: loading the order, switching
 * coin payment, choosing a coupon and delivery address, paying, cancelling, and saving state when
 * the page is recreated.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.mvp.presenter.Presenter;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the order confirmation page asks of its presenter (OpenOrderPresenter and the lesson,
 * spread, earnest and transfer presenters built on it). The view side is IOpenOrderView.
 */
public interface EarnestOrderView extends Presenter {

    OrderPaymentState getOpenOrderModel();

    /** Loads the order, then its cost, coupon and address, into the attached view. */
    void load();

    void onDiscountDetailClick();

    /** Pays part of the order with coins, or stops doing so, then reloads the order. */
    void onSwitchCoin(int orderId, boolean isChecked, CoinSwitchPresenter switchHelper);

    void refreshCoupon();

    void updateSelectedCoupon(Coupon coupon);

    void updateDeliveryAddress(DeliveryAddress address);

    void payOrder();

    boolean isOrderOutOfDate();

    /**
     * Cancellation reports back only through the callbacks: successCallback takes nothing, and
     * failCallback receives the NetApiException for the failed request.
     */
    void cancelOrder(Function0<Unit> successCallback, Function1<? super NetApiException, Unit> failCallback);

    /**
     * onCreate and onSaveInstance take Android Bundles, so the presenter can restore and save its
     * own state as the host is recreated.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstance(Bundle outState);
}
