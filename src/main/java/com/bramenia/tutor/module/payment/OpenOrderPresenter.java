/*
 * Drives an open-order payment screen. It loads the order, coupon summary, discount introduction,
 * delivery address and express availability through OrderRepository, keeps the user's choices in
 * an OrderPaymentState, and pushes results to an IOpenOrderView. Each operation is a thin wrapper
 * that packs this, its arguments and a JoinPoint into a closure and passes it to
 * TutorAspect.checkLogin, while static *Body methods hold the logic over the shared model, view,
 * openOrder, orderId and orderApi fields. Attaching a view starts load(), and a coupon change
 * reloads the order, while an address change only redraws and then asks for express availability.
 * onCreate and onSaveInstance carry the model across recreation under the key "data".
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;

import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.mvp.view.MvpView;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every entry point is routed through {@link TutorAspect}; the static *_aroundBody methods hold the actual logic.
 */
public abstract class OpenOrderPresenter extends BasePresenter implements EarnestOrderView {
    /**
     * One static join-point part per wrapped method. All stay null until ajc$preClinit runs in the
     * static initializer, and every wrapper hands its part to Factory.makeJP.
     */
    private static JoinPoint.StaticPart setAddressAndPayPoint = null;
    private static JoinPoint.StaticPart isOrderOutOfDatePoint = null;
    private static JoinPoint.StaticPart cancelOrderPoint = null;
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart onSaveInstancePoint = null;
    private static JoinPoint.StaticPart shouldShowCommitmentAnnouncePoint = null;
    private static JoinPoint.StaticPart attachViewPoint = null;
    private static JoinPoint.StaticPart detachViewPoint = null;
    private static JoinPoint.StaticPart getOpenOrderModelPoint = null;
    private static JoinPoint.StaticPart onDiscountDetailClickPoint = null;
    private static JoinPoint.StaticPart loadPoint = null;
    private static JoinPoint.StaticPart successCallbackPoint = null;
    private static JoinPoint.StaticPart onSwitchCoinPoint = null;
    private static JoinPoint.StaticPart checkDiscountIntroductionPoint = null;
    private static JoinPoint.StaticPart checkPaymentInfoAndLoadPoint = null;
    private static JoinPoint.StaticPart refreshModelPoint = null;
    private static JoinPoint.StaticPart refreshCouponPoint = null;
    private static JoinPoint.StaticPart loadCouponSummaryPoint = null;
    private static JoinPoint.StaticPart clearSelectedCouponPoint = null;
    private static JoinPoint.StaticPart fetchOpenOrderCostPoint = null;
    private static JoinPoint.StaticPart onOpenOrderModelReadyPoint = null;
    private static JoinPoint.StaticPart loadAddressPoint = null;
    private static JoinPoint.StaticPart updateSelectedCouponPoint = null;
    private static JoinPoint.StaticPart updateDeliveryAddressPoint = null;
    private static JoinPoint.StaticPart loadExpressAvailabilityPoint = null;
    private static JoinPoint.StaticPart payOrderPoint = null;
    /**
     * Shared payment state: selected coupon, coin flag, delivery address, express availability,
     * order id and creation time are read from it. It is replaced wholesale when onCreate restores
     * a saved bundle.
     */
    OrderPaymentState model = new OrderPaymentState();
    /**
     * View calls in this class are made without null checks. They rely on this field holding
     * ObjectFactory's null object whenever no real view is attached, both at construction and
     * after detachView.
     */
    IOpenOrderView view = ObjectFactory.createNullObject(IOpenOrderView.class);
    // Status 400 gets its own view state; any other error is shown as-is.
    private Function1<NetApiException, Unit> errorCallback = new Function1<NetApiException, Unit>() {
        @Override
        public Unit invoke(NetApiException exception) {
            if (400 == exception.code) {
                OpenOrderPresenter.this.view.onBadRequest();
            } else {
                OpenOrderPresenter.this.view.showError(exception);
            }
            return Unit.INSTANCE;
        }
    };
    /**
     * May be null. loadBody then keeps the constructor's orderId, and
     * checkDiscountIntroductionBody sends an empty product id string. cancelOrderBody reads
     * openOrder.id directly, so cancelling requires a non-null order.
     */
    OpenOrder openOrder;
    /**
     * Set from the constructor and overwritten with openOrder.id on every loadBody when openOrder
     * is non-null. It is used by getOpenOrder, getOrderCashBack and getOrderActivity, whereas
     * cost, coupon summary and express calls use model.getOrderId() instead.
     */
    private int orderId;
    private OrderRepository orderApi;

    /**
     * Narrows the MvpView overload to the IOpenOrderView one. Passing a view of another type fails
     * here with a ClassCastException.
     */
    @Override
    public void attachView(MvpView mvpView) {
        attachView((IOpenOrderView) mvpView);
    }

    @Override
    public void detachView(MvpView mvpView) {
        detachView((IOpenOrderView) mvpView);
    }

    static {
        ajc$preClinit();
    }

    public OpenOrderPresenter(OpenOrder openOrder, int orderId, OrderRepository orderApi) {
        this.openOrder = openOrder;
        this.orderId = orderId;
        this.orderApi = orderApi;
    }

    /**
     * Static forwarder to the private checkDiscountIntroduction. Other classes in the package can
     * use it to trigger that step on a given presenter, which they could not do by calling the
     * private method.
     */
    static void access$6100(OpenOrderPresenter presenter, OpenOrder order) {
        presenter.checkDiscountIntroduction(order);
    }

    /**
     * Static forwarder to the private setAddressAndPay, for the same package-level reach.
     */
    static void access$6200(OpenOrderPresenter presenter, OrderPaymentState openOrderModel) {
        presenter.setAddressAndPay(openOrderModel);
    }

    /**
     * Static forwarder to the private checkPaymentInfoAndLoad, for the same package-level reach.
     */
    static void access$6700(OpenOrderPresenter presenter, OpenOrder order) {
        presenter.checkPaymentInfoAndLoad(order);
    }

    /**
     * Like every void wrapper below, it boxes this, the argument and a fresh JoinPoint into an
     * advice closure for checkLogin. Any Throwable that escapes is rethrown unchanged through
     * rethrow$, so no checked exception has to be declared.
     */
    public void attachView(IOpenOrderView view) {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentStepAdvice(new Object[]{this, view, Factory.makeJP(attachViewPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public void detachView(IOpenOrderView view) {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentErrorAdvice(new Object[]{this, view, Factory.makeJP(detachViewPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The Object returned by checkLogin is cast to OrderPaymentState. A result of another type
     * would fail here with a ClassCastException.
     */
    @Override
    public OrderPaymentState getOpenOrderModel() {
        try {
            return (OrderPaymentState) TutorAspect.aspectOf().checkLogin(new PayResultGetClosure(new Object[]{this, Factory.makeJP(getOpenOrderModelPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onDiscountDetailClick() {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultStartClosure(new Object[]{this, Factory.makeJP(onDiscountDetailClickPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void load() {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultStopClosure(new Object[]{this, Factory.makeJP(loadPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Declares throws Throwable instead of using the try/rethrow$ pattern, so callers such as
     * loadBody and onSwitchCoinBody must propagate it too. The Object from checkLogin is cast to
     * Function1 unchecked.
     */
    private Function1<OpenOrder, Unit> getRequestOpenOrderDetailSuccessCallback() throws Throwable {
        return (Function1) TutorAspect.aspectOf().checkLogin(new PaymentResultAdvice(new Object[]{this, Factory.makeJP(successCallbackPoint, this, this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Subclass hook that receives an OpenOrder. Nothing in this class calls it.
     */
    protected abstract void loadWithOpenOrder(OpenOrder openOrder);

    /**
     * orderId and isChecked are boxed with Conversions because the closure and the join point both
     * take an Object array. The same boxed values are packed twice, once for the closure and once
     * as the join-point arguments.
     */
    @Override
    public void onSwitchCoin(int orderId, boolean isChecked, CoinSwitchPresenter switchHelper) {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentFlagIntAdvice(new Object[]{this, Conversions.intObject(orderId), Conversions.booleanObject(isChecked), switchHelper, Factory.makeJP(onSwitchCoinPoint, this, this, new Object[]{Conversions.intObject(orderId), Conversions.booleanObject(isChecked), switchHelper})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void checkDiscountIntroduction(OpenOrder openOrder) {
        try {
            TutorAspect.aspectOf().checkLogin(new OpenOrderAdvice(new Object[]{this, openOrder, Factory.makeJP(checkDiscountIntroductionPoint, this, this, openOrder)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void checkPaymentInfoAndLoad(OpenOrder openOrder) {
        try {
            TutorAspect.aspectOf().checkLogin(new OpenOrderRefreshAdvice(new Object[]{this, openOrder, Factory.makeJP(checkPaymentInfoAndLoadPoint, this, this, openOrder)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Subclasses decide whether paying needs a delivery address. payOrderBody branches on it:
     * false skips the address and availability checks entirely.
     */
    public abstract boolean shouldSetDeliveryAddress();

    /**
     * Like the other wrappers that declare throws Throwable, it lets exceptions from checkLogin
     * reach the caller instead of routing them through rethrow$.
     */
    private void refreshModel(boolean withCoupons) throws Throwable {
        TutorAspect.aspectOf().checkLogin(new BooleanFlagAdvice(new Object[]{this, Conversions.booleanObject(withCoupons), Factory.makeJP(refreshModelPoint, this, this, Conversions.booleanObject(withCoupons))}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void refreshCoupon() {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentLoadAdvice(new Object[]{this, Factory.makeJP(refreshCouponPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Final, so subclasses cannot change how the coupon summary is requested. The callback and
     * view are packed into the closure along with this.
     */
    final void loadCouponSummary(ValueCallback2<Boolean> callback, IOpenOrderView v) throws Throwable {
        TutorAspect.aspectOf().checkLogin(new PaymentCallbackAdvice(new Object[]{this, callback, v, Factory.makeJP(loadCouponSummaryPoint, this, this, callback, v)}).linkClosureAndJoinPoint(69648));
    }

    void clearSelectedCoupon() {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentFetchAdvice(new Object[]{this, Factory.makeJP(clearSelectedCouponPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    void fetchOpenOrderCost() {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentRefreshAdvice(new Object[]{this, Factory.makeJP(fetchOpenOrderCostPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Protected, so a subclass may override this wrapper. The body only shows payment info on the
     * view it is given, not on the presenter's own view field.
     */
    protected void onOpenOrderModelReady(OrderPaymentState model, IOpenOrderView view) {
        try {
            TutorAspect.aspectOf().checkLogin(new PaymentAddressAdvice(new Object[]{this, model, view, Factory.makeJP(onOpenOrderModelReadyPoint, this, this, model, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    protected void loadAddress(OrderPaymentState model, IOpenOrderView view, ValueCallback2<OrderPaymentState> callback) throws Throwable {
        TutorAspect.aspectOf().checkLogin(new PaymentAddressCallbackAdvice(new Object[]{this, model, view, callback, Factory.makeJP(loadAddressPoint, this, this, new Object[]{model, view, callback})}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void updateSelectedCoupon(Coupon coupon) {
        try {
            TutorAspect.aspectOf().checkLogin(new CouponApplyAdvice(new Object[]{this, coupon, Factory.makeJP(updateSelectedCouponPoint, this, this, coupon)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void updateDeliveryAddress(DeliveryAddress address) {
        try {
            TutorAspect.aspectOf().checkLogin(new DeliveryAddressSelectAdvice(new Object[]{this, address, Factory.makeJP(updateDeliveryAddressPoint, this, this, address)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void loadExpressAvailability(DeliveryAddress address) throws Throwable {
        TutorAspect.aspectOf().checkLogin(new DeliveryAddressSaveAdvice(new Object[]{this, address, Factory.makeJP(loadExpressAvailabilityPoint, this, this, address)}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void payOrder() {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultHandleClosure(new Object[]{this, Factory.makeJP(payOrderPoint, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void setAddressAndPay(OrderPaymentState openOrderModel) {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultStateClosure(new Object[]{this, openOrderModel, Factory.makeJP(setAddressAndPayPoint, this, this, openOrderModel)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Conversions.booleanValue unboxes the Object returned by checkLogin, so that result must be a
     * Boolean.
     */
    @Override
    public boolean isOrderOutOfDate() {
        try {
            return Conversions.booleanValue(TutorAspect.aspectOf().checkLogin(new PayResultCheckClosure(new Object[]{this, Factory.makeJP(isOrderOutOfDatePoint, this, this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void cancelOrder(Function0<Unit> function0, Function1<? super NetApiException, Unit> function1) {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultCallbackClosure(new Object[]{this, function0, function1, Factory.makeJP(cancelOrderPoint, this, this, function0, function1)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultBundleClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreatePoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onSaveInstance(Bundle outState) {
        try {
            TutorAspect.aspectOf().checkLogin(new PayResultRestoreClosure(new Object[]{this, outState, Factory.makeJP(onSaveInstancePoint, this, this, outState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Unlike the other public boolean wrapper, this one declares throws Throwable, so callers must
     * handle or propagate it.
     */
    public boolean shouldShowCommitmentAnnounce() throws Throwable {
        return Conversions.booleanValue(TutorAspect.aspectOf().checkLogin(new PayResultFlagClosure(new Object[]{this, Factory.makeJP(shouldShowCommitmentAnnouncePoint, this, this)}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Stores the new view before calling load(), so every view callback triggered by loading
     * reaches this view rather than the null object.
     */
    static final void attachViewBody(OpenOrderPresenter openOrderPresenter, IOpenOrderView view, JoinPoint joinPoint) {
        openOrderPresenter.view = ObjectFactory.nullSafe(view, IOpenOrderView.class);
        openOrderPresenter.load();
    }

    /**
     * Drops the real view. Later callbacks that arrive after detaching then hit the null object
     * instead of a gone screen.
     */
    static final void detachViewBody(OpenOrderPresenter openOrderPresenter, IOpenOrderView view, JoinPoint joinPoint) {
        openOrderPresenter.view = ObjectFactory.createNullObject(IOpenOrderView.class);
    }

    static final OrderPaymentState getOpenOrderModelBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        return openOrderPresenter.model;
    }

    /**
     * Returns early when either the model or the order is missing. Without a network connection it
     * only shows a toast and sends no request; otherwise it asks for cash-back data for the field
     * orderId.
     */
    static final void loadOrderBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        if (openOrderPresenter.model == null || openOrderPresenter.openOrder == null) {
            return;
        }
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.show(PaymentIds.StringIds.tutor_api_net_error);
        } else {
            openOrderPresenter.orderApi.getOrderCashBack(openOrderPresenter.orderId, new DjClosure(openOrderPresenter));
        }
    }

    /**
     * orderId is synced from openOrder first, so the request always uses the current order's id
     * when one exists. The success callback is obtained through another advised call, and errors
     * go to the shared errorCallback, which splits 400 from other codes.
     */
    static final void loadBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) throws Throwable {
        OpenOrder openOrder = openOrderPresenter.openOrder;
        if (openOrder != null) {
            openOrderPresenter.orderId = openOrder.id;
        }
        openOrderPresenter.orderApi.getOpenOrder(openOrderPresenter.orderId, openOrderPresenter.getRequestOpenOrderDetailSuccessCallback(), openOrderPresenter.errorCallback);
    }

    /**
     * Builds a new callback object bound to this presenter on every call, so each request gets its
     * own instance.
     */
    static final Function1 successCallbackBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        return new DjClosure10(openOrderPresenter);
    }

    /**
     * Turning the switch on asks switchHelper to re-request the order with the passed orderId, the
     * current model and the shared callbacks. Turning it off falls back to a plain load(), which
     * uses the field orderId instead.
     */
    static final void onSwitchCoinBody(OpenOrderPresenter openOrderPresenter, int orderId, boolean isChecked, CoinSwitchPresenter switchHelper, JoinPoint joinPoint) throws Throwable {
        if (isChecked) {
            switchHelper.requestOpenOrder(openOrderPresenter.orderApi, orderId, openOrderPresenter.model, openOrderPresenter.getRequestOpenOrderDetailSuccessCallback(), openOrderPresenter.errorCallback);
        } else {
            openOrderPresenter.load();
        }
    }

    /**
     * With a null order the request still goes out, using an empty product id string.
     */
    static final void checkDiscountIntroductionBody(OpenOrderPresenter openOrderPresenter, OpenOrder openOrder, JoinPoint joinPoint) {
        String productIds = openOrder != null ? openOrder.getStringProductIds() : "";
        openOrderPresenter.orderApi.getDiscountIntroduction(productIds, new DjClosure11(openOrderPresenter, openOrder));
    }

    /**
     * Uses the field orderId, not the passed order's id. The passed order is only handed on to the
     * result closure.
     */
    static final void reloadCouponsBody(OpenOrderPresenter openOrderPresenter, OpenOrder openOrder, JoinPoint joinPoint) {
        openOrderPresenter.orderApi.getOrderActivity(openOrderPresenter.orderId, new DjClosure12(openOrderPresenter, openOrder));
    }

    /**
     * true is used after a coupon change: content is shown and the whole order is fetched again,
     * because a coupon can change the price. false is used after an address change: the view is
     * redrawn from the current model with no network call.
     */
    static final void refreshModelBody(OpenOrderPresenter openOrderPresenter, boolean withCoupons, JoinPoint joinPoint) {
        if (withCoupons) {
            openOrderPresenter.view.showContent();
            openOrderPresenter.load();
        } else {
            openOrderPresenter.view.showPaymentInfo(openOrderPresenter.model);
        }
    }

    /**
     * Shows the coupon summary area first, then requests fresh summary data, passing the
     * presenter's current view to the request.
     */
    static final void reloadModelBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) throws Throwable {
        openOrderPresenter.view.showCouponSummary();
        openOrderPresenter.loadCouponSummary(new DjClosure14(openOrderPresenter), openOrderPresenter.view);
    }

    /**
     * Keyed by model.getOrderId() rather than the orderId field. Both result closures capture the
     * caller's callback, and the second also captures the view passed in.
     */
    static final void loadCouponSummaryBody(OpenOrderPresenter openOrderPresenter, ValueCallback2 callback, IOpenOrderView v, JoinPoint joinPoint) {
        openOrderPresenter.orderApi.getCouponSummary(openOrderPresenter.model.getOrderId(), new DjClosure15(openOrderPresenter, callback), new DjClosure16(openOrderPresenter, v, callback));
    }

    /**
     * Only clears the coupon in the model. No view update or cost request follows here.
     */
    static final void clearSelectedCouponBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        openOrderPresenter.model.setCoupon((Coupon) null);
    }

    /**
     * Prices the order from the model's current order id, coupon id and coin flag. Any change to
     * these must be written to the model before this call to be reflected, and failures share
     * errorCallback.
     */
    static final void fetchOpenOrderCostBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        openOrderPresenter.orderApi.getOrderCost(openOrderPresenter.model.getOrderId(), openOrderPresenter.model.getCouponId(), openOrderPresenter.model.isWithCoin(), new DjClosure17(openOrderPresenter), openOrderPresenter.errorCallback);
    }

    static final void onOpenOrderModelReadyBody(OpenOrderPresenter openOrderPresenter, OrderPaymentState model, IOpenOrderView view, JoinPoint joinPoint) {
        view.showPaymentInfo(model);
    }

    /**
     * Both closures capture the model and the callback, and the second also captures the view. The
     * address is fetched fresh from orderApi each time rather than read from the model.
     */
    static final void loadAddressBody(OpenOrderPresenter openOrderPresenter, OrderPaymentState model, IOpenOrderView view, ValueCallback2 callback, JoinPoint joinPoint) {
        openOrderPresenter.orderApi.getDeliveryAddress(new DjClosure2(openOrderPresenter, model, callback), new DjClosure3(openOrderPresenter, callback, model, view));
    }

    /**
     * The coupon is stored before refreshModel(true) reloads the order, so the reload sees the new
     * selection. Passing null stores null, the same as clearing the coupon.
     */
    static final void updateSelectedCouponBody(OpenOrderPresenter openOrderPresenter, Coupon coupon, JoinPoint joinPoint) throws Throwable {
        openOrderPresenter.model.setCoupon(coupon);
        openOrderPresenter.refreshModel(true);
    }

    /**
     * A null address is ignored, leaving the previous one in place. Otherwise the order is: save
     * to the model, redraw without reloading, then ask whether express delivery reaches the new
     * address.
     */
    static final void updateDeliveryAddressBody(OpenOrderPresenter openOrderPresenter, DeliveryAddress address, JoinPoint joinPoint) throws Throwable {
        if (address == null) {
            return;
        }
        openOrderPresenter.model.setDeliveryAddress(address);
        openOrderPresenter.refreshModel(false);
        openOrderPresenter.loadExpressAvailability(address);
    }

    /**
     * The address id is read once and handed both to the request and to its closure, so the result
     * can be matched to the address it was asked for.
     */
    static final void loadExpressAvailabilityBody(OpenOrderPresenter openOrderPresenter, DeliveryAddress address, JoinPoint joinPoint) {
        if (address == null) {
            return;
        }
        int addressId = address.getId();
        openOrderPresenter.orderApi.getExpressAvailability(openOrderPresenter.model.getOrderId(), addressId, new DjClosure4(openOrderPresenter, addressId));
    }

    /**
     * For example, with shouldSetDeliveryAddress() true and an availability whose getAvailable()
     * is false, the view is asked to show it and payment stops there. If availability is null or
     * available, setAddressAndPay runs with the model. If no address is needed, only
     * showInfoAfterPay is called.
     */
    static final void payOrderBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        if (openOrderPresenter.shouldSetDeliveryAddress()) {
            ExpressAvailability availability = openOrderPresenter.model.getExpressAvailability();
            if (availability != null && !availability.getAvailable()) {
                openOrderPresenter.view.showExpressAvailability(availability, new DjClosure5(openOrderPresenter));
                return;
            } else {
                openOrderPresenter.setAddressAndPay(openOrderPresenter.model);
                return;
            }
        }
        openOrderPresenter.view.showInfoAfterPay(openOrderPresenter.model);
    }

    /**
     * Shows loading before the request. model.getDeliveryAddress() is dereferenced without a
     * check, so a delivery address must already be set before this runs.
     */
    static final void setAddressAndPayBody(OpenOrderPresenter openOrderPresenter, OrderPaymentState openOrderModel, JoinPoint joinPoint) {
        openOrderPresenter.view.showLoading();
        openOrderPresenter.orderApi.requestOrder(openOrderModel.getOrderId(), openOrderModel.getDeliveryAddress().getId(), new DjClosure6(openOrderPresenter, openOrderModel), new DjClosure7(openOrderPresenter));
    }

    // An open order is considered stale 30 minutes after it was created.
    static final boolean isOrderOutOfDateBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        // Both values are taken as milliseconds. Example: created at 1,000,000 and now 2,800,001
        // gives a difference of 1,800,001, which is above 1,800,000, so the order is stale; a
        // difference of exactly 1,800,000 is not.
        long createdTime = openOrderPresenter.model.getCreatedTime();
        return TimeUtils.currentTimeMillis() - createdTime > 1800000L;
    }

    /**
     * Calls showCashBack before the request. It submits with openOrder.id rather than the orderId
     * field, and wraps the caller's success and failure callbacks in closures bound to this
     * presenter.
     */
    static final void cancelOrderBody(OpenOrderPresenter openOrderPresenter, Function0 successCallback, Function1 failCallback, JoinPoint joinPoint) {
        openOrderPresenter.view.showCashBack();
        openOrderPresenter.orderApi.submitOrder(openOrderPresenter.openOrder.id, new DjClosure8(openOrderPresenter, successCallback), new DjClosure9(openOrderPresenter, failCallback));
    }

    /**
     * The superclass runs first. Only a non-null bundle replaces the model, read from the same
     * "data" key that onSaveInstanceBody writes, so renaming one key requires renaming the other.
     */
    static final void onCreateBody(OpenOrderPresenter openOrderPresenter, Bundle savedInstanceState, JoinPoint joinPoint) {
        openOrderPresenter.super$onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            openOrderPresenter.model = (OrderPaymentState) ArgumentHelper.getSerializable(savedInstanceState, "data");
        }
    }

    /**
     * Saves the whole model after the superclass state. It is restored from "data" by
     * onCreateBody.
     */
    static final void onSaveInstanceBody(OpenOrderPresenter openOrderPresenter, Bundle outState, JoinPoint joinPoint) {
        openOrderPresenter.super$onSaveInstance(outState);
        outState.putSerializable("data", openOrderPresenter.model);
    }

    /**
     * Always false here, whatever the model holds.
     */
    static final boolean shouldShowCommitmentAnnounceBody(OpenOrderPresenter openOrderPresenter, JoinPoint joinPoint) {
        return false;
    }

    /**
     * Builds each static part from a method-execution kind and a method signature, then stores it
     * in the matching field. The fields must be filled here, before any instance method runs,
     * because every wrapper reads them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OpenOrderPresenter.java", OpenOrderPresenter.class);
        attachViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "attachView", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.payment.IOpenOrderView", "view", "", "void"), 61);
        detachViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "detachView", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.payment.IOpenOrderView", "view", "", "void"), 67);
        refreshCouponPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshCoupon", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 218);
        loadCouponSummaryPoint = factory.makeSJP("method-execution", factory.makeMethodSig("10", "loadCouponSummary", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.infra.legacy.helper.CallBack:com.bramenia.tutor.module.payment.IOpenOrderView", "loadResult:view", "", "void"), 236);
        clearSelectedCouponPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "clearSelectedCoupon", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 260);
        fetchOpenOrderCostPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "fetchOpenOrderCost", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 264);
        onOpenOrderModelReadyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onOpenOrderModelReady", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.payment.model.OrderPaymentState:com.bramenia.tutor.module.payment.IOpenOrderView", "openOrderModel:view", "", "void"), 276);
        loadAddressPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "loadAddress", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.payment.model.OrderPaymentState:com.bramenia.tutor.module.payment.IOpenOrderView:com.bramenia.tutor.infra.legacy.helper.CallBack", "openOrderModel:view:callBack", "", "void"), 281);
        updateSelectedCouponPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateSelectedCoupon", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.model.common.coupon.Coupon", "selectedCoupon", "", "void"), 309);
        updateDeliveryAddressPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateDeliveryAddress", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.model.misc.DeliveryAddress", "address", "", "void"), 315);
        loadExpressAvailabilityPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loadExpressAvailability", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.model.misc.DeliveryAddress", "address", "", "void"), 325);
        payOrderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payOrder", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 346);
        getOpenOrderModelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getOpenOrderModel", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "com.bramenia.tutor.module.payment.model.OrderPaymentState"), 72);
        setAddressAndPayPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setAddressAndPay", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "void"), 367);
        isOrderOutOfDatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isOrderOutOfDate", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "boolean"), 389);
        cancelOrderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancelOrder", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "kotlin.jvm.functions.Function0:kotlin.jvm.functions.Function1", "successCallback:failCallback", "", "void"), 397);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "android.os.Bundle", "savedInstanceState", "", "void"), 419);
        onSaveInstancePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstance", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "android.os.Bundle", "outState", "", "void"), 427);
        shouldShowCommitmentAnnouncePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shouldShowCommitmentAnnounce", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "boolean"), 439);
        onDiscountDetailClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDiscountDetailClick", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 77);
        loadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "load", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "void"), 113);
        successCallbackPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getRequestOpenOrderDetailSuccessCallback", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "", "", "", "kotlin.jvm.functions.Function1"), 120);
        onSwitchCoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSwitchCoin", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "int:boolean:com.bramenia.tutor.module.payment.OpenOrderPresenterHelper", "orderId:switchOn:helper", "", "void"), 131);
        checkDiscountIntroductionPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkDiscountIntroduction", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.model.common.payment.OpenOrder", "openOrder", "", "void"), 140);
        checkPaymentInfoAndLoadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "checkPaymentInfoAndLoad", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "com.bramenia.tutor.model.common.payment.OpenOrder", "openOrder", "", "void"), 169);
        refreshModelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "refreshModel", "com.bramenia.tutor.module.payment.OpenOrderPresenter", "boolean", "needReload", "", "void"), 208);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without being
     * declared. The RuntimeException return type lets callers write throw rethrow$(...) so the
     * compiler sees the method end there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static body methods a way to reach BasePresenter.onCreate, which static code
     * cannot call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Calls BasePresenter.onSaveState, which the static onSaveInstanceBody cannot reach directly
     * through super.
     */
    private void super$onSaveInstance(Bundle outState) {
        super.onSaveState(outState);
    }
}
