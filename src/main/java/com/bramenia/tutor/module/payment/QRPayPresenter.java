/*
 * Drives a QR-code payment screen with WeChat and Alipay tabs. Attaching a view selects the WX
 * tab, which requests a QR code through QRPayApi unless the previously shown tab is the same one;
 * an ORDER_NOT_PAYABLE error starts a paid-status check instead of showing an error. Four entry
 * points (button, back, timeout, Alipay switch) start the shared OpenOrderPoller with a
 * StatusCheckCallback tagged with its origin. That callback maps the order status or a network
 * error to view actions and always returns false. The view is replaced by an ObjectFactory stub on
 * detach, so callbacks arriving later do not reach the detached view.
 */
package com.bramenia.tutor.module.payment;

import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.mvp.view.MvpView;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.base.model.BusinessStatus;
import com.bramenia.tutor.module.payment.dialog.OpenOrderPoller;
import com.bramenia.tutor.module.payment.model.QROrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class QRPayPresenter extends BasePresenter implements PaymentCallback {

    QRPayView view = ObjectFactory.stub(QRPayView.class);
    /**
     * payType is the tab now shown and lastPayType the one shown before the last select call; when
     * the two are equal, renderQrCodeForPay makes no request.
     */
    QRPayPresenter.QRPayType payType = QRPayType.UNKNOWN;
    private QRPayPresenter.QRPayType lastPayType = QRPayType.UNKNOWN;

    /**
     * Records which action started a status poll; StatusCheckCallback branches on it.
     */
    private enum StatusCheckFrom {
        BACK,
        BTN,
        TIMEOUT,
        SWITCHALIPAY
    }

    /**
     * Bridges the generic MvpView overload to the QRPayView one; a view of another type fails the
     * cast.
     */
    @Override
    public void detachView(MvpView view) {
        detachView((QRPayView) view);
    }

    @Override
    public void attachView(MvpView view) {
        attachView((QRPayView) view);
    }

    private OpenOrderPoller orderStatusPoller;

    public enum QRPayType {
        WX,
        ALIPAY,
        UNKNOWN
    }

    private QROrder order;
    private QRPayApi payApi;

    QRPayPresenter(QROrder order, QRPayApi payApi, OpenOrderPoller orderStatusPoller) {
        this.order = order;
        this.payApi = payApi;
        this.orderStatusPoller = orderStatusPoller;
    }

    public void attachView(QRPayView view) {
        try {
            this.view = ObjectFactory.orStub(view, QRPayView.class);
            // Every attach selects WX: on the first attach lastPayType becomes UNKNOWN, so a code
            // is requested, while re-attaching on WX sets lastPayType to WX and renders with a
            // null code.
            selectWXTab();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void detachView(QRPayView view) {
        this.view = ObjectFactory.stub(QRPayView.class);
        // The poller is stopped on detach and kept so checks after re-attach can use it.
        if (orderStatusPoller != null) {
            orderStatusPoller.stopPolling();
        }
    }

    public void renderQrCode() {
        renderQrCodeForPay();
    }

    private void renderQrCodeForPay() {
        // WX gives true and ALIPAY gives false; UNKNOWN keeps the default false.
        boolean wx = false;
        if (payType == QRPayType.WX) wx = true;
        else if (payType == QRPayType.ALIPAY) wx = false;

        if (lastPayType == payType) { // 已经生成二维码了
            view.render(payType, this.getExtraPayMoney(), null);
        } else { // 未点过当前支付页
            view.showProgress();
            QRPayApi.QRFormParam param = new QRPayApi.QRFormParam(
                    wx,
                    order.getOrderId(),
                    order.getCouponId(),
                    order.getCoin(),
                    order.getBalanceMoney()
            );
            payApi.requestQrPay(param,
                    new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String qrCode) {
                            view.dismissProgress();
                            // A null or empty code counts as failure and shows the error view.
                            if (qrCode == null || qrCode.isEmpty()) {
                                view.renderErrorView();
                            } else {
                                // payType is read when the response arrives, so a tab switch
                                // during the request renders the code under the newly selected
                                // tab.
                                view.render(payType, getExtraPayMoney(), qrCode);
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<NetApiException, Unit>() {
                        @Override
                        public Unit invoke(NetApiException error) {
                            view.dismissProgress();
                            // A not-payable business status runs the same paid-status check as the
                            // confirm button instead of showing the error view.
                            if (isOrderNotPayable(error)) {
                                checkOrderPaidForBtn();
                            } else {
                                view.renderErrorView();
                            }
                            return Unit.INSTANCE;
                        }
                    });
        }
    }

    /**
     * True only when the error carries ApiExceptionData whose businessStatus equals
     * ORDER_NOT_PAYABLE's int code; a null error or null data gives false.
     */
    private boolean isOrderNotPayable(final NetApiException error) {
        if (error == null) return false;
        NetApiException.ApiExceptionData data = error.getApiExceptionData();
        if (data == null) return false;
        return data.businessStatus == BusinessStatus.ORDER_NOT_PAYABLE.toInt();
    }

    /**
     * Gives 0 when no order is held; every status poll uses this id.
     */
    public int getOrderId() {
        if (order == null) return 0;
        else return order.getOrderId();
    }

    /**
     * Ignores taps on the tab already shown; calling selectWXTab then would set lastPayType to WX
     * and re-render with a null code.
     */
    public void preSelectWXTab() {
        if (payType != QRPayType.WX) {
            selectWXTab();
        }
    }

    private void selectWXTab() {
        // lastPayType must be saved before payType changes: switching from WX to ALIPAY leaves
        // them unequal, so a new code is requested.
        lastPayType = payType;
        payType = QRPayType.WX;
        renderQrCode();
    }

    private void selectAlipayTab() {
        lastPayType = payType;
        payType = QRPayType.ALIPAY;
        renderQrCode();
    }

    public void preSelectAlipayTab() {
        if (payType != QRPayType.ALIPAY) {
            selectAlipayTab();
        }
    }

    /**
     * Each origin keeps one callback in a field, reused across polls.
     */
    private StatusCheckCallback btnStatusCallback = new StatusCheckCallback(StatusCheckFrom.BTN);

    /**
     * Shows the confirm progress; the other three checks show the general progress and differ only
     * in the callback they pass.
     */
    public void checkOrderPaidForBtn() {
        try {
            view.showConfirmProgress();
            orderStatusPoller.startPolling(getOrderId(), btnStatusCallback);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private StatusCheckCallback backStatusCallback = new StatusCheckCallback(StatusCheckFrom.BACK);

    public void checkOrderPaidForBack() {
        view.showProgress();
        orderStatusPoller.startPolling(getOrderId(), backStatusCallback);
    }

    private StatusCheckCallback timeoutStatusCallback = new StatusCheckCallback(StatusCheckFrom.TIMEOUT);

    public void checkOrderPaidCallbackForTimeOut() {
        try {
            view.showProgress();
            orderStatusPoller.startPolling(getOrderId(), timeoutStatusCallback);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private StatusCheckCallback switchAlipayStatusCallback = new StatusCheckCallback(StatusCheckFrom.SWITCHALIPAY);

    public void checkOrderPaidCallbackForSwitchAlipay() {
        view.showProgress();
        orderStatusPoller.startPolling(getOrderId(), switchAlipayStatusCallback);
    }

    /**
     * Turns one poll result into view actions for its origin; both hooks return false on every
     * path, never asking the poller for a retry.
     */
    private class StatusCheckCallback implements OpenOrderPoller.PollCallback {

        StatusCheckFrom checkFrom;

        StatusCheckCallback(StatusCheckFrom from) {
            this.checkFrom = from;
        }

        @Override
        public boolean shouldRetryOnOrder(OpenOrder order, int retry) {
            view.dismissProgress();
            // A null status would throw here; "paid" leads to paySuccess whatever the origin.
            if (order.status.equals("paid")) {
                view.paySuccess();
            } else if (order.status.equals("cancelled")) {
                // BTN and TIMEOUT match no case and go straight to renderOrderCancelled.
                switch (checkFrom) {
                    case BACK:
                        // From the back action a cancelled order closes the screen and skips
                        // renderOrderCancelled.
                        view.backWithError();
                        return false;
                    case SWITCHALIPAY:
                        // Switches to the Alipay tab, then falls through to renderOrderCancelled.
                        view.switchToAlipayTab();
                        break;
                }
                view.renderOrderCancelled();
            } else {
                // An order that is neither paid nor cancelled gets an origin-specific prompt;
                // TIMEOUT has no case, so it only dismisses progress.
                switch (checkFrom) {
                    case BACK:
                        view.showBackConfirmDialog();
                        break;
                    case SWITCHALIPAY:
                        view.showAlipayMethodConfirmDialog();
                        break;
                    case BTN:
                        view.toastUnpaid();
                        break;
                }
            }
            return false;
        }

        @Override
        public boolean shouldRetryOnError(NetApiException error, int retry, int type) {
            // Back and Alipay switch carry on without showing an error; back returns before
            // hideLoading.
            switch(checkFrom) {
                // BTN and TIMEOUT fall past this switch to dismiss progress and toast a network
                // error.
                case BACK:
                    view.backWithError();
                    return false;
                case SWITCHALIPAY:
                    view.dismissProgress();
                    view.showAlipayMethodConfirmDialog();
                    return false;
            }
            view.dismissProgress();
            view.toastNetworkError();
            return false;
        }
    }

    /**
     * Zero without an order; shown with each rendered QR code.
     */
    final double getExtraPayMoney() {
        if (order == null) return 0;
        else return order.getExtraPayMoney();
    }

    /**
     * Expiry time from the order, or 0 when none is held.
     */
    public long getExpiredTime() {
        if (order == null) return 0;
        else return order.getExpiredTime();
    }

    // Rethrows any Throwable from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
