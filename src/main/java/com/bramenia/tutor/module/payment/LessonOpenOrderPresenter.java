/*
 * Drives the lesson purchase flow on top of OpenOrderPresenter by routing each step through
 * TutorAspect: every intercepted method builds a join point, packs the presenter and its arguments
 * into a closure, and passes it to the aspect's around advice, which on proceeding runs the
 * matching static method here. Loading an order fetches a suggested coupon first unless the model
 * is already marked payment done, then fetches the order cost. When the order model is ready, the
 * coupon summary loads, then the delivery address if the order needs one, and only after that does
 * the base class's onOpenOrderModelReady run. The static join point parts are built once when the
 * class loads.
 */
package com.bramenia.tutor.module.payment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.coupon.Coupon;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 购买支付流程
 *
 */
public class LessonOpenOrderPresenter extends OpenOrderPresenter {

    /**
     * One static join point part per intercepted method; they stay null until the static
     * initializer runs, and each call reuses its part.
     */
    private static JoinPoint.StaticPart shouldSetDeliveryAddressPart = null;
    private static JoinPoint.StaticPart loadWithOpenOrderPart = null;
    private static JoinPoint.StaticPart fetchCouponSuggestPart = null;
    private static JoinPoint.StaticPart onOpenOrderModelReadyPart = null;
    private static JoinPoint.StaticPart loadAddressIfNeedPart = null;
    private static JoinPoint.StaticPart shouldShowCommitmentAnnouncePart = null;

    /**
     * Kept here as well as in the base class so the static advice methods can request coupons
     * through it.
     */
    private OrderRepository couponLoader;

    static {
        // Must run before any intercepted method is called, since each call hands its static part
        // to Factory.makeJP.
        initJoinPoints();
    }

    // 切面织入用的连接点信息，方法体经由 TutorAspect 的环绕通知执行
    private static void initJoinPoints() {
        // Each makeSJP call on this factory yields a static part describing one method by
        // modifiers, name, declaring type, parameter types and names, and return type.
        Factory factory = new Factory("LessonOpenOrderPresenter.java", LessonOpenOrderPresenter.class);
        shouldSetDeliveryAddressPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "shouldSetDeliveryAddress",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter", "", "", "", "boolean"), 27);
        loadWithOpenOrderPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "loadWithOpenOrder",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter",
                "com.bramenia.tutor.model.common.payment.OpenOrder", "openOrder", "", "void"), 37);
        fetchCouponSuggestPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchCouponSuggest",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter",
                "com.bramenia.tutor.infra.legacy.helper.CallBack", "loadResult", "", "void"), 54);
        onOpenOrderModelReadyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onOpenOrderModelReady",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState:com.bramenia.tutor.module.payment.IOpenOrderView",
                "openOrderModel:view", "", "void"), 77);
        loadAddressIfNeedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "loadAddressIfNeed",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState:com.bramenia.tutor.module.payment.IOpenOrderView",
                "openOrderModel:view", "", "void"), 86);
        shouldShowCommitmentAnnouncePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "shouldShowCommitmentAnnounce",
                "com.bramenia.tutor.module.payment.LessonOpenOrderPresenter", "", "", "", "boolean"), 100);
    }

    /**
     * Lets the static advice reach the base class's onOpenOrderModelReady; calling
     * presenter.onOpenOrderModelReady instead would enter the override below and loop back through
     * the aspect.
     */
    private void superOnOpenOrderModelReady(OrderPaymentState model, IOpenOrderView view) {
        super.onOpenOrderModelReady(model, view);
    }

    /**
     * couponLoader goes both to the base class and to this class's own field used by the coupon
     * advice.
     */
    public LessonOpenOrderPresenter(OpenOrder openOrder, int goodsId, OrderRepository couponLoader) {
        super(openOrder, goodsId, couponLoader);
        this.couponLoader = couponLoader;
    }

    /**
     * Body of shouldSetDeliveryAddress, reached through ShouldSetDeliveryAddressClosure; when the
     * model has no order the result is false, so loadAddressIfNeedAdvice skips loading an address.
     */
    static final boolean checkLessonItemsWithGift(LessonOpenOrderPresenter presenter, JoinPoint joinPoint) {
        if (presenter.model.getOrder() != null) {
            return presenter.model.getOrder().isLessonItemsWithGift();
        }
        return false;
    }

    @Override
    public boolean shouldSetDeliveryAddress() {
        try {
            // A fresh join point is built per call from the shared static part, with this
            // presenter as both this and target.
            JoinPoint joinPoint = Factory.makeJP(shouldSetDeliveryAddressPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure boxes checkLessonItemsWithGift's result because the advice returns
            // Object; it is unboxed here.
            return Conversions.booleanValue(aspect.aroundMethod(
                    new ShouldSetDeliveryAddressClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves unchanged rather than wrapped in another
            // exception.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of loadWithOpenOrder: once the model is marked payment done the cost is fetched at
     * once; otherwise the coupon request runs first and the cost fetch starts only from its
     * callback.
     */
    static final void loadWithOpenOrderAdvice(LessonOpenOrderPresenter presenter, OpenOrder openOrder,
            JoinPoint joinPoint) throws Throwable {
        if (presenter.model.isPaymentDone()) {
            presenter.fetchOpenOrderCost();
        } else {
            // Anything fetchCouponSuggest throws propagates out of this advice, which is declared
            // to throw Throwable.
            presenter.fetchCouponSuggest(new ValueCallback2<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    presenter.fetchOpenOrderCost();
                }
            });
        }
    }

    @Override
    protected void loadWithOpenOrder(OpenOrder openOrder) {
        try {
            // openOrder travels in both the join point and the closure state; the array order must
            // match the casts in LoadWithOpenOrderClosure.
            JoinPoint joinPoint = Factory.makeJP(loadWithOpenOrderPart, this, this, openOrder);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, openOrder, joinPoint};
            aspect.aroundMethod(new LoadWithOpenOrderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike the public entry points, this does not catch Throwable; failures propagate to the
     * advice that called it.
     */
    private void fetchCouponSuggest(ValueCallback2<Boolean> loadResult) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(fetchCouponSuggestPart, this, this, loadResult);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, loadResult, joinPoint};
        aspect.aroundMethod(new FetchCouponSuggestClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of fetchCouponSuggest: requests a coupon for the model's order id through couponLoader
     * and updates the model from the reply.
     */
    static final void fetchCouponSuggestAdvice(LessonOpenOrderPresenter presenter, ValueCallback2 loadResult,
            JoinPoint joinPoint) {
        presenter.couponLoader.getCoupon(presenter.model.getOrderId(), new ApiCallback<Coupon>() {
                @Override
                public void onSuccess(Coupon coupon) {
                    // A successful reply replaces the coupon stored on the model.
                    presenter.model.setCoupon(coupon);
                }

                @Override
                public void onError(ApiError2 apiError) {
                    // On error the presenter clears the selected coupon.
                    presenter.clearSelectedCoupon();
                }

                @Override
                public void onFinish() {
                    // Marking payment done here means a later loadWithOpenOrder skips the coupon
                    // request and fetches the cost directly; the callback is given true.
                    presenter.model.setPaymentDone(true);
                    loadResult.accept(true);
                }
            });
    }

    /**
     * Body of onOpenOrderModelReady: the coupon summary loads first, and its callback moves on to
     * the address step with the same model and view.
     */
    static final void onOpenOrderModelReadyAdvice(LessonOpenOrderPresenter presenter, OrderPaymentState openOrderModel,
            IOpenOrderView view, JoinPoint joinPoint) throws Throwable {
        presenter.loadCouponSummary(new ValueCallback2<Boolean>() {
            @Override
            public void accept(Boolean value) {
                presenter.loadAddressIfNeed(openOrderModel, view);
            }
        }, view);
    }

    @Override
    protected void onOpenOrderModelReady(OrderPaymentState openOrderModel, IOpenOrderView view) {
        try {
            // Model and view travel in the join point and closure state in the order
            // OnOpenOrderModelReadyClosure casts them.
            JoinPoint joinPoint = Factory.makeJP(onOpenOrderModelReadyPart, this, this, openOrderModel, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, openOrderModel, view, joinPoint};
            aspect.aroundMethod(new OnOpenOrderModelReadyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 需要收货地址时先加载地址再继续，否则直接继续
     */
    static final void loadAddressIfNeedAdvice(LessonOpenOrderPresenter presenter, OrderPaymentState openOrderModel,
            IOpenOrderView view, JoinPoint joinPoint) throws Throwable {
        // shouldSetDeliveryAddress goes back through the aspect, so the answer is what the advice
        // returns, which is checkLessonItemsWithGift's result when it proceeds.
        if (!presenter.shouldSetDeliveryAddress()) {
            // No address needed: the model goes straight to the base class and the flow ends here.
            presenter.superOnOpenOrderModelReady(openOrderModel, view);
            return;
        }

        // Otherwise the base class receives the model that loadAddress hands to the callback, not
        // the one passed in.
        presenter.loadAddress(openOrderModel, view, new ValueCallback2<OrderPaymentState>() {
            @Override
            public void accept(OrderPaymentState loadedModel) {
                presenter.superOnOpenOrderModelReady(loadedModel, view);
            }
        });
    }

    /**
     * Called from the coupon-summary callback in onOpenOrderModelReadyAdvice; wraps the address
     * step in the aspect like the other entry points.
     */
    private void loadAddressIfNeed(OrderPaymentState openOrderModel, IOpenOrderView view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(loadAddressIfNeedPart, this, this, openOrderModel, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, openOrderModel, view, joinPoint};
            aspect.aroundMethod(new LoadAddressIfNeedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * True only when a model exists, has no payment info and is not fixed price; a null model
     * gives false before the other checks, and a model with payment info gives false whatever its
     * price type.
     */
    static final boolean shouldShowCommitmentAnnounceAdvice(LessonOpenOrderPresenter presenter, JoinPoint joinPoint) {
        return presenter.model != null && !presenter.model.hasPaymentInfo() && !presenter.model.isFixedPrice();
    }

    @Override
    public boolean shouldShowCommitmentAnnounce() {
        try {
            JoinPoint joinPoint = Factory.makeJP(shouldShowCommitmentAnnouncePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.aroundMethod(
                    new ShouldShowCommitmentAnnounceClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave methods that declare none; it
     * never returns, so callers write throw rethrow(...) only to end the statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
