/*
 * Pays order 3001 from the balance with BalancePayAgent, then loads the transaction history
 * through StudentProfileApi. The response is turned into rows with
 * BalanceTransactionListFragment's own parseData, so these are the rows its history page reads.
 * The payment must finish before the history is fetched, or it could not head the list.
 */
package com.bramenia.tutor.module.balance;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.balance.api.StudentProfileApi;
import com.bramenia.tutor.module.balance.model.BalanceTransaction;
import com.bramenia.tutor.module.payment.payagent.BalancePayAgent;
import com.bramenia.tutor.module.payment.payagent.PayAgent;
import com.zensazo.tutor.TestApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Balance: the transaction history as BalanceTransactionListFragment loads and reads it
// (StudentProfileApi against the backend's account), after an order paid from the balance.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BalanceTransactionsTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    @Test
    public void aPaymentFromTheBalanceHeadsTheTransactionHistory() throws Exception {
        OpenOrder order = new OpenOrder();
        order.id = 3001;
        // Only onPaySuccess and onPayError set this; any other outcome leaves it null and the wait
        // below is never satisfied.
        AtomicReference<Boolean> paid = new AtomicReference<>();
        new BalancePayAgent(order, 0, 0, 39.0, null, new PayAgent.PayAgentListener() {
            @Override public void onPaySuccess(OpenOrder o) { paid.set(true); }
            @Override public void onPayError(OpenOrder o, NetApiException e) { paid.set(false); }
            @Override public void onPayPending(OpenOrder o, String msg) { }
            @Override public void onPayCancel(OpenOrder o) { }
            @Override public void onPayRefused(OpenOrder o) { }
            @Override public void onPayFailed(OpenOrder o) { }
            @Override public void onPayDismiss() { }
        }).startPay(ApiLogger.getInstance(), null);
        TestApp.waitFor(() -> paid.get() != null);
        assertEquals(true, paid.get());

        // The fragment is never attached; only its parseData is used to map the response into
        // rows.
        BalanceTransactionListFragment history = new BalanceTransactionListFragment();
        AtomicReference<Object> result = new AtomicReference<>();
        new StudentProfileApi(ApiLogger.getInstance()).fetchTransactions(null, 20, new BaseApi.Listener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                result.set(history.parseData(response));
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException e) {
                // On failure the code is stored, and the cast to List below then throws.
                result.set(e.code);
            }
        });
        TestApp.waitFor(() -> result.get() != null);
        List<?> rows = (List<?>) result.get();

        // Two rows, newest first: the payment heads the list, above a recharge of 100.00.
        assertEquals(2, rows.size());
        BalanceTransaction payment = (BalanceTransaction) rows.get(0);
        assertEquals(BalanceTransaction.TransactionType.PRE_AUTH, payment.getTransactionType());
        // A fee reads as sign, a six-per-em space (U+2006), ¥, another U+2006 and two decimals, so
        // the 39.0 paid becomes minus, ¥ and 39.00.
        assertEquals("-\u2006¥\u200639.00", payment.getFee());
        BalanceTransaction recharge = (BalanceTransaction) rows.get(1);
        assertEquals("账户充值", recharge.getTransactionType().getDesc());
        assertEquals("+\u2006¥\u2006100.00", recharge.getFee());
    }
}
