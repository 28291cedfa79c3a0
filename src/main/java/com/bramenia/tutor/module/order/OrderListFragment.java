/*
 * Pages through the user's orders with the list machinery of ListPageFragment, binding each row
 * with OrderListItemBinder and showing EmptyOrdersState's hints when there are none. A tap goes to
 * the presenter, which answers through one of the view callbacks. Each callback turns its answer
 * into a link and routes it from this fragment. Only ids and types travel in those links, so the
 * opened pages load their own data.
 */
package com.bramenia.tutor.module.order;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.helper2.NativeUriKt;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.navigation.LessonOrderPayUri;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.order.display.OrderListItemBinder;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;

/**
 * 订单列表: the user's orders, a page at a time, on {@link OrderListPresenter}. A tap hands the
 * row to the presenter, which decides where it goes (pay a pending order, the order detail, or
 * the payment web page).
 */
public class OrderListFragment extends ListPageFragment<OrderListItem>
        implements OrderListPresenter.OrderListView {

    /** The order detail page's link; OrderDetailRouter answers it. */
    private static final String ORDER_DETAIL_PATH = "tutor/user/order/detail";

    /**
     * Assigned only in getBaseListPresenter; clicks and callbacks use it and so rely on the base
     * having asked for the presenter first.
     */
    private OrderListPresenter presenter;

    @Override
    protected BaseListPresenter<OrderListItem> getBaseListPresenter() {
        // Each call makes and registers a new presenter, and the field keeps the latest one.
        presenter = new OrderListPresenter(this);
        addPresenter(presenter);
        return presenter;
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initViews(inflater, view, savedInstanceState);
        TitleNavigationFactory.setNavigationTitle(this, OrderResources.OrderStatusStrings.tutor_my_orders);
    }

    @Override
    protected View getItemView(PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        OrderListItem item = (OrderListItem) adapter.getItem(position);
        return OrderListItemBinder.bindView(convertView, LayoutInflater.from(parent.getContext()), parent, item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list hands the adapter's own position (its pull-to-refresh header already skipped),
        // so the item is read from the list's adapter.
        Object item = getAdapter().getItem(position);
        // A position that holds no OrderListItem, null included, is ignored.
        if (!(item instanceof OrderListItem)) {
            return;
        }
        // RuntimeExceptions pass through unchanged. Any other Throwable from showOrderDetail is
        // wrapped in IllegalStateException because onItemClick declares no checked exceptions.
        try {
            presenter.showOrderDetail((OrderListItem) item);
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }

    @Override
    protected LoadListHints createHints() {
        return new EmptyOrdersState(this);
    }

    @Override
    public void showError(NetApiException e) {
        // The exception's details are not shown; every list error gives the default message.
        ApiErrorHelper.showDefaultError();
    }

    /** A pending order that is still payable: its confirmation page, by the pay link. */
    @Override
    public void showOpenOrder(OpenOrder order) {
        // Stop the list's loading before leaving for the pay page.
        presenter.stopLoading();
        openPayPage(order.id);
    }

    /** A conan order is paid on the same confirmation page. */
    @Override
    public void showPaymentPage(OrderListItem item) {
        openPayPage(item.getOrderId());
    }

    @Override
    public void showPageData(String type, int orderId) {
        // For example, orderId 42 with type "x" gives the detail link plus
        // ?orderId=42&productType=x. A null type is sent as an empty productType, not as the text
        // null.
        Uri uri = NativeUriKt.toNativeUri(ORDER_DETAIL_PATH).buildUpon()
                .appendQueryParameter("orderId", String.valueOf(orderId))
                .appendQueryParameter("productType", type == null ? "" : type)
                .build();
        Router.routeFromFragment(this, uri, null);
    }

    @Override
    public void showPaymentUrl(String url) {
        // A null or empty URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Router.routeFromFragment(this, Uri.parse(url), null);
    }

    /** The order ran out of time while it was fetched: say so and load the list again. */
    @Override
    public void onOrderExpired() {
        ToastUtils.show(OrderResources.OrderStatusStrings.tutor_orders_overdue);
        // The list is loaded again after the message.
        presenter.refresh();
    }

    @Override
    public void showOrderLoading() {
        showWeakProgress(false, false);
    }

    @Override
    public void hideOrderLoading() {
        dismissStatusDialog();
    }

    /**
     * Shared by showOpenOrder and showPaymentPage: both open the same pay link with only the order
     * id added.
     */
    private void openPayPage(int orderId) {
        Uri uri = LessonOrderPayUri.getPayUri().buildUpon()
                .appendQueryParameter("orderId", String.valueOf(orderId))
                .build();
        Router.routeFromFragment(this, uri, null);
    }
}
