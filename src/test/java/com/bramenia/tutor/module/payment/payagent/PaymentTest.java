/*
 * Drives BalancePayAgent against the backend's orders and balance, and PaymentHelper's start of
 * PaymentActivity for the alipay channel, checking what each reports back. payFromBalance() starts
 * one balance payment with an OrderScreen as listener and returns once the first callback has
 * arrived, so each assertion sees the callbacks up to that point. Order 3001 is paid twice in one
 * test so that the second attempt meets the backend's already-paid state. The third-party test
 * builds a host activity and fragment, lets the helper start an activity for result, then runs
 * that activity from the captured intent and reads its result.
 */
package com.bramenia.tutor.module.payment.payagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.vallenix.payment.PaymentActivity;
import com.vallenix.payment.PaymentHelper;
import com.vallenix.payment.PaymentResult;
import com.zensazo.tutor.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

// Payment: paying an order from the balance (BalancePayAgent and PayApi against the backend's
// orders and balance), and a third-party payment (PaymentHelper starting PaymentActivity), which
// the Alipay stand-in answers unpaid.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTest {

    /** The order screen as the pay agent reports to it. */
    static final class OrderScreen implements PayAgent.PayAgentListener {
        /**
         * Callbacks in arrival order. The tests compare the whole list, so an unexpected extra
         * callback that arrived in time makes them fail.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The exception from the latest onPayError, read for its code and message.
         */
        NetApiException error;

        @Override public void onPaySuccess(OpenOrder order) { events.add("success " + order.id); }
        @Override public void onPayError(OpenOrder order, NetApiException e) {
            events.add("error " + order.id);
            error = e;
        }
        @Override public void onPayPending(OpenOrder order, String msg) { events.add("pending " + order.id); }
        @Override public void onPayCancel(OpenOrder order) { events.add("cancel " + order.id); }
        @Override public void onPayRefused(OpenOrder order) { events.add("refused " + order.id); }
        @Override public void onPayFailed(OpenOrder order) { events.add("failed " + order.id); }
        @Override public void onPayDismiss() { events.add("dismiss"); }
    }

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    private static OpenOrder order(int id) {
        OpenOrder order = new OpenOrder();
        order.id = id;
        return order;
    }

    /**
     * Returns as soon as the first event is recorded, so a callback arriving later is not seen by
     * the caller.
     */
    private static OrderScreen payFromBalance(int orderId, double amount) throws InterruptedException {
        OrderScreen screen = new OrderScreen();
        new BalancePayAgent(order(orderId), 0, 0, amount, null, screen).startPay(ApiLogger.getInstance(), null);
        TestApp.waitFor(() -> !screen.events.isEmpty());
        return screen;
    }

    @Test
    public void anOrderPaidFromTheBalanceIsPaidOnce() throws Exception {
        // The first payment must succeed, or the second attempt below would not meet an
        // already-paid order.
        assertEquals(List.of("success 3001"), payFromBalance(3001, 39.0).events);

        // Paying the same order again is rejected by the backend with 400, so the order is charged
        // only once.
        OrderScreen again = payFromBalance(3001, 39.0);
        assertEquals(List.of("error 3001"), again.events);
        assertEquals(400, again.error.code);
        assertEquals("order 3001 is paid", again.error.getApiExceptionData().message);
    }

    @Test
    public void aBalanceShortOfTheAmountIsRefused() throws Exception {
        // The seed balance is 100.00; the order costs 199.00.
        OrderScreen screen = payFromBalance(3002, 199.0);
        assertEquals(List.of("error 3002"), screen.events);
        assertEquals(400, screen.error.code);
        assertEquals("balance not enough", screen.error.getApiExceptionData().message);
    }

    @Test
    public void anAlipayPaymentComesBackUnpaid() throws Exception {
        // setup() takes the activity through to resumed, so the fragment transaction can commit.
        // commitNow attaches the fragment before startPayment uses it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment orderFragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(orderFragment, "order").commitNow();

        PaymentHelper.startPayment(orderFragment, PaymentHelper.PaymentChannel.alipay,
                "{\"partner\":\"2088000000000000\",\"out_trade_no\":\"3001\",\"total_fee\":\"39.00\",\"sign\":\"a+b/c=\"}");
        // Consumes the intent the fragment started for result; it is null when nothing was
        // started, hence the check below.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());

        // Only create() is called. The activity finishes on its own once the posted answer runs,
        // which is why the test waits rather than driving it further.
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).create();
        // The Alipay call runs on its own thread and posts its answer to the main thread.
        TestApp.waitFor(() -> payment.get().isFinishing());

        assertTrue(payment.get().isFinishing());
        Intent data = shadowOf(payment.get()).getResultIntent();
        // The result travels as a Serializable under the "PaymentResult" key of the result intent.
        PaymentResult result = (PaymentResult) data.getSerializableExtra("PaymentResult");
        // 201: not paid (Alipay's 6001, cancelled), and the same code is the activity's result.
        assertEquals(201, result.code);
        assertEquals(201, shadowOf(payment.get()).getResultCode());
        // The message is also the assertion's failure text, so a different status shows in the
        // report.
        assertTrue(result.message, result.message.contains("resultStatus={6001}"));
    }
}
