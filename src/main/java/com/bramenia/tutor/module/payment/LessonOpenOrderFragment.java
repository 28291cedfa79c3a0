/*
 * Shows the pay screen for a lesson order on top of the base open-order fragment: the list of
 * lesson items, an optional delivery address view and an optional commitment checkbox, both
 * checked before payment goes on. Each overridden or helper method builds an AspectJ join point,
 * packs its receiver, arguments and join point into a closure's state array and hands it to
 * TutorAspect's around advice; the closure's run then calls the matching static method that holds
 * the real body. The presenter made in buildOpenOrderPresenter is kept in paymentChecker and
 * decides whether the address and commitment parts apply, so it must exist before any render or
 * check runs. showAllOrderItems keeps the list expanded across later renders once the expand row
 * has been tapped.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.text.span.ClickSpanMovementMethod;
import com.bramenia.android.common.text.span.ColorClickableSpan;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.model.common.payment.orderitem.LessonOpenOrderItem;
import com.bramenia.tutor.module.payment.dialog.OpenOrderViewHelper;
import com.bramenia.tutor.module.payment.model.OrderPaymentState;
import com.bramenia.tutor.module.payment.orderchecker.PayOrderHandler;
import com.bramenia.tutor.module.payment.orderchecker.OrderStatusChecker;
import com.bramenia.tutor.module.payment.orderchecker.PayForwardOrderHandler;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LessonOpenOrderFragment extends BaseOpenOrderFragment {

    /**
     * Static descriptors, one per advised method, filled once in initJoinPoints; each call pairs
     * its descriptor with the runtime receiver and arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart checkCommitmentAnnounceJp = null;
    private static JoinPoint.StaticPart createBundleJp = null;
    private static JoinPoint.StaticPart createPresenterJp = null;
    private static JoinPoint.StaticPart createStatusCallbackJp = null;
    private static JoinPoint.StaticPart setupBodyJp = null;
    private static JoinPoint.StaticPart getTimeLeftJp = null;
    private static JoinPoint.StaticPart renderOpenOrderModelJp = null;
    private static JoinPoint.StaticPart renderOrderInfoJp = null;
    private static JoinPoint.StaticPart checkPreconditionJp = null;
    private static JoinPoint.StaticPart renderLessonOpenOrderInfoJp = null;
    private static JoinPoint.StaticPart getOverdueMessageJp = null;
    private static JoinPoint.StaticPart onOrderOverdueJp = null;
    private static JoinPoint.StaticPart getOrderItemsCountJp = null;
    private static JoinPoint.StaticPart renderCommitmentAnnounceJp = null;
    private static JoinPoint.StaticPart checkDeliveryAddressJp = null;
    private static final String TAG;
    /**
     * Assigned only in buildOpenOrderPresenter; the render and check bodies call it with no null
     * check, so createOpenOrderPresenter must have run before any of them.
     */
    private LessonOpenOrderPresenter paymentChecker;
    /**
     * Package-private so the expand listener can set it; while false applyRenderOrderInfo caps the
     * list at three rows, and once true every later render shows all items.
     */
    boolean showAllOrderItems = false;

    static {
        // Runs once when the class loads, so every descriptor is in place before any static or
        // instance method builds a join point from it.
        initJoinPoints();
        TAG = LessonOpenOrderFragment.class.getSimpleName();
    }

    // Join point descriptors for the methods advised by the aspect
    private static void initJoinPoints() {
        // The factory stamps each descriptor with the source name and declaring class; each
        // makeSJP pairs the method-execution kind with a signature given as strings: parameter
        // types and parameter names split by colons, an empty exception list, then the return
        // type.
        Factory factory = new Factory("LessonOpenOrderFragment.java", LessonOpenOrderFragment.class);
        createBundleJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createBundle", "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "java.io.Serializable:boolean", "openOrder:shouldNotCancelWhenBack", "", "android.os.Bundle"), 53);
        createPresenterJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "createOpenOrderPresenter",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.model.common.payment.OpenOrder:int:com.bramenia.tutor.module.payment.OrderRepository",
                "openOrder:openOrderId:repo", "", "com.bramenia.tutor.module.payment.OpenOrderPresenter"), 65);
        onOrderOverdueJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onOrderOverdue",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment", "", "", "", "void"), 173);
        getOrderItemsCountJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getOrderItemsCount",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.model.common.payment.OpenOrder", "openOrder", "", "int"), 178);
        renderCommitmentAnnounceJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderCommitmentAnnounce",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "void"), 186);
        checkDeliveryAddressJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkDeliveryAddress",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "boolean"), 211);
        checkCommitmentAnnounceJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "checkCommitmentAnnounce",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment", "", "", "", "boolean"), 225);
        createStatusCallbackJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "createOrderStatusCallback",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.model.common.payment.OpenOrder", "openOrder", "",
                "com.bramenia.tutor.module.payment.orderchecker.BaseOrderStatusCallback"), 71);
        setupBodyJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupBody", "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "android.view.View", "body", "", "void"), 85);
        getTimeLeftJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getTimeLeft", "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "long:long", "minutes:seconds", "", "java.lang.String"), 91);
        renderOpenOrderModelJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "renderOpenOrderModel",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "void"), 96);
        renderOrderInfoJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "renderOrderInfo",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "void"), 105);
        checkPreconditionJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "checkPrecondition",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.module.payment.model.OrderPaymentState", "openOrderModel", "", "boolean"), 112);
        renderLessonOpenOrderInfoJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderLessonOpenOrderInfo",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment",
                "com.bramenia.tutor.model.common.payment.OpenOrder:int", "order:limit", "", "void"), 122);
        getOverdueMessageJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getOrderOverdueAlertMessage",
                "com.bramenia.tutor.module.payment.LessonOpenOrderFragment", "", "", "", "java.lang.String"), 168);
    }

    /**
     * Builds the argument Bundle for a lesson order screen; the body lives in buildBundle and runs
     * inside TutorAspect's around advice, so the caller gets whatever the advice returns.
     */
    public static Bundle createBundle(Serializable openOrder, boolean shouldNotCancelWhenBack) {
        try {
            // The method is static, so the join point has null this and target and carries only
            // the two arguments, with the flag boxed.
            JoinPoint point = Factory.makeJP(createBundleJp, null, null, openOrder, Conversions.booleanObject(shouldNotCancelWhenBack));
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {openOrder, Conversions.booleanObject(shouldNotCancelWhenBack), point};
            // linkClosureAndJoinPoint attaches the join point to the closure before the aspect
            // gets it; the Object the advice returns is cast back to the declared return type.
            return (Bundle) tutorAspect.aroundMethodExecution(new CreateBundleClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, including the IllegalArgumentException thrown by
            // buildBundle, leaves unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    static final android.os.Bundle buildBundle(java.io.Serializable openOrder, boolean shouldNotCancelWhenBack, org.aspectj.lang.JoinPoint point) {
        // Null passes and is stored as null; any value that is not an OpenOrder falls through to
        // the exception below.
        if (openOrder == null || openOrder instanceof OpenOrder) {
            Bundle args = new Bundle();
            // The order is keyed by the OpenOrder class's full name, so whoever reads the Bundle
            // must use the same key; the flag goes under order_cancel.
            args.putSerializable(OpenOrder.class.getName(), openOrder);
            args.putBoolean("order_cancel", shouldNotCancelWhenBack);
            return args;
        }

        throw new IllegalArgumentException("parameter should be an OpenOrder instance");
    }

    @Override
    protected OrderStatusChecker.OrderCheckCallback createStatusChecker(OpenOrder order) {
        return createOrderStatusCallback(order);
    }

    @Override
    protected OpenOrderPresenter createOpenOrderPresenter(OpenOrder openOrder, int openOrderId, OrderRepository repo) {
        try {
            // The state array holds the fragment, the order, the boxed id, the repository and the
            // join point in that order, matching the parameters of buildOpenOrderPresenter.
            JoinPoint point = Factory.makeJP(createPresenterJp, this, this, new Object[] {openOrder, Conversions.intObject(openOrderId), repo});
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrder, Conversions.intObject(openOrderId), repo, point};
            return (OpenOrderPresenter) tutorAspect.aroundMethodExecution(new CreateOpenOrderPresenterClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Keeps the new presenter in paymentChecker as well as returning it, so later renders and
     * checks can ask it whether the address and commitment parts apply.
     */
    static final OpenOrderPresenter buildOpenOrderPresenter(LessonOpenOrderFragment fragment, OpenOrder openOrder, int openOrderId, OrderRepository repo, JoinPoint point) {
        fragment.paymentChecker = new LessonOpenOrderPresenter(openOrder, openOrderId, repo);
        return fragment.paymentChecker;
    }

    protected PayOrderHandler createOrderStatusCallback(OpenOrder openOrder) {
        try {
            JoinPoint point = Factory.makeJP(createStatusCallbackJp, this, this, openOrder);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrder, point};
            return (PayOrderHandler) tutorAspect.aroundMethodExecution(new CreateOrderStatusCallbackClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the pay result handler for this lesson order, with a logger under payResult/lesson
     * that carries the fragment's keyFrom.
     */
    static final PayOrderHandler buildStatusChecker(LessonOpenOrderFragment fragment, OpenOrder openOrder, JoinPoint point) {
        FrogLogger frogLogger = FrogLoggers.create("payResult/lesson")
                .withParam("keyfrom", fragment.keyFrom);
        // lessonId stays 0 when the order or its lesson is missing, and orderId is logged only for
        // a non-null order; for example an order with id 42 and lesson id 7 gives orderId 42 and
        // lessonId 7, while a null order gives lessonId 0 and no orderId param.
        int lessonId = 0;
        if (openOrder != null) {
            frogLogger.withParam("orderId", openOrder.id);
            if (openOrder.getLesson() != null) {
                lessonId = openOrder.getLesson().getId();
            }
        }
        // The fragment and the payment callback it holds at this moment are passed in, and keyFrom
        // goes both into the logger and straight to the handler.
        return new PayForwardOrderHandler(
                fragment,
                fragment.getPaymentCallback(),
                openOrder,
                frogLogger,
                fragment.keyFrom,
                lessonId);
    }

    @Override
    protected void setupBody(android.view.View contentView) {
        try {
            JoinPoint point = Factory.makeJP(setupBodyJp, this, this, contentView);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, contentView, point};
            tutorAspect.aroundMethodExecution(new SetupBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The base setup runs first and only then does the time-limit hint view get the lesson text,
     * so this text is what stays if the base also fills that view.
     */
    static final void applySetupBody(LessonOpenOrderFragment fragment, android.view.View contentView, org.aspectj.lang.JoinPoint point) {
        fragment.super$setupBody(contentView);
        fragment.setText(PaymentIds.ViewIds.payTimeLimitHint, ResourceUtils.getString(PaymentIds.StringIds.tutor_pay_time_limit_hint_lesson));
    }

    @Override
    protected String getTimeLeft(long minutes, long seconds) {
        try {
            JoinPoint point = Factory.makeJP(getTimeLeftJp, this, this, Conversions.longObject(minutes), Conversions.longObject(seconds));
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, Conversions.longObject(minutes), Conversions.longObject(seconds), point};
            return (String) tutorAspect.aroundMethodExecution(new GetTimeLeftClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Formats minutes then seconds into the lesson time-left string; for example 14 and 5 fill the
     * two placeholders in that order.
     */
    static final String buildTimeLeftText(LessonOpenOrderFragment fragment, long minutes, long seconds, org.aspectj.lang.JoinPoint point) {
        return ResourceUtils.getFormattedString(
                PaymentIds.StringIds.tutor_pay_time_limit_hint_with_seconds_lesson,
                minutes, seconds);
    }

    @Override
    public void renderOpenOrderModel(OrderPaymentState openOrderModel) {
        try {
            JoinPoint point = Factory.makeJP(renderOpenOrderModelJp, this, this, openOrderModel);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrderModel, point};
            tutorAspect.aroundMethodExecution(new RenderOpenOrderModelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Draws the base model first, binds the address view only when the presenter asks for a
     * delivery address, and then shows or hides the commitment block; with paymentChecker still
     * null this throws a NullPointerException.
     */
    static final void applyRenderOpenOrderModel(LessonOpenOrderFragment fragment, OrderPaymentState openOrderModel, org.aspectj.lang.JoinPoint point) throws Throwable {
        fragment.super$renderOpenOrderModel(openOrderModel);
        if (fragment.paymentChecker.shouldSetDeliveryAddress()) {
            OpenOrderViewHelper.bindAddressView(fragment, openOrderModel, fragment.addressHolder);

        }
        // Called on every model render, so the commitment block follows the presenter's answer
        // each time.
        fragment.renderCommitmentAnnounce(openOrderModel);
    }

    @Override
    protected void renderOrderInfo(OrderPaymentState openOrderModel) {
        try {
            JoinPoint point = Factory.makeJP(renderOrderInfoJp, this, this, openOrderModel);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrderModel, point};
            tutorAspect.aroundMethodExecution(new RenderOrderInfoClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The base order info is drawn first, then the lesson rows are drawn into their own container.
     */
    static final void applyRenderOrderInfo(LessonOpenOrderFragment fragment, OrderPaymentState openOrderModel, org.aspectj.lang.JoinPoint point) throws Throwable {
        fragment.super$renderOrderInfo(openOrderModel);
        // only the first three items are shown until the list is expanded
        int limit = fragment.showAllOrderItems ? Integer.MAX_VALUE : 3;
        // If getOrder returns null, applyRenderLessonOpenOrderInfo returns at once and draws
        // nothing.
        fragment.renderLessonOpenOrderInfo(openOrderModel.getOrder(), limit);
    }

    @Override
    protected boolean checkPrecondition(OrderPaymentState openOrderModel) {
        try {
            JoinPoint point = Factory.makeJP(checkPreconditionJp, this, this, openOrderModel);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrderModel, point};
            // The advice returns an Object, which Conversions.booleanValue unboxes into the
            // precondition result.
            return Conversions.booleanValue(tutorAspect.aroundMethodExecution(new ReplayClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, so the user sees at most one toast:
     * address first, then the commitment checkbox, and the base precondition runs only when both
     * pass.
     */
    static final boolean applyCheckPrecondition(LessonOpenOrderFragment fragment, OrderPaymentState openOrderModel, org.aspectj.lang.JoinPoint point) throws Throwable {
        if (!fragment.checkDeliveryAddress(openOrderModel)) {
            return false;
        }
        if (!fragment.checkCommitmentAnnounce()) {
            return false;
        }
        return fragment.super$checkPrecondition(openOrderModel);
    }

    /**
     * Package-private so the expand listener can redraw with no limit; it has no try block, so any
     * Throwable from the advice goes straight to the caller, which declares throws Throwable.
     */
    void renderLessonOpenOrderInfo(OpenOrder order, int limit) throws Throwable {
        JoinPoint point = Factory.makeJP(renderLessonOpenOrderInfoJp, this, this, order, Conversions.intObject(limit));
        TutorAspect tutorAspect = TutorAspect.aspectOf();
        Object[] state = {this, order, Conversions.intObject(limit), point};
        tutorAspect.aroundMethodExecution(new ImageClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Redraws up to limit lesson rows and adds an expand row when items were cut off.
     */
    static final void applyRenderLessonOpenOrderInfo(LessonOpenOrderFragment fragment, com.bramenia.tutor.model.common.payment.OpenOrder order, int limit, org.aspectj.lang.JoinPoint point) {
        // A null order or an empty item list returns before the container is cleared, so rows from
        // an earlier render stay on screen.
        if (order == null) {
            return;
        }
        List<LessonOpenOrderItem> lessonOrderItems = order.getLessonOrderItems();

        if (CollectionUtils.isEmpty(lessonOrderItems)) {
            return;
        }

        LinearLayout orderInfoContainer = (LinearLayout) fragment.findView(PaymentIds.ViewIds.orderInfoContainer);
        orderInfoContainer.removeAllViews();

        // Rows are capped at limit; with 5 items and limit 3 only indexes 0 to 2 are visited, and
        // a null item or one with no lesson is skipped yet still uses up one of those slots, so
        // fewer rows can appear.
        int orderSizeWithinMax = Math.min(lessonOrderItems.size(), limit);
        for (int i = 0; i < orderSizeWithinMax; i++) {
            // Inflated with a null parent, so the row is not attached until addView below.
            View orderInfoView = fragment.layoutInflater.inflate(PaymentIds.LayoutIds.tutor_view_lesson_open_order_course_info, null);
            LessonOpenOrderItem orderItem = lessonOrderItems.get(i);
            LessonOpenOrderItem.Lesson course = (orderItem != null) ? orderItem.getLesson() : null;
            if (orderInfoView != null && orderItem != null && course != null) {
                // The item price is wrapped in a BigDecimal and formatted into the price string
                // resource for the price view.
                BigDecimal priceText = new BigDecimal(orderItem.getPrice());
                ViewHolder.of(orderInfoView)
                        .setText(PaymentIds.ViewIds.tutor_course_title, course.getName())
                        .setText(PaymentIds.ViewIds.tutor_course_subtitle, course.getSubName())
                        .setText(PaymentIds.ViewIds.tutor_course_price, ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_pay_yuan, priceText));
                // Appended after the rows already drawn, because the container was just cleared.
                orderInfoContainer.addView(orderInfoView);
            }
        }

        // Compared with the full size, so 5 items with limit 3 add the expand row showing 5, while
        // a limit of Integer.MAX_VALUE never adds it.
        if (lessonOrderItems.size() > limit) {
            View orderInfoView = fragment.layoutInflater.inflate(PaymentIds.LayoutIds.tutor_view_lesson_open_order_expand, null);
            ViewHolder.of(orderInfoView)
                    .setText(PaymentIds.ViewIds.tutor_open_order_expand, ResourceUtils.getFormattedString(PaymentIds.StringIds.tutor_orders_expand, lessonOrderItems.size()))
                    .setOnClickListener(PaymentIds.ViewIds.tutor_open_order_expand_container, new LessonOpenOrderFragmentClickListener(fragment, order));
            orderInfoContainer.addView(orderInfoView);
        }
    }

    @Override
    protected String getOrderOverdueAlertMessage() {
        try {
            JoinPoint point = Factory.makeJP(getOverdueMessageJp, this, this);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (String) tutorAspect.aroundMethodExecution(new GetOrderOverdueAlertMessageClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a fixed string resource whatever state the fragment is in.
     */
    static final String buildOverdueMessage(LessonOpenOrderFragment fragment, org.aspectj.lang.JoinPoint point) {
        return ResourceUtils.getString(PaymentIds.StringIds.tutor_orders_overdue);
    }

    @Override
    protected void onOrderOverdue() {
        try {
            JoinPoint point = Factory.makeJP(onOrderOverdueJp, this, this);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            tutorAspect.aroundMethodExecution(new OnOrderOverdueClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * An overdue lesson order closes the page.
     */
    static final void applyOnOrderOverdue(LessonOpenOrderFragment fragment, org.aspectj.lang.JoinPoint point) {
        fragment.finishPage();
    }

    @Override
    protected int getOrderItemsCount(OpenOrder openOrder) {
        try {
            JoinPoint point = Factory.makeJP(getOrderItemsCountJp, this, this, openOrder);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, openOrder, point};
            return Conversions.intValue(tutorAspect.aroundMethodExecution(new GetOrderItemsCountClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Counts lesson items only; a null order or a list that CollectionUtils.isEmpty reports empty
     * gives 0, and three lesson items give 3.
     */
    static final int applyGetOrderItemsCount(LessonOpenOrderFragment fragment, com.bramenia.tutor.model.common.payment.OpenOrder openOrder, org.aspectj.lang.JoinPoint point) {
        if (openOrder == null || CollectionUtils.isEmpty(openOrder.getLessonOrderItems())) {
            return 0;
        }
        return openOrder.getLessonOrderItems().size();
    }

    /**
     * Goes through the advice like the overridden methods but declares throws Throwable instead of
     * wrapping failures.
     */
    private void renderCommitmentAnnounce(OrderPaymentState openOrderModel) throws Throwable {
        JoinPoint point = Factory.makeJP(renderCommitmentAnnounceJp, this, this, openOrderModel);
        TutorAspect tutorAspect = TutorAspect.aspectOf();
        Object[] state = {this, openOrderModel, point};
        tutorAspect.aroundMethodExecution(new RenderCommitmentAnnounceClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void applyRenderCommitmentAnnounce(LessonOpenOrderFragment fragment, OrderPaymentState openOrderModel, org.aspectj.lang.JoinPoint point) throws Throwable {
        // When the presenter says the commitment part does not apply, the block is hidden if
        // present and the stub below is never inflated.
        if (!fragment.paymentChecker.shouldShowCommitmentAnnounce()) {
            View commitmentAnnounceBlock = fragment.findView(PaymentIds.ViewIds.commitmentAnnounceBlock);
            if (commitmentAnnounceBlock != null) {
                commitmentAnnounceBlock.setVisibility(View.GONE);
            }
            return;
        }

        // inflate swaps the stub out of its parent, so this branch does its work once per stub;
        // when no stub is found, nothing changes.
        ViewStub viewStub = (ViewStub) fragment.findView(PaymentIds.ViewIds.commitmentAnnounceStub);

        if (viewStub != null) {
            TextView commitmentAnnounce = (TextView) viewStub.inflate().findViewById(PaymentIds.ViewIds.commitmentAnnounce);
            String checkboxText = ResourceUtils.getString(PaymentIds.StringIds.tutor_commitment_announce_checkbox_text);
            // The link span opens the record-commitment URL, with the announcement title string
            // resource.
            ColorClickableSpan commitmentSpan = fragment.createLinkSpan(ApiUrls.getRecordCommitmentUrl(), PaymentIds.StringIds.tutor_commitment_announcement_title);
            Spannable checkboxSpannable = SpannableBuilder.createFrom(checkboxText)
                    .setRange(checkboxText.indexOf("\u300a"), checkboxText.indexOf("\u300b") + 1)
                    .setSpan(commitmentSpan)
                    .getText();
            // A TextView passes taps on clickable spans to them only when a movement method is
            // set, so without this the link would not respond.
            commitmentAnnounce.setMovementMethod(ClickSpanMovementMethod.sharedInstance());
            commitmentAnnounce.setText(checkboxSpannable);
        }
    }

    private boolean checkDeliveryAddress(OrderPaymentState openOrderModel) throws Throwable {
        JoinPoint point = Factory.makeJP(checkDeliveryAddressJp, this, this, openOrderModel);
        TutorAspect tutorAspect = TutorAspect.aspectOf();
        Object[] state = {this, openOrderModel, point};
        return Conversions.booleanValue(tutorAspect.aroundMethodExecution(new CheckDeliveryAddressClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Checks only when the presenter needs a delivery address; validateDeliveryAddress returns
     * alert text, and an empty or null message means the address passes, while any other text is
     * toasted and blocks payment.
     */
    static final boolean applyCheckDeliveryAddress(LessonOpenOrderFragment fragment, OrderPaymentState openOrderModel, org.aspectj.lang.JoinPoint point) {
        if (fragment.paymentChecker.shouldSetDeliveryAddress()) {
            String alertMessage = OpenOrderViewHelper.validateDeliveryAddress(openOrderModel.getDeliveryAddress());
            if (!TextUtils.isEmpty(alertMessage)) {
                ToastUtils.show(alertMessage);
                return false;
            }
        }
        return true;
    }

    private boolean checkCommitmentAnnounce() throws Throwable {
        JoinPoint point = Factory.makeJP(checkCommitmentAnnounceJp, this, this);
        TutorAspect tutorAspect = TutorAspect.aspectOf();
        Object[] state = {this, point};
        return Conversions.booleanValue(tutorAspect.aroundMethodExecution(new CheckCommitmentAnnounceClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Blocks payment with a toast only when the commitment part applies and its checkbox exists
     * and is unchecked; a missing checkbox lets the check pass.
     */
    static final boolean applyCheckCommitmentAnnounce(LessonOpenOrderFragment fragment, org.aspectj.lang.JoinPoint point) {
        if (fragment.paymentChecker.shouldShowCommitmentAnnounce()) {
            CheckBox commitmentAnnounceCheckBox = (CheckBox) fragment.findView(PaymentIds.ViewIds.commitmentAnnounceCheckBox);
            if (commitmentAnnounceCheckBox != null && !commitmentAnnounceCheckBox.isChecked()) {
                ToastUtils.show(PaymentIds.StringIds.tutor_commitment_announce_read_check_toast);
                return false;
            }
        }
        return true;
    }

    // Rethrows a checked Throwable from the advice chain without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These bridges let the static apply methods reach the base class versions, since super can be
     * used only from an instance method of this class.
     */
    private void super$setupBody(View contentView) {
        super.setupBody(contentView);
    }

    private void super$renderOpenOrderModel(OrderPaymentState openOrderModel) {
        super.renderOpenOrderModel(openOrderModel);
    }

    private void super$renderOrderInfo(OrderPaymentState openOrderModel) throws Throwable {
        super.renderOrderInfo(openOrderModel);
    }

    private boolean super$checkPrecondition(OrderPaymentState openOrderModel) throws Throwable {
        return super.checkPrecondition(openOrderModel);
    }
}
