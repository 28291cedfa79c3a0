/*
 * PayOrderHandler for lesson purchases that turns order-check results into navigation. A delivered
 * order either opens its H5 forward URL in a web fragment or asks OrderForwardApi for the forward.
 * That response returns through onSuccess2 and opens the success page, or the wait page when it
 * carries no data. Unpaid and failed results show toasts or the fail page, and an order no longer
 * payable is fetched again to show an already-paid or cancelled dialog. Delivered and unpaid
 * results log a success or fail event to the FrogLogger.
 */
package com.bramenia.tutor.module.payment.orderchecker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.bramenia.android.common.helper.NetworkHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.prefs.StatusPrefs;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.PayLessonFailFragment;
import com.bramenia.tutor.module.payment.PayLessonSuccessFragment;
import com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment;
import com.bramenia.tutor.module.payment.R;
import com.bramenia.tutor.module.payment.api.OrderForwardApi;
import com.bramenia.tutor.module.payment.base.model.BusinessStatus;
import com.bramenia.tutor.module.payment.base.model.PayForward;
import com.bramenia.tutor.module.payment.dialog.OpenOrderPoller;
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper;

public class PayForwardOrderHandler extends PayOrderHandler {

    private FrogLogger frogLogger;
    /**
     * keyFrom and lessonId are only used as route parameters when a QQ group success event is
     * opened.
     */
    private String keyFrom;
    private int lessonId;

    public PayForwardOrderHandler(BaseFragment fragment, ProgressDialogHelper dialogHelper, OpenOrder order, FrogLogger frogLogger, String keyFrom, int lessonId) {
        super(fragment, dialogHelper, order);
        this.frogLogger = frogLogger;
        this.keyFrom = keyFrom;
        this.lessonId = lessonId;
    }

    @Override
    public void onDelivered(OpenOrder order) {
        // Keeps the delivered order, because launchPayResult and the base dialogs read this.order
        // later.
        this.order = order;
        // A non-empty H5 URL opens the web page with request code 109, the same code as the
        // success pages. Otherwise the API call uses this handler as its ResultListener, so
        // onSuccess2 or the request onFailure continues the flow.
        if (!TextUtils.isEmpty(order.getH5PayForwardUrl())) {
            launch(ServiceLocator.getWebViewRouterApi().getWebFragmentClass(),
                    ServiceLocator.getWebViewRouterApi().buildArgs(order.getH5PayForwardUrl(), null, false, false),
                    109);
        } else {
            new OrderForwardApi(fragment).getOrderForward(order.id, this);
        }

        // Logged on both branches, before the forward request has answered.
        frogLogger.event(new String[]{"success"});
    }

    @Override
    public void onUnpaid(OpenOrder order) {
        // The progress dialog closes before any toast or page appears.
        dialogHelper.dismissDialog();

        // 支付失败/支付结果未知
        if (!NetworkHelper.isConnected()) {
            ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_net_error));
        } else {
            launch(PayLessonFailFragment.class, null, 0);
        }

        frogLogger.event(new String[]{"fail"});
    }

    @Override
    public boolean onFailure(OpenOrder order, NetApiException ex) {
        // ex.getApiExceptionData() is non-null past this point, because the base class handles a null error
        // first.
        if (super.onFailure(order, ex)) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();

        // Expired, sold-out and retired products only show a toast, without navigation or a logged
        // event. ORDER_NOT_PAYABLE re-checks the order, and any other status is treated as unpaid.
        // The method always returns true, so every failure counts as handled.
        switch (BusinessStatus.fromInt(ex.getApiExceptionData().businessStatus)) {
        case PRODUCT_EXPIRED:
            ToastUtils.show(activity, R.string.tutor_toast_lesson_over);
            break;
        case PRODUCT_OUT_OF_STOCK:
            ToastUtils.show(activity, R.string.tutor_toast_lesson_soldout);
            break;
        case PRODUCT_RETIRED:
            ToastUtils.show(activity, R.string.tutor_toast_lesson_unpublished);
            break;
        case ORDER_NOT_PAYABLE:
            checkPayStatus();
            break;
        default:
            onUnpaid(order);
            break;
        }
        return true;
    }

    private void checkPayStatus() {
        // Uses a fresh poller, separate from the OrderStatusChecker's, and returns false on the
        // first result, so the order is fetched once.
        new OpenOrderPoller().startPolling(order.id, new OpenOrderPoller.PollCallback() {
            @Override
            public boolean shouldRetryOnOrder(OpenOrder order, int retryTimes) {
                // Only the exact status "paid" gives the already-paid dialog; any other status,
                // pending included, gets the cancelled dialog.
                if (order.status.equals("paid")) {
                    showAlreadyPaidDialog(fragment.getActivity(), null);
                } else {
                    showCanceledDialog(fragment.getActivity(), null);
                }
                return false;
            }

            @Override
            public boolean shouldRetryOnError(NetApiException exception, int retryTimes, int maxRetries) {
                // A fetch error ends the check without any dialog.
                return false;
            }
        });
    }

    /**
     * The success page receives both the forward and the current order, keyed by their class
     * names.
     */
    private void launchPayResult(PayForward payForward) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PayForward.class.getName(), payForward);
        bundle.putSerializable(OpenOrder.class.getName(), order);
        launch(PayLessonSuccessFragment.class, bundle, 109);
        // The QQ group route opens only when the forward carries group info, in addition to the
        // success page.
        if (payForward.getQqGroupInfo() != null) {
            RouteBuilder.create()
                    .put("keyfrom", keyFrom)
                    .put("lessonId", lessonId)
                    .openUrl("/event/payResult/lessonwithQQ/success");
        }
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        // The base implementation closes the progress dialog first.
        super.onSuccess2(request, response);
        PayForward payForward;
        // Parsing happens only when the response has data; a null forward sends the user to the
        // wait page instead of the success page.
        if (response != null && response.data != null) {
            payForward = JsonHelper.parseObject(response, PayForward.class);
        } else {
            payForward = null;
        }

        // 支付成功后，希望首页刷新
        StatusPrefs.setFlag("NEED_REFRESH_LESSON_HOME", true);
        if (null != payForward) {
            launchPayResult(payForward);
        } else {
            navigateToWaitPage();
        }
    }

    @Override
    protected void navigateToWaitPage() {
        dialogHelper.dismissDialog();
        launch(PayLessonSuccessWaitFragment.class, null, 109);
    }
}
