/*
 * Drives the order list screen: requestPage, an override of BaseListPresenter, reaches
 * OrderListApi through doFetchData, and rows are parsed by the ListItemParser that getParser
 * returns. A tapped row goes to showOrderDetail, which picks the payment page, a payment URL, an
 * open-order fetch or the page data. Each woven method builds a JoinPoint from a static part,
 * packs its arguments into a closure and lets TutorAspect.aroundExecution run the matching static
 * do method. The helper listener classes read and drive the shared view field.
 */
package com.bramenia.tutor.module.order;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.legacy.view.ValueCallback;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.order.api.OrderListApi;
import com.bramenia.tutor.module.order.model.OrderStatus;
import com.bramenia.tutor.module.order.model.base.OrderProductType;
import com.bramenia.tutor.module.order.model.base.PostOrderComplete;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单列表presenter
 */
public class OrderListPresenter extends BaseListPresenter<OrderListItem>
{
    /**
     * Signature descriptions for the join points, filled once by the static initializer before any
     * instance method can build a JoinPoint.
     */
    private static JoinPoint.StaticPart staticPartGetDataParser = null;
    private static JoinPoint.StaticPart staticPartFetchData = null;
    private static JoinPoint.StaticPart staticPartShowOrderDetail = null;
    private static JoinPoint.StaticPart staticPartIsConanOrder = null;
    private static JoinPoint.StaticPart staticPartFetchOpenOrder = null;

    /**
     * Starts as an ObjectFactory null object and is replaced in the constructor through nullSafe;
     * ApiListenerAdapter, OpenOrderHandler and the payment listeners call it without null checks.
     */
    OrderListView view = ObjectFactory.createNullObject(OrderListView.class);
    
    /**
     * Screen callbacks driven by the presenter and its helper listeners; showOrderLoading and
     * hideOrderLoading bracket the open-order request.
     */
    public static interface OrderListView extends BaseListPresenter.ListViewCallback<OrderListItem>
    {
        void showError(NetApiException e);
        void showOpenOrder(OpenOrder order);
        void showPaymentPage(OrderListItem item);
        void showPageData(String type, int orderId);
        // 跳到支付Html5 页面
        void showPaymentUrl(String url);
        void onOrderExpired();
        void showOrderLoading();
        void hideOrderLoading();

    }

    static
    {
        initStaticParts();
    }

    private static void initStaticParts()
    {
        // One Factory, tied to the source file name and this class, builds all five static parts.
        Factory factory = new Factory("OrderListPresenter.java", OrderListPresenter.class);
        // Each makeMethodSig takes modifiers, name, declaring type, parameter types, parameter
        // names, exception types and return type in that order, with colon-separated lists.
        staticPartGetDataParser = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getDataParser", "com.bramenia.tutor.module.order.OrderListPresenter", "",
                "", "", "com.vallenix.tutor.base.mvp.presenter.BaseListPresenter$IListDataParser"), 64);
        staticPartFetchData = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "fetchData", "com.bramenia.tutor.module.order.OrderListPresenter",
                "java.lang.String:int:com.bramenia.tutor.infra.api.base.BaseApi$Listener",
                "startCursor:limit:listener", "", "void"), 76);
        staticPartShowOrderDetail = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showOrderDetail", "com.bramenia.tutor.module.order.OrderListPresenter",
                "com.bramenia.tutor.module.order.model.base.listitem.OrderListItem", "orderListItem", "", "void"), 92);
        staticPartIsConanOrder = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isConanOrder", "com.bramenia.tutor.module.order.OrderListPresenter",
                "com.bramenia.tutor.module.order.model.base.listitem.OrderListItem", "orderListItem", "", "boolean"),
                141);
        staticPartFetchOpenOrder = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "fetchOpenOrder", "com.bramenia.tutor.module.order.OrderListPresenter",
                "com.bramenia.tutor.module.order.model.base.listitem.OrderListItem:com.bramenia.tutor.infra.legacy.helper.CallBack",
                "orderListItem:successHandler", "", "void"), 146);
    }

    /**
     * 构造函数
     * @param view OrderListView
     */
    OrderListPresenter(OrderListView view)
    {
        // The base class gets the view as passed; only this class's own field goes through
        // nullSafe.
        super(view);
        this.view = ObjectFactory.nullSafe(view, OrderListView.class);
    }

    /**
     * Target of GetDataParserClosure; it returns a new ListItemParser bound to this presenter on
     * every call and ignores the join point.
     */
    static final BaseListPresenter.ElementParser createDataParser(OrderListPresenter presenter, JoinPoint point)
    {
        return new ListItemParser(presenter);
    }

    /**
     * The parser comes back as the advice's Object result and is cast, so any other object
     * returned by the advice would fail here.
     */
    @Override
    protected BaseListPresenter.ElementParser<OrderListItem> getParser()
    {
        try
        {
            // The presenter is both the executing object and the target of the join point.
            JoinPoint point = Factory.makeJP(staticPartGetDataParser, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            return (BaseListPresenter.ElementParser) aspect.aroundExecution(new GetDataParserClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            // Any Throwable from the advice, checked or not, is rethrown unchanged; writing throw
            // spares the compiler a missing return.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target of FetchDataClosure: the caller's listener is wrapped in ApiListenerAdapter so a
     * failed page also reaches view.showError.
     */
    static final void doFetchData(OrderListPresenter presenter, String startCursor, int limit, ApiClient.ResultListener listener, JoinPoint point)
    {
        new OrderListApi(presenter).getCurrentOrders(startCursor, limit, new ApiListenerAdapter(presenter, listener));
    }

    @Override
    protected void requestPage(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener)
    {
        try
        {
            // The limit is boxed both for the join point arguments and for the closure state;
            // FetchDataClosure unboxes it again.
            JoinPoint point = Factory.makeJP(staticPartFetchData, this, this, new Object[]{startCursor, Conversions.intObject(limit), listener});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, startCursor, Conversions.intObject(limit), listener, point};
            aspect.aroundExecution(new FetchDataClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike getParser and requestPage, this method declares Throwable and lets advice failures
     * reach its caller as they are.
     */
    void showOrderDetail(OrderListItem orderListItem) throws Throwable
    {
        JoinPoint point = Factory.makeJP(staticPartShowOrderDetail, this, this, orderListItem);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, orderListItem, point};
        aspect.aroundExecution(new ShowOrderDetailClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Target of ShowOrderDetailClosure; the checks run in a fixed order and the first match wins.
     * Example: a PAID item with a PostOrderComplete opens the payment URL and never reaches
     * showPageData, while a conan item for which OrderStatus.fromName returns null is dropped
     * before the conan check.
     */
    static final void doShowOrderDetail(OrderListPresenter presenter, OrderListItem orderListItem, JoinPoint point) throws Throwable
    {
        if (orderListItem == null) { return; }
        OrderStatus status = OrderStatus.fromName(orderListItem.getStatus());
        if (status == null)
        {
            // TODO: log error here.
            return;
        }

        // conan 订单直接跳转支付页面
        if (presenter.isConanOrder(orderListItem))
        {
            presenter.view.showPaymentPage(orderListItem);
            return;
        }

        // 如果有 PostOrderComplete，则跳到支付的webview去
        PostOrderComplete complete = orderListItem.getPostOrderComplete();
        if (complete != null)
        {
            presenter.view.showPaymentUrl(complete.getAddress());
            return;
        }

        switch (status)
        {
        case PENDING: // 待支付订单先拉取订单数据
            // The OpenOrderHandler decides later, once the open order arrives, whether it has
            // expired or can be shown.
            presenter.fetchOpenOrder(orderListItem, new OpenOrderHandler(presenter));
            break;
        case PAID:
            presenter.view.showPageData(orderListItem.getProductType(), orderListItem.getOrderId());
            break;
        // A PREPAID item that is not refunded, like any other unlisted status, leads to no view
        // call.
        case PREPAID:
            // 对应的order状态为PREPAID，但是退款结束了，那么进统一购买页就好了
            if (orderListItem.isRefunded())
            {
                presenter.view.showPageData(orderListItem.getProductType(), orderListItem.getOrderId());
            }
            break;
        default:
            break;
        }
    }

    /**
     * Target of IsConanOrderClosure; any product type that OrderProductType.from does not map to
     * conan gives false.
     */
    static final boolean doIsConanOrder(OrderListPresenter presenter, OrderListItem orderListItem, JoinPoint point)
    {
        OrderProductType type = OrderProductType.from(orderListItem.getProductType());
        if (type == OrderProductType.conan)
        {
            return true;
        }
        return false;
    }

    /**
     * 是否为 conan 订单
     * @param orderListItem
     * @return boolean
     */
    private boolean isConanOrder(OrderListItem orderListItem) throws Throwable
    {
        // The boolean comes back boxed from the closure and is unboxed here with
        // Conversions.booleanValue.
        JoinPoint point = Factory.makeJP(staticPartIsConanOrder, this, this, orderListItem);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, orderListItem, point};
        return Conversions.booleanValue(aspect.aroundExecution(new IsConanOrderClosure(state).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Target of FetchOpenOrderClosure; loading is shown before the request, and
     * PaymentSuccessListener or PaymentErrorListener hides it when the DataHandler reports back,
     * the success path then passing the OpenOrder to successHandler.
     */
    static final void doFetchOpenOrder(OrderListPresenter presenter, OrderListItem orderListItem, ValueCallback successHandler, JoinPoint point)
    {
        presenter.view.showOrderLoading();
        DataHandler<OpenOrder> dataHandler = new DataHandler<>(//
                new PaymentSuccessListener(presenter, successHandler), //
                new PaymentErrorListener(presenter), //
                OpenOrder.class);
        // The purchase-order lookup uses only the item's order id.
        new OrderListApi(presenter).getPurchaseOrders(orderListItem.getOrderId(), dataHandler);
    }

    private void fetchOpenOrder(OrderListItem orderListItem, ValueCallback<OpenOrder> successHandler) throws Throwable
    {
        JoinPoint point = Factory.makeJP(staticPartFetchOpenOrder, this, this, orderListItem, successHandler);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {this, orderListItem, successHandler, point};
        aspect.aroundExecution(new FetchOpenOrderClosure(state).linkClosureAndJoinPoint(69648));
    }

    // 将受检异常原样抛出，不做包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Type erasure makes the cast a no-op, so the original Throwable is thrown as is and the
        // method never returns its RuntimeException.
        throw (T) thrown;
    }
}
