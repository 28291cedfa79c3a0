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

    /**
     * Starts as a stub so view calls before attach or after detach go nowhere instead of failing
     * on null.
     */
    IQRPayView view = ObjectFactory.stub(IQRPayView.class);
    QRPayPresenter.QRPayType payType = QRPayType.UNKNOWN;
    private QRPayPresenter.QRPayType lastPayType = QRPayType.UNKNOWN;

    private enum StatusCheckFrom {
        BACK,
        BTN,
        TIMEOUT,
        SWITCHALIPAY
    }

    @Override
    public void detachView(MvpView view) {
        detachView((IQRPayView) view);
    }

    @Override
    public void attachView(MvpView view) {
        attachView((IQRPayView) view);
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

    public void attachView(IQRPayView view) {
        try {
            this.view = ObjectFactory.orStub(view, IQRPayView.class);
            // Attaching always starts on the WeChat tab and renders its code.
            selectWXTab();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void detachView(IQRPayView view) {
        this.view = ObjectFactory.stub(IQRPayView.class);
        // The poller is stopped and dropped on detach; any later check call reaches a null poller.
        if (orderStatusPoller != null) {
            orderStatusPoller.stopPolling();
            orderStatusPoller = null;
        }
    }

    public void renderQrCode() throws Throwable {
        renderQrCodeForPay();
    }

    private void renderQrCodeForPay() throws Throwable {
        boolean wx = false;
        if (payType == QRPayType.WX) wx = true;
        else if (payType == QRPayType.ALIPAY) wx = false;

        // Same tab as before means the code was already fetched, so it shows with a null code and
        // no request is made.
        if (lastPayType == payType) { // 已经生成二维码了
            view.showQrCode(payType, this.getExtraPayMoney(), null);
        } else { // 未点过当前支付页
            view.showLoading();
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
                            view.hideLoading();
                            // A null or empty code counts as a failure, the same as a network
                            // error.
                            if (qrCode == null || qrCode.isEmpty()) {
                                view.showQrCodeError();
                            } else {
                                view.showQrCode(payType, getExtraPayMoney(), qrCode);
                            }
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<NetApiException, Unit>() {
                        @Override
                        public Unit invoke(NetApiException error) {
                            view.hideLoading();
                            // An order-not-payable error may mean it was already paid, so it
                            // checks status instead of showing an error.
                            if (isOrderNotPayable(error)) {
                                checkOrderPaidForBtn();
                            } else {
                                view.showQrCodeError();
                            }
                            return Unit.INSTANCE;
                        }
                    });
        }
    }

    private boolean isOrderNotPayable(final NetApiException error) {
        if (error == null) return false;
        NetApiException.ApiExceptionData data = error.getApiExceptionData();
        if (data == null) return false;
        return data.businessStatus == BusinessStatus.ORDER_NOT_PAYABLE.toInt();
    }

    public int getOrderId() throws Throwable {
        // Returns 0 when there is no order, so polling starts with order id 0.
        if (order == null) return 0;
        else return order.getOrderId();
    }

    public void preSelectWXTab() throws Throwable {
        if (payType != QRPayType.WX) {
            selectWXTab();
        }
    }

    private void selectWXTab() throws Throwable {
        // Records the previous tab before switching so renderQrCodeForPay can tell whether a new
        // code must be requested.
        lastPayType = payType;
        payType = QRPayType.WX;
        renderQrCode();
    }

    private void selectAlipayTab() throws Throwable {
        lastPayType = payType;
        payType = QRPayType.ALIPAY;
        renderQrCode();
    }

    public void preSelectAlipayTab() throws Throwable {
        if (payType != QRPayType.ALIPAY) {
            selectAlipayTab();
        }
    }

    private StatusCheckCallback btnStatusCallback = new StatusCheckCallback(StatusCheckFrom.BTN);

    public void checkOrderPaidForBtn() {
        try {
            view.showCheckLoading();
            orderStatusPoller.startPolling(getOrderId(), btnStatusCallback);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private StatusCheckCallback backStatusCallback = new StatusCheckCallback(StatusCheckFrom.BACK);

    public void checkOrderPaidForBack() throws Throwable {
        view.showLoading();
        orderStatusPoller.startPolling(getOrderId(), backStatusCallback);
    }

    private StatusCheckCallback timeoutStatusCallback = new StatusCheckCallback(StatusCheckFrom.TIMEOUT);

    public void checkOrderPaidCallbackForTimeOut() {
        try {
            view.showLoading();
            orderStatusPoller.startPolling(getOrderId(), timeoutStatusCallback);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private StatusCheckCallback switchAlipayStatusCallback = new StatusCheckCallback(StatusCheckFrom.SWITCHALIPAY);

    public void checkOrderPaidCallbackForSwitchAlipay() throws Throwable {
        view.showLoading();
        orderStatusPoller.startPolling(getOrderId(), switchAlipayStatusCallback);
    }

    /**
     * One callback per entry point, so the same poll result leads to a different view reaction for
     * each source.
     */
    private class StatusCheckCallback implements OpenOrderPoller.PollCallback {

        StatusCheckFrom checkFrom;

        StatusCheckCallback(StatusCheckFrom from) {
            this.checkFrom = from;
        }

        @Override
        public boolean shouldRetryOnOrder(OpenOrder order, int retry) {
            view.hideLoading();
            // Every branch returns false, so each check polls once and never retries.
            if (order.status.equals("paid")) {
                view.onOrderPaid();
            } else if (order.status.equals("cancelled")) {
                switch (checkFrom) {
                    case BACK:
                        // From the back action a cancelled order closes the screen and skips
                        // onOrderCancelled.
                        view.closeOnBack();
                        return false;
                    case SWITCHALIPAY:
                        // Falls through to onOrderCancelled after the switch-specific notice.
                        view.onSwitchAlipayCancelled();
                        break;
                }
                view.onOrderCancelled();
            } else {
                // TIMEOUT has no case here, so an unpaid result only hides the loading view.
                switch (checkFrom) {
                    case BACK:
                        view.onNotPaidOnBack();
                        break;
                    case SWITCHALIPAY:
                        view.proceedSwitchAlipay();
                        break;
                    case BTN:
                        view.showNotPaidTip();
                        break;
                }
            }
            return false;
        }

        @Override
        public boolean shouldRetryOnError(NetApiException error, int retry, int type) {
            // Back and Alipay switch carry on without showing an error; they return before
            // hideLoading.
            switch(checkFrom) {
                case BACK:
                    view.closeOnBack();
                    return false;
                case SWITCHALIPAY:
                    view.proceedSwitchAlipay();
                    return false;
            }
            view.hideLoading();
            view.showCheckError();
            return false;
        }
    }

    final double getExtraPayMoney() {
        if (order == null) return 0;
        else return order.getExtraPayMoney();
    }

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
