/*
 * Drives a QR-code payment screen for one order. It requests a WeChat or Alipay QR code through
 * PayLoader, shows it on a QRPayView, and polls the order status with a StatusChecker. payType and
 * lastPayType together decide whether a new code must be fetched. StatusCheckCallback turns each
 * status result or timeout into a paid, cancelled or check-failed view state, the failure message
 * depending on what started the check. onDestroy cancels the checker and drops it.
 */
package com.vallenix.tutor.module.course.purchase;

import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.vallenix.tutor.api.PayLoader;
import com.vallenix.tutor.common.presenters.BasePresenter;
import com.vallenix.tutor.common.util.ProxyUtils;
import com.vallenix.tutor.data.order.OpenOrder;
import com.vallenix.tutor.data.order.QROrder;
import com.vallenix.tutor.helper.order.StatusChecker;

import org.json.JSONObject;

public final class QRPayPresenter extends BasePresenter
{
    private final String qrCodeUrlKey = "qrcode_url";

    /**
     * Every method that uses view returns early only when it is null.
     */
    QRPayView view = ProxyUtils.create(QRPayView.class);
    QRPayCallback callback = ProxyUtils.create(QRPayCallback.class);

    QROrder order = null;
    QRPayType payType = QRPayType.UNKNOWN;
    /**
     * Pay type in effect before the last switch; when it equals payType, requestQrCode shows the
     * current code again instead of requesting a new one.
     */
    QRPayType lastPayType = QRPayType.UNKNOWN;
    boolean paying = false;
    boolean checking = false;
    StatusChecker statusChecker = new StatusChecker();
    /**
     * Both callbacks are the same StatusCheckCallback class and differ only in their source, which
     * picks the failure message; refreshStatus uses the button one.
     */
    private StatusChecker.Callback btnStatusCallback = new StatusCheckCallback(StatusCheckFrom.BTN);
    StatusChecker.Callback backStatusCallback = new StatusCheckCallback(StatusCheckFrom.BACK);

    public enum QRPayType
    {
        WX, ALIPAY, UNKNOWN
    }

    enum StatusCheckFrom
    {
        BACK, BTN,
    }

    // view
    public interface QRPayView
    {
        void showPayQrCode(QRPayType type, double extraPay, String qrCodeUrl);

        void showLoading();

        void hideLoading();

        void showCancelled();

        void showProgress();

        void hideProgress();

        void showBackCheckFailed();

        void showBtnCheckFailed();

        void showPaid();
    }

    // callback
    public interface QRPayCallback
    {
    }

    private PayLoader payLoader;

    public QRPayPresenter(QROrder qrOrder)
    {
        this.order = qrOrder;
        this.payLoader = new PayLoader(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (statusChecker != null)
        {
            statusChecker.cancel();
            statusChecker = null;
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    public void requestQrCode()
    {
        if (view == null)
        {
            return;
        }
        boolean wxPay;
        // Only WX selects the WeChat endpoint; ALIPAY and UNKNOWN both go to the Alipay one.
        switch (payType)
        {
            case WX:
                wxPay = true;
                break;
            case ALIPAY:
                wxPay = false;
                break;
            default:
                wxPay = false;
                break;
        }
        // Example: switchToWx while already on WX sets lastPayType to WX, so the code is shown
        // again with a null URL and no request is made; switching from ALIPAY makes the two differ
        // and triggers a POST.
        final boolean requested = (lastPayType == payType);
        if (requested)
        {
            view.showPayQrCode(payType, getExtraPayMoney(), null);
        }
        else
        {
            view.showProgress();
            // Posts a prepay request built from the order id, coupon id and balance money; the
            // retry policy allows 6 * 5 * 1000 = 30000 ms, zero retries and a backoff multiplier
            // of 1.
            payLoader.load(
                    Request.Method.POST,
                    PayLoader.getPayPath(wxPay ? "weixin-qrcode" : "alipay-qrcode"),
                    PayLoader.createPrepayRequest(order.getOrderId(), order.getCouponId(),
                            order.getBalanceMoney()),
                    new PayCallback(this, this))
                    .setRetryPolicy(new DefaultRetryPolicy(6 * 5 * 1000, 0, 1f));
        }
    }

    /**
     * Returns the qrcode_url field of a JSON response, or an empty string when the input is null,
     * is not valid JSON or lacks the field, since JSONObject.getString throws in the last two
     * cases and the exception is caught here.
     */
    static String parseQrCodeUrl(String responseString)
    {
        JSONObject resObj;
        String result = "";
        try
        {
            if (responseString != null)
            {
                resObj = new JSONObject(responseString);
                result = resObj.getString("qrcode_url");
                if (result == null)
                {
                    result = "";
                }
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            return result;
        }
    }

    /**
     * 轮训的状态检查callback
     */
    final class StatusCheckCallback implements StatusChecker.Callback
    {
        /**
         * BTN or BACK; decides which failure message is shown when the order is neither paid nor
         * cancelled, or when the check times out.
         */
        StatusCheckFrom from;

        public StatusCheckCallback(StatusCheckFrom from)
        {
            this.from = from;
        }

        @Override
        public boolean onStatusChecked(OpenOrder order, int statusChecked)
        {
            if (view == null)
            {
                return false;
            }
            view.hideProgress();
            // Status strings are compared exactly; any value other than paid or cancelled counts
            // as a failed check.
            if (order.status.equals("paid"))
            {
                view.showPaid();
            }
            else if (order.status.equals("cancelled"))
            {
                view.showCancelled();
            }
            else
            {
                switch (from)
                {
                    case BTN:
                        view.showBtnCheckFailed();
                        break;
                    case BACK:
                        view.showBackCheckFailed();
                        break;
                }
            }
            // Every path returns false, including the early return when view is null.
            return false;
        }

        @Override
        public boolean onStatusTimeout()
        {
            if (view == null)
            {
                return false;
            }
            view.hideProgress();
            switch (from)
            {
                case BTN:
                    view.showBtnCheckFailed();
                    break;
                case BACK:
                    view.showBackCheckFailed();
                    break;
            }
            return false;
        }
    }

    public int getOrderId()
    {
        // Falls back to 0 when no order was given; refreshStatus passes this id to the checker.
        return order == null ? 0 : order.getOrderId();
    }

    public void switchToWx()
    {
        lastPayType = payType;
        payType = QRPayType.WX;
        requestQrCode();
    }

    public void refreshStatus()
    {
        if (view == null)
        {
            return;
        }
        view.showProgress();
        statusChecker.check(getOrderId(), 0, btnStatusCallback);
    }

    public double getExtraPayMoney()
    {
        return order == null ? 0 : order.getExtraPayMoney();
    }
}
