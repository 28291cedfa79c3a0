/*
 * Base for handlers that react both to order-check results and to the pay API's own response. It
 * implements ApiClient.ResultListener and OrderStatusChecker.OrderCheckCallback, so one instance
 * serves both, and subclasses supply onDelivered and onUnpaid. onFailure(OpenOrder, ...) sorts
 * server errors in order: missing data means unpaid, then the deep-link error handler, then
 * coupon, balance, payment-method and coin statuses, each with a toast and a hook call. Other
 * statuses return false so a subclass can continue. The hooks default to ObjectFactory-made
 * objects until the setters replace them.
 */
package com.bramenia.tutor.module.payment.orderchecker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.LocalBroadcastHelper;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.deeplink.UriDispatcher;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.infra.prefs.StatusPrefs;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment;
import com.bramenia.tutor.module.payment.R;
import com.bramenia.tutor.module.payment.base.model.BusinessStatus;
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PayOrderHandler
        implements ApiClient.ResultListener<ApiResponse>, OrderStatusChecker.OrderCheckCallback {

    /**
     * Asked to refresh the payment methods after a balance, payment-method or coin-account error.
     */
    public interface PayFailureActions {
        void refreshPaymentMethod();
    }

    protected BaseFragment fragment;
    protected ProgressDialogHelper dialogHelper;
    protected OpenOrder order;
    /**
     * Until setFailureActions or setCouponResetListener is called, the calls below go to what
     * ObjectFactory.create returns for each interface.
     */
    private PayFailureActions failureActions = ObjectFactory.create(PayFailureActions.class);
    private CouponResetListener couponResetListener = ObjectFactory.create(CouponResetListener.class);

    public PayOrderHandler(BaseFragment fragment, ProgressDialogHelper dialogHelper, OpenOrder order) {
        this.fragment = fragment;
        this.dialogHelper = dialogHelper;
        this.order = order;
    }

    public void setFailureActions(PayFailureActions failureActions) {
        this.failureActions = failureActions;
    }

    public void setCouponResetListener(CouponResetListener listener) {
        this.couponResetListener = listener;
    }

    @Override
    public boolean onFailure(OpenOrder order, NetApiException ex) {
        // Any missing piece is treated as unpaid and reported as handled. So when this returns
        // false, ex.getApiExceptionData() is non-null for the subclass.
        if (null == order || null == ex || null == ex.getApiExceptionData()) {
            onUnpaid(order);
            return true;
        }

        // UriDispatcher gets first claim on the error, with a bundle callback that does nothing;
        // if it handles the error, no business status is examined.
        if (UriDispatcher.handleNetError(ex, fragment, new Function1<Bundle, Unit>() {
            @Override
            public Unit invoke(Bundle bundle) {
                return Unit.INSTANCE;
            }
        })) {
            return true;
        }

        switch (BusinessStatus.fromInt(ex.getApiExceptionData().businessStatus)) {
        case COUPON_NOT_VALID:
            // A rejected coupon is cleared through the listener so the user can pick again.
            ToastUtils.show(fragment, "无效的优惠券");
            couponResetListener.resetCoupon();
            return true;
        case BALANCE_INSUFFICIENT:
            ToastUtils.show(fragment, "余额不足");
            failureActions.refreshPaymentMethod();
            return true;
        case UNAVAILABLE_PAYMENT:
            // Shows the server's own message, raises the prefs flag, then asks for a
            // payment-method refresh.
            ToastUtils.show(fragment, ex.getApiExceptionData().message);
            StatusPrefs.setFlag("is_not_set_default_pay_method", true);
            failureActions.refreshPaymentMethod();
            return true;
        case COIN_ACCOUNT_CHANGED:
            ToastUtils.show(fragment, R.string.tutor_toast_refreshing_coin);
            failureActions.refreshPaymentMethod();
            return true;
        default:
            // Unlisted statuses return false so a subclass such as PayForwardOrderHandler handles
            // them.
            return false;
        }
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        // On success the base class only closes the dialog; subclasses extend this to navigate.
        dialogHelper.dismissDialog();
    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException ex) {
        // A failed pay request leads to the wait page rather than to an unpaid result.
        navigateToWaitPage();
    }

    protected void launch(Class<? extends Fragment> cls, Bundle bundle, int requestCode) {
        // All navigation goes through the fragment's launch; the success and wait pages use
        // request code 109.
        fragment.launch(cls, bundle, requestCode);
    }

    /**
     * The pay result is not known yet: by default the progress dialog closes and the wait page
     * opens.
     */
    protected void navigateToWaitPage() {
        dialogHelper.dismissDialog();
        launch(PayLessonSuccessWaitFragment.class, null, 109);
    }

    /** The order is paid; by default it is handled as the delivered order. */
    public void onPaySucceed() {
        onDelivered(order);
    }

    /**
     * The order can no longer be paid: a dialog says so, and on confirm the callback gets the
     * order.
     */
    protected void showOrderNotPayable(Activity activity, final ValueCallback2<OpenOrder> callback) {
        // With no activity, no dialog appears and the callback is never called.
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity)
                .setTitle(ResourceUtils.getString(R.string.tutor_order_not_payable_tip))
                .setPositiveButton("我知道了", false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        if (null != callback) {
                            // The callback receives the handler's current order field, not an
                            // argument.
                            callback.accept(order);
                        }
                        return Unit.INSTANCE;
                    }
                }).show();
    }

    /**
     * On confirm, the fragment finishes with result code 2054 and the order in the intent under
     * OpenOrder's class name, and then the callback runs.
     */
    protected void showCanceledDialog(Activity activity, final ValueCallback<OpenOrder> callback) {
        new ConfirmDialog(activity)
                .setTitle(ResourceUtils.getString(R.string.tutor_order_canceled_tip))
                .setPositiveButton("我知道了", false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(OpenOrder.class.getName(), order);
                        fragment.setResultAndFinish(2054, intent);
                        if (null != callback) {
                            callback.accept(order);
                        }
                        return Unit.INSTANCE;
                    }
                }).show();
    }

    /**
     * Package-private so PayForwardOrderHandler can call it. It broadcasts "order.pay.success"
     * before finishing with RESULT_OK, so listeners hear of the payment while this screen closes,
     * and the callback runs last.
     */
    void showAlreadyPaidDialog(Activity activity, final ValueCallback<OpenOrder> callback) {
        new ConfirmDialog(activity)
                .setTitle(ResourceUtils.getString(R.string.tutor_order_already_paid_tip))
                .setPositiveButton("我知道了", false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(OpenOrder.class.getName(), order);
                        LocalBroadcastHelper.sendBroadcast("order.pay.success");
                        fragment.setResultAndFinish(Activity.RESULT_OK, intent);
                        if (null != callback) {
                            callback.accept(order);
                        }
                        return Unit.INSTANCE;
                    }
                }).show();
    }
}
