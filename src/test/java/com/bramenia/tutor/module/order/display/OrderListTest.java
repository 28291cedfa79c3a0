/*
 * Checks that the backend's orders are read into list items by product type, that the order list
 * binds them into rows, and that paying an order from the balance changes both its data and its
 * row. orders() starts the list call and blocks in TestApp.waitFor until the listener stores the
 * parsed items or the failure. row() binds one item into a fresh parent, and text() reads one
 * TextView from a row. The test reads the orders, binds the second one, pays it through
 * BalancePayAgent, waits for the payment listener, then fetches again and binds the new item.
 * Reusing the item from before the payment would still show it unpaid.
 */
package com.bramenia.tutor.module.order.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.order.api.OrderListApi;
import com.bramenia.tutor.module.order.model.base.listitem.LessonOrderListItem;
import com.bramenia.tutor.module.order.model.base.listitem.OrderListItem;
import com.bramenia.tutor.module.payment.payagent.BalancePayAgent;
import com.bramenia.tutor.module.payment.payagent.PayAgent;
import com.google.gson.JsonElement;
import com.zensazo.tutor.R;
import com.zensazo.tutor.TestApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Orders: the student's orders (OrderListApi, read into their product type's list item) as the
// order list shows each row (OrderListItemBinder), before and after the order is paid.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
        // As the app's start does: an order row is read into the class of its product type.
        GsonHelper.registerDeserializer(OrderListItem.class, new OrderListItem.Deserializer());
    }

    private static List<OrderListItem> orders() throws InterruptedException {
        // Holds either the parsed list or the NetApiException; it stays null until the listener
        // answers, which is the condition waitFor polls.
        AtomicReference<Object> result = new AtomicReference<>();
        // A null cursor with a page size of 20 asks for the first page, and the two orders the
        // test expects fit in it.
        new OrderListApi(ApiLogger.getInstance()).getCurrentOrders(null, 20, new ApiClient.ResultListener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                List<OrderListItem> items = new ArrayList<>();
                // Expects data to be an object with a "list" array. If parsing throws inside the
                // callback, result is never set.
                for (JsonElement e : response.data.getAsJsonObject().getAsJsonArray("list")) {
                    // Each row goes through the deserializer registered in start(), so the
                    // concrete class depends on the row's product type.
                    items.add(GsonHelper.fromJson5(e, OrderListItem.class));
                }
                result.set(items);
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException e) {
                result.set(e);
            }
        });
        // On failure, result holds the exception and the unchecked cast below fails with a
        // ClassCastException. A failed fetch therefore fails the test there rather than with a
        // message.
        TestApp.waitFor(() -> result.get() != null);
        @SuppressWarnings("unchecked")
        List<OrderListItem> items = (List<OrderListItem>) result.get();
        return items;
    }

    private static View row(OrderListItem item) {
        ViewGroup list = new FrameLayout(RuntimeEnvironment.getApplication());
        // The FrameLayout serves only as the parent the row is inflated against; the first
        // argument is passed as null.
        return OrderListItemBinder.bindView(null, LayoutInflater.from(list.getContext()), list, item);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrdersRowShowsItsLessonsAndCountAndTurnsPaidWhenPaid() throws Exception {
        List<OrderListItem> before = orders();
        assertEquals(2, before.size());
        // Index 1 relies on the order the backend returns its orders in.
        OrderListItem winter = before.get(1);
        assertEquals(3001, winter.getOrderId());
        assertTrue(winter instanceof LessonOrderListItem);

        View row = row(winter);
        ViewGroup lessons = row.findViewById(R.id.tutor_subitem_container);
        assertEquals(2, lessons.getChildCount());
        assertEquals("初一数学寒假班（上）", text(lessons.getChildAt(0), R.id.tutor_subitem_name));
        assertEquals("1月28日-2月4日", text(lessons.getChildAt(1), R.id.tutor_subitem_subname));
        assertEquals(View.VISIBLE, lessons.getChildAt(1).findViewById(R.id.tutor_subitem_subname).getVisibility());
        assertEquals("共 2 项，合计：", text(row, R.id.tutor_subitem_count));
        // Kept only to compare with the paid row; its exact text is never asserted.
        String pendingStatus = text(row, R.id.tutor_subitem_time);

        // The pay agent is given an OpenOrder carrying only the id. The amount of 39.0 passed
        // below is what later comes back as the paid fee "39.00".
        OpenOrder order = new OpenOrder();
        order.id = 3001;
        AtomicReference<String> paid = new AtomicReference<>();
        new BalancePayAgent(order, 0, 0, 39.0, null, new PayAgent.PayAgentListener() {
            @Override public void onPaySuccess(OpenOrder o) { paid.set("paid"); }
            @Override public void onPayError(OpenOrder o, NetApiException e) { paid.set("error"); }
            @Override public void onPayPending(OpenOrder o, String msg) { }
            @Override public void onPayCancel(OpenOrder o) { }
            @Override public void onPayRefused(OpenOrder o) { }
            @Override public void onPayFailed(OpenOrder o) { }
            @Override public void onPayDismiss() { }
        }).startPay(ApiLogger.getInstance(), null);
        // Only onPaySuccess and onPayError set paid, so any other callback leaves waitFor still
        // waiting.
        TestApp.waitFor(() -> paid.get() != null);
        assertEquals("paid", paid.get());

        // A fresh fetch, because the item read before the payment keeps its old status.
        OrderListItem after = orders().get(1);
        assertEquals("paid", after.getStatus());
        assertEquals("39.00", after.getPaidFee());
        assertTrue(after.getPaidTime() > 0);
        // A paid order shows when it was paid instead of the pending text.
        assertNotEquals(pendingStatus, text(row(after), R.id.tutor_subitem_time));
    }
}
