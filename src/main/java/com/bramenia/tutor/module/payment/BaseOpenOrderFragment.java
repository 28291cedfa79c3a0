/*
 * Runs an order confirmation from load to payment. onCreate reads the arguments and builds the
 * presenter, and initViews shows the loading state and attaches the view. The presenter answers
 * with showPaymentInfo, whose render stores the state in currentModel and starts a once-a-second
 * countdown on the main thread. A tap on pay checks the time and the pay method and asks the
 * presenter to pay. The presenter's showInfoAfterPay then builds a PayAgent, whose callbacks end
 * in an OrderStatusChecker or the status callback's onUnpaid, and the overdue flag, set only when
 * the countdown runs out, blocks paying.
 */
package com.bramenia.tutor.module.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.text.span.ColorClickableSpan;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.webview.WebViewRouterApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.dialog.OpenOrderViewHelper;
import com.bramenia.tutor.module.payment.dialog.ProgressDialogHelper;
import com.bramenia.tutor.module.payment.model.DiscountDetail;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.bramenia.tutor.module.payment.model.PayMethod;
import com.bramenia.tutor.module.payment.money.MoneyUtils;
import com.bramenia.tutor.module.payment.orderchecker.OrderStatusChecker;
import com.bramenia.tutor.module.payment.payagent.PayAgent;
import com.bramenia.tutor.module.payment.payagent.PayAgentBuilder;
import com.bramenia.tutor.module.payment.ui.DiscountDetailView;
import com.bramenia.tutor.module.payment.ui.PayMethodView;
import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 确认订单: the order confirmation page. It shows an open order (passed in the arguments as an
 * OpenOrder under its class name, or loaded by its id) with its items, delivery address, coupon,
 * cost and pay methods, and pays it: the order's presenter (createOpenOrderPresenter) sets the
 * address and hands the order back through showInfoAfterPay, a PayAgent of the chosen method
 * pays, and the status callback of the page (createStatusChecker) follows the paid order to its
 * result page. An unpaid order counts down to its expiry time. Lesson, spread, earnest and
 * transfer orders are subclasses that draw their own items and texts.
 */
public abstract class BaseOpenOrderFragment extends BaseViewFragment
        implements IOpenOrderView, PayAgent.PayAgentListener {

    /** The id of the order to load, when no OpenOrder is passed. */
    public static final String ORDER_ID_KEY = "open_order_id";
    /**
     * Aliases of ORDER_ID_KEY with the same text, so an argument put under any of the three names
     * is the same entry.
     */
    public static final String OPEN_ORDER_ID_KEY = ORDER_ID_KEY;
    public static final String ARG_OPEN_ORDER_ID = ORDER_ID_KEY;
    /** Set: leaving the page keeps the order; otherwise leaving asks and cancels it. */
    public static final String ORDER_CANCEL_KEY = "order_cancel";

    /** The request codes of the address and coupon pages that this page opens. */
    private static final int REQUEST_ADDRESS = 142;
    /**
     * onActivityResult handles results with these codes only after the PayAgent has declined them.
     */
    private static final int REQUEST_COUPON = 104;
    /** A dialog button that only closes its dialog. */
    private static final Function1<DialogInterface, Unit> DISMISS = new Function1<DialogInterface, Unit>() {
        @Override
        public Unit invoke(DialogInterface dialog) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    };

    /**
     * From the "keyfrom" argument; it may be null, and it is attached to every event of
     * frogLogger.
     */
    protected String keyFrom;
    /** Logs the address entry's clicks. */
    protected FrogLogger addressHolder;
    protected FrogLogger frogLogger;
    protected OpenOrder openOrder;
    /**
     * The ORDER_ID_KEY argument, else the passed order's id, else 0; for example, an OpenOrder
     * with id 7 and no key gives 7.
     */
    protected int openOrderId;
    protected boolean shouldNotCancelWhenBack;
    protected OpenOrderPresenter presenter;
    /**
     * One progress dialog for the whole page. It is shown while paying or checking, and dismissed
     * by each final pay callback, by showContent, showEmpty and showError, and in onDestroyView.
     */
    private ProgressDialogHelper paymentCallback;
    /**
     * The latest agent, kept so onActivityResult can offer it the result of any page it opened.
     */
    private PayAgent payAgent;
    /**
     * The state last drawn by renderOpenOrderModel; the countdown reads its expiry time.
     */
    private OrderPaymentState currentModel;
    /**
     * Posts to the main looper, so ticks touch views on the UI thread; every tick removes the
     * pending one first, so at most one is queued.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper());
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            updateTimeLeft();
        }
    };
    /**
     * Set only when the countdown reaches zero and never set back. Afterwards the countdown stays
     * stopped, paying is refused, and back leaves without the cancel dialog.
     */
    private boolean overdue;

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_payment_fragment_open_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every key falls to its default: no order, id 0, a null keyfrom, and
        // leaving cancels.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Object order = args.getSerializable(OpenOrder.class.getName());
        // Anything other than an OpenOrder under that key counts as none.
        openOrder = order instanceof OpenOrder ? (OpenOrder) order : null;
        openOrderId = args.getInt(ORDER_ID_KEY, openOrder != null ? openOrder.id : 0);
        keyFrom = args.getString("keyfrom");
        shouldNotCancelWhenBack = args.getBoolean(ORDER_CANCEL_KEY, false);
        frogLogger = FrogLoggers.create("openOrder").withParam("keyfrom", keyFrom);
        addressHolder = frogLogger.sub("address");
        paymentCallback = new ProgressDialogHelper(getActivity());
        // Built in onCreate, before any view exists, with a PaymentFacadeImpl of this page as its
        // repository; onSaveInstanceState hands it the state to keep.
        presenter = createOpenOrderPresenter(openOrder, openOrderId, new PaymentFacadeImpl(this));
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstance(outState);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.initViews(inflater, rootView, savedInstanceState);
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_open_order_title);
        setupBody(rootView);
        // The loading state shows until the presenter's first answer replaces it.
        showLoading();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Remove a pending tick so the countdown does not run after the view is gone.
        countdownHandler.removeCallbacks(countdown);
        paymentCallback.dismissDialog();
        presenter.detachView(this);
        super.onDestroyView();
    }

    /** The order's presenter: it loads the order by id (or from the order given) through repo. */
    protected abstract OpenOrderPresenter createOpenOrderPresenter(OpenOrder openOrder, int openOrderId, OrderRepository repo);

    /** What follows a paid (or failed) order: its result page. */
    protected OrderStatusChecker.OrderCheckCallback createStatusChecker(OpenOrder order) {
        // Subclasses may override this or createOrderStatusCallback; by default both give the same
        // callback.
        return createOrderStatusCallback(order);
    }

    protected abstract OrderStatusChecker.OrderCheckCallback createOrderStatusCallback(OpenOrder openOrder);

    /** The order is paid and delivered: by default the page closes and answers RESULT_OK. */
    public void onPaySucceed(OpenOrder openOrder) {
        Intent data = new Intent();
        // The caller gets the paid order back under its class name.
        data.putExtra(OpenOrder.class.getName(), openOrder);
        setResultAndFinish(Activity.RESULT_OK, data);
    }

    /** Binds the page's buttons and its default texts. */
    protected void setupBody(View contentView) {
        // Pay runs the checks in onPayClicked; a tap on the error view loads the order again.
        contentView.findViewById(R.id.openOrderPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClicked();
            }
        });
        contentView.findViewById(R.id.openOrderError).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        ((PayMethodView) contentView.findViewById(R.id.payMethodView)).setPayMethodItemClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                frogLogger.click("payMethod");
                return Unit.INSTANCE;
            }
        });
    }

    public View findView(int viewId) {
        return findViewById2(viewId);
    }

    /**
     * Returns the TextView it set, or returns null and sets nothing when the id is missing or is
     * not a TextView.
     */
    public TextView setText(int textViewId, CharSequence text) {
        View view = findViewById2(textViewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            return (TextView) view;
        }
        return null;
    }

    /** The dialog shown while an order is being paid or checked. */
    public ProgressDialogHelper getPaymentCallback() {
        return paymentCallback;
    }

    /** The same dialog, under the name that the spread and transfer pages use. */
    protected ProgressDialogHelper getHelper() {
        return paymentCallback;
    }

    protected void startFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        launch(fragmentClass, bundle);
    }

    public void finishPage() {
        finishWithAnimation();
    }

    /** A link in the page's text that opens url in the web page, titled titleRes. */
    protected ColorClickableSpan createLinkSpan(final String url, final int titleRes) {
        // The link's colors come from PaymentIds; a tap does nothing when no web view router is
        // there or the url is empty.
        return new ColorClickableSpan(0, ResourceUtils.getColor(PaymentIds.ColorIds.tutor_color_std_Orange_01),
                ResourceUtils.getColor(PaymentIds.ColorIds.tutor_color_std_Gray_01)) {
            @Override
            public void onClick(View widget) {
                WebViewRouterApi web = ServiceLocator.getWebViewRouterApi();
                if (web != null && !TextUtils.isEmpty(url)) {
                    launch(web.getWebFragmentClass(), web.buildArgs(url, getString(titleRes), true, true));
                }
            }
        };
    }

    // ---- IOpenOrderView ----

    @Override
    public void showLoading() {
        setVisible(R.id.openOrderLoading, true);
        setVisible(R.id.openOrderError, false);
        setVisible(R.id.scrollView, false);
        setVisible(R.id.openOrderPayBar, false);
    }

    @Override
    public void showContent() {
        paymentCallback.dismissDialog();
        setVisible(R.id.openOrderLoading, false);
        setVisible(R.id.openOrderError, false);
        setVisible(R.id.scrollView, true);
        setVisible(R.id.openOrderPayBar, true);
    }

    @Override
    public void showEmpty() {
        // Hides all four parts of the page and any progress dialog.
        paymentCallback.dismissDialog();
        setVisible(R.id.openOrderLoading, false);
        setVisible(R.id.openOrderError, false);
        setVisible(R.id.scrollView, false);
        setVisible(R.id.openOrderPayBar, false);
    }

    @Override
    public void showError(NetApiException exception) {
        paymentCallback.dismissDialog();
        setVisible(R.id.openOrderLoading, false);
        setVisible(R.id.scrollView, false);
        setVisible(R.id.openOrderPayBar, false);
        // The error view also serves as the retry button bound in setupBody.
        setVisible(R.id.openOrderError, true);
        ApiErrorHelper.showDefaultError();
    }

    /** The order can no longer be paid: say so and leave as an overdue order does. */
    @Override
    public void onBadRequest() {
        // Unlike the countdown's end, this does not set overdue.
        showEmpty();
        ToastUtils.show(getOrderOverdueAlertMessage());
        onOrderOverdue();
    }

    @Override
    public void showPaymentInfo(OrderPaymentState model) {
        // Dismisses any progress dialog and shows the content before drawing into it.
        showContent();
        renderOpenOrderModel(model);
    }

    @Override
    public void showCouponSummary() {
        // The coupon entry shows the loading text until the coupon is drawn again.
        setText(PaymentIds.ViewIds.tutor_coupon_pay, getString(PaymentIds.StringIds.tutor_loading));
    }

    @Override
    public void showDiscountDetail(DiscountDetail discountDetail) {
        // Nothing shows without an activity or a detail.
        if (getActivity() == null || discountDetail == null) {
            return;
        }
        DiscountDetailView detailView = new DiscountDetailView(getActivity());
        detailView.bind(detailView.createViewData(discountDetail));
        new ConfirmDialog(getActivity())
                .setContentView(detailView)
                .setPositiveButton(getString(PaymentIds.StringIds.tutor_i_know), false, DISMISS)
                .show();
    }

    @Override
    public void showExpressAvailability(ExpressAvailability availability, final Function0<Unit> onContinue) {
        if (getActivity() == null) {
            return;
        }
        // The server's title when there is one, else the page's own; for example, a null
        // availability gives the default title and no description.
        String title = availability != null && !TextUtils.isEmpty(availability.getNotAvailableTitle())
                ? availability.getNotAvailableTitle() : getString(R.string.tutor_open_order_express_unavailable);
        new ConfirmDialog(getActivity())
                .setTitle(title)
                .setDescription(availability != null ? availability.getNotAvailableDescription() : null)
                .setNegativeButton(getString(PaymentIds.StringIds.tutor_cancel), false, DISMISS)
                .setPositiveButton(getString(R.string.tutor_open_order_pay), false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        // The pay flow continues only from the positive button, after the dialog
                        // is closed; cancel just closes it.
                        onContinue.invoke();
                        return Unit.INSTANCE;
                    }
                })
                .show();
    }

    /** The address is set on the order: pay it with the chosen method. */
    @Override
    public void showInfoAfterPay(OrderPaymentState model) {
        showContent();
        startPay(model);
    }

    @Override
    public void showOrderActivity() {
        paymentCallback.dismissDialog();
        ToastUtils.show(R.string.tutor_open_order_activity_changed);
        // Reloads the whole order, back through the loading state.
        reload();
    }

    @Override
    public void showCashBack() {
        paymentCallback.showDialog(getString(PaymentIds.StringIds.tutor_loading));
    }

    @Override
    public void reload() {
        showLoading();
        presenter.load();
    }

    // ---- rendering ----

    /** Draws the order, its address, coupon, cost and pay methods, and starts the countdown. */
    public void renderOpenOrderModel(OrderPaymentState openOrderModel) {
        // Stored first, because the countdown started at the end reads it.
        currentModel = openOrderModel;
        renderOrderInfo(openOrderModel);
        // Coupons are drawn only when a cost or payment info is known.
        if (openOrderModel.getOrderCost() != null || openOrderModel.hasPaymentInfo()) {
            OpenOrderViewHelper.bindCouponView(this, openOrderModel,
                    getString(R.string.tutor_open_order_coupon_discount), frogLogger);
        }
        renderCost(openOrderModel);
        renderPayMethods(openOrderModel);
        // Restarts the countdown from the new state; a pending tick is removed first.
        updateTimeLeft();
    }

    /** The order's rows: by default one row with its title, subtitle and price. */
    protected void renderOrderInfo(OrderPaymentState openOrderModel) {
        LinearLayout container = (LinearLayout) findView(PaymentIds.ViewIds.orderInfoContainer);
        OpenOrder order = openOrderModel.getOrder();
        // With no container or no order, the rows stay as they are.
        if (container == null || order == null) {
            return;
        }
        container.removeAllViews();
        View row = layoutInflater.inflate(PaymentIds.LayoutIds.tutor_view_lesson_open_order_course_info, container, false);
        // No price while the cost is unknown; for example, "99.00" becomes a BigDecimal that keeps
        // its two decimals in the yuan text.
        String price = openOrderModel.getOrderCost() != null ? openOrderModel.getOrderPrice() : null;
        ViewHolder.of(row)
                .setText(PaymentIds.ViewIds.tutor_course_title, order.getTitle())
                .setText(PaymentIds.ViewIds.tutor_course_subtitle, order.getSubTitle())
                .setText(PaymentIds.ViewIds.tutor_course_price, price == null ? ""
                        : ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_pay_yuan, new BigDecimal(price)));
        container.addView(row);
    }

    private void renderCost(OrderPaymentState model) {
        // With neither cost nor payment info, both texts are blanked.
        if (model.getOrderCost() == null && !model.hasPaymentInfo()) {
            setText(R.id.openOrderCost, "");
            setText(R.id.openOrderDueFee, "");
            return;
        }
        // The payment info's discount wins over the state's own when payment info exists.
        String discount = model.hasPaymentInfo() ? model.getPaymentInfo().getDiscount() : model.getDiscount();
        // Four amounts, each "0" when empty: the total, the discount, the coupon discount, and the
        // balance part only when balance pays.
        setText(R.id.openOrderCost, getString(R.string.tutor_open_order_cost,
                orZero(model.getTotalAmount()), orZero(discount), orZero(model.getCouponDiscount()),
                model.isWithBalancePay() ? orZero(model.getBalanceFee()) : "0"));
        // The due fee is the third-party part, or "0" when no third party pays.
        setText(R.id.openOrderDueFee, getString(R.string.tutor_open_order_due_fee,
                model.isWithThirdPartyPay() ? orZero(model.getThirdPartyFee()) : "0"));
    }

    private void renderPayMethods(OrderPaymentState model) {
        PayMethodView payMethodView = (PayMethodView) findView(R.id.payMethodView);
        if (payMethodView == null) {
            return;
        }
        List<PayMethod> methods = model.getThirdPartyPayMethods();
        // Third-party methods show only when the cost is known and part of the order is paid
        // through a third party.
        boolean thirdParty = (model.getOrderCost() != null || model.hasPaymentInfo()) && model.isWithThirdPartyPay();
        // Read before setPayMethods replaces the list, so the earlier choice can be restored.
        PayMethod selected = payMethodView.getSelectedPayMethod();
        payMethodView.setPayMethods(thirdParty ? methods : null);
        // An empty or missing list hides the view even when a third party pays.
        payMethodView.setVisibility(thirdParty && methods != null && !methods.isEmpty() ? View.VISIBLE : View.GONE);
        if (thirdParty && methods != null && !methods.isEmpty()) {
            // keeps the method chosen before a reload, else the first one
            payMethodView.setSelectPayMethod(methods.contains(selected) ? selected : methods.get(0), true);
        }
    }

    /** The time left of an unpaid order; at its end the page says so and onOrderOverdue runs. */
    private void updateTimeLeft() {
        countdownHandler.removeCallbacks(countdown);
        // No tick is scheduled when there is no state, no expiry time, an order already overdue or
        // no view.
        if (currentModel == null || currentModel.getExpiredTime() <= 0 || overdue || getView() == null) {
            return;
        }
        long left = currentModel.getExpiredTime() - TimeUtils.currentTimeMillis();
        if (left <= 0) {
            // Set before the callbacks so that a second expiry, a pay tap or a back press sees the
            // order as overdue.
            overdue = true;
            setText(R.id.payTimeLeft, "");
            ToastUtils.show(getOrderOverdueAlertMessage());
            onOrderOverdue();
            return;
        }
        // For example, 125,400 ms left gives 125 s, shown as getTimeLeft(2, 5).
        long seconds = left / 1000;
        setText(R.id.payTimeLeft, getTimeLeft(seconds / 60, seconds % 60));
        // Each tick recomputes from the clock, so a late tick shows the true time left instead of
        // drifting.
        countdownHandler.postDelayed(countdown, 1000);
    }

    /** The countdown's text: minutes and seconds left to pay. */
    protected abstract String getTimeLeft(long minutes, long seconds);

    /**
     * The message for an order past its time, shown by the countdown, onBadRequest and
     * checkPrecondition.
     */
    protected abstract String getOrderOverdueAlertMessage();

    /** The order ran out of time. */
    protected abstract void onOrderOverdue();

    /** How many items the order holds, for the page's log. */
    protected abstract int getOrderItemsCount(OpenOrder openOrder);

    // ---- paying ----

    private void onPayClicked() {
        // Uses the presenter's state, not currentModel; nothing happens before an order is loaded.
        OrderPaymentState model = presenter.getOpenOrderModel();
        if (model == null || model.getOrder() == null) {
            return;
        }
        // Logged before the checks, so taps that the checks then stop are counted too.
        frogLogger.withParam("orderId", model.getOrderId())
                .withParam("itemCount", getOrderItemsCount(model.getOrder()))
                .click("pay");
        if (!checkPrecondition(model)) {
            return;
        }
        // The presenter answers with showInfoAfterPay, which starts the PayAgent.
        presenter.payOrder();
    }

    /**
     * What must hold before paying: the order is still in time and, when part of it is paid
     * through a third party, a pay method is chosen.
     */
    protected boolean checkPrecondition(OrderPaymentState openOrderModel) {
        // Either the presenter's own out-of-date check or the countdown's flag stops the payment.
        if (presenter.isOrderOutOfDate() || overdue) {
            ToastUtils.show(getOrderOverdueAlertMessage());
            onOrderOverdue();
            return false;
        }
        // A third-party payment needs a chosen method; UNKNOWN, which is also the answer when
        // there is no PayMethodView, means none.
        if (needsThirdPartyPay(openOrderModel) && selectedPayMethod() == PayMethod.UNKNOWN) {
            ToastUtils.show(R.string.tutor_open_order_choose_pay_method);
            return false;
        }
        return true;
    }

    private boolean needsThirdPartyPay(OrderPaymentState model) {
        if (model.getOrderCost() == null && !model.hasPaymentInfo()) {
            return false;
        }
        // An empty third-party fee counts as "0" before the positive-money check.
        return model.isWithThirdPartyPay() && MoneyUtils.isPositiveMoney(orZero(model.getThirdPartyFee()));
    }

    private PayMethod selectedPayMethod() {
        PayMethodView payMethodView = (PayMethodView) findView(R.id.payMethodView);
        return payMethodView == null ? PayMethod.UNKNOWN : payMethodView.getSelectedPayMethod();
    }

    private void startPay(OrderPaymentState model) {
        // Without a third-party part, the whole payment goes as BALANCE.
        PayMethod method = needsThirdPartyPay(model) ? selectedPayMethod() : PayMethod.BALANCE;
        boolean costKnown = model.getOrderCost() != null || model.hasPaymentInfo();
        double balance = costKnown && model.isWithBalancePay() ? toDouble(model.getBalanceFee()) : 0;
        double coin = costKnown ? toDouble(model.getCoinAmount()) : 0;
        payAgent = new PayAgentBuilder()
                .withPaymentState(model)
                .withCouponId(model.getCouponId())
                .withCoin(coin)
                .withBalanceMoney(balance)
                .withFragment(this)
                .withListener(this)
                .createPayAgent(method);
        // The cancel, error, refused, failed and dismiss callbacks dismiss this dialog; success
        // and pending keep it up for the status check.
        paymentCallback.showDialog(getString(PaymentIds.StringIds.tutor_loading));
        payAgent.startPay(this, frogLogger);
    }

    private OrderStatusChecker statusChecker(OpenOrder order) {
        // A null order from the agent falls back to the presenter's order, then to the one passed
        // in the arguments.
        OpenOrder checked = order != null ? order : currentOrder();
        return new OrderStatusChecker(checked, createStatusChecker(checked));
    }

    private OpenOrder currentOrder() {
        OrderPaymentState model = presenter.getOpenOrderModel();
        return model != null && model.getOrder() != null ? model.getOrder() : openOrder;
    }

    @Override
    public void onPaySuccess(OpenOrder order) {
        paymentCallback.showDialog(getString(PaymentIds.StringIds.tutor_loading));
        // Success is followed by checkOrderStatus on a new OrderStatusChecker that reports to
        // createStatusChecker's callback.
        statusChecker(order).checkOrderStatus();
    }

    @Override
    public void onPayError(OpenOrder order, NetApiException exception) {
        paymentCallback.dismissDialog();
        OpenOrder failed = order != null ? order : currentOrder();
        statusChecker(failed).notifyFailure(failed, exception);
    }

    @Override
    public void onPayPending(OpenOrder order, String msg) {
        // A pending payment shows the agent's message, if any, then checks the status as a success
        // does.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        paymentCallback.showDialog(getString(PaymentIds.StringIds.tutor_loading));
        statusChecker(order).checkOrderStatus();
    }

    @Override
    public void onPayCancel(OpenOrder order) {
        paymentCallback.dismissDialog();
        // A cancel only closes the dialog and says so; the order and the page stay.
        ToastUtils.show(R.string.tutor_open_order_pay_cancelled);
    }

    @Override
    public void onPayRefused(OpenOrder order) {
        paymentCallback.dismissDialog();
        OpenOrder refused = order != null ? order : currentOrder();
        // Refused and failed payments go straight to the callback's onUnpaid, with no status
        // check.
        createStatusChecker(refused).onUnpaid(refused);
    }

    @Override
    public void onPayFailed(OpenOrder order) {
        paymentCallback.dismissDialog();
        OpenOrder failed = order != null ? order : currentOrder();
        createStatusChecker(failed).onUnpaid(failed);
    }

    @Override
    public void onPayDismiss() {
        paymentCallback.dismissDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The agent gets the result first; only results it does not take reach the address and
        // coupon codes.
        if (payAgent != null && payAgent.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            Object address = data != null ? data.getSerializableExtra("address") : null;
            if (address instanceof DeliveryAddress) {
                presenter.updateDeliveryAddress((DeliveryAddress) address);
            } else {
                // An OK result without a readable address reloads the whole order instead.
                reload();
            }
        } else if (requestCode == REQUEST_COUPON) {
            String json = data != null ? data.getStringExtra(Coupon.class.getName()) : null;
            // An empty or missing coupon JSON passes null to the presenter; otherwise Gson reads
            // the Coupon.
            presenter.updateSelectedCoupon(TextUtils.isEmpty(json) ? null : GsonHelper.fromJson(json, Coupon.class));
        }
    }

    // ---- leaving ----

    /**
     * Leaving an unpaid order that may be cancelled asks first, then cancels it; otherwise the
     * page just closes.
     */
    @Override
    public boolean interceptBackPress() {
        OpenOrder order = currentOrder();
        // No dialog when leaving must keep the order, when there is no order, when it is overdue,
        // or when there is no activity.
        if (shouldNotCancelWhenBack || order == null || overdue || getActivity() == null) {
            return super.interceptBackPress();
        }
        // The negative button, labelled as confirming the way back, cancels the order; the
        // positive one only closes the dialog so the user can stay and pay.
        new ConfirmDialog(getActivity())
                .setTitle(getPayCancelAlertMessage(order))
                .setNegativeButton(getString(R.string.tutor_confirm_back), false, new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialog) {
                        dialog.dismiss();
                        presenter.cancelOrder(getOnBackCancelOrderSucceedCallback(), getOnBackCancelOrderFailedCallback());
                        return Unit.INSTANCE;
                    }
                })
                .setPositiveButton(getString(R.string.tutor_open_order_pay), false, DISMISS)
                .show();
        // True consumes the back press; the page closes later, from the cancel callbacks.
        return true;
    }

    protected String getPayCancelAlertMessage(OpenOrder openOrder) {
        return getString(R.string.tutor_open_order_cancel_alert);
    }

    /**
     * The cancel's success and failure callbacks both close the page, so a failed cancel still
     * leaves.
     */
    protected Function0<Unit> getOnBackCancelOrderSucceedCallback() {
        return new Function0<Unit>() {
            @Override
            public Unit invoke() {
                paymentCallback.dismissDialog();
                finishPage();
                return Unit.INSTANCE;
            }
        };
    }

    protected Function1<NetApiException, Unit> getOnBackCancelOrderFailedCallback() {
        return new Function1<NetApiException, Unit>() {
            @Override
            public Unit invoke(NetApiException e) {
                paymentCallback.dismissDialog();
                finishPage();
                return Unit.INSTANCE;
            }
        };
    }

    // ---- helpers ----

    private void setVisible(int viewId, boolean visible) {
        View view = findViewById2(viewId);
        // A missing view, for example before the view exists, is skipped.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static String orZero(String money) {
        // For example, null or "" gives "0", while "12.5" stays as it is.
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    private static double toDouble(String money) {
        try {
            // For example, "12.5" gives 12.5, while "", null and "abc" give 0.
            return TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
