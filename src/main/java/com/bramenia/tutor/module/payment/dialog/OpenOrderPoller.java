/*
 * Polls a purchase order by id until a callback says to stop. startPolling issues the first
 * request with retry count 0, and every outcome goes to handleOrder or handleError. Each asks the
 * PollCallback whether to retry; on yes it posts the next fetch on the main-thread handler, after
 * a delay taken from the table for the current count. The instance's toString string tags its
 * requests, so stopPolling can cancel requests in flight and drop pending retries.
 */
package com.bramenia.tutor.module.payment.dialog;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.network.HttpClientManager;
import com.bramenia.tutor.infra.network.retrofit.CallRegistry;
import com.bramenia.tutor.model.common.payment.OpenOrder;
import com.bramenia.tutor.module.payment.api.PaymentOrderApi;

public class OpenOrderPoller implements AuthProvider
{
    // Delay in seconds before each retry, indexed by the retry count
    private static int[] retryDelays;
    private Handler handler;
    
    static {
        OpenOrderPoller.retryDelays = new int[] { 1, 2, 3, 5, 8, 13 };
    }
    
    public OpenOrderPoller() {
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Maps a retry count to seconds. Counts 0 to 5 index the table, so count 3 gives 5; negative
     * counts, or 6 and above, fall back to 1.
     */
    private static int delayFor(final int retryCount) {
        if (retryCount >= 0) {
            final int[] retryDelays = OpenOrderPoller.retryDelays;
            if (retryCount < retryDelays.length) {
                return retryDelays[retryCount];
            }
        }
        return 1;
    }
    
    /**
     * Equals the table length, 6. The poller itself never stops at this count, so any cap on
     * attempts comes only from a callback comparing retryCount against it.
     */
    public static int getMaxRetries() {
        return OpenOrderPoller.retryDelays.length;
    }
    
    @Override
    public String getToken() {
        return this.toString();
    }
    
    @Override
    public void invalidate() {
        HttpClientManager.INSTANCE.cancelRequests(this.getToken());
        CallRegistry.INSTANCE.cancelByTag(this.getToken());
    }
    
    public void startPolling(final int orderId, final PollCallback pollCallback) {
        this.fetchOrder(orderId, 0, pollCallback);
    }
    
    /**
     * Cancels the tagged requests and removes every pending runnable on the handler, so no retry
     * that was already scheduled fires afterwards.
     */
    public void stopPolling() {
        this.invalidate();
        this.handler.removeCallbacksAndMessages(null);
    }
    
    private void fetchOrder(final int orderId, final int retryCount, final PollCallback pollCallback) {
        // A null response, null data, or data that Gson cannot turn into an OpenOrder all go to
        // handleError with a null exception. Callbacks therefore have to accept a null exception.
        new PaymentOrderApi(this).getPurchaseOrder(orderId, new DefaultResponseListener(false) {
            @Override
            public void onSuccess2(final Request<ApiResponse> request, final ApiResponse response) {
                if (response == null) {
                    OpenOrderPoller.this.handleError(null, orderId, retryCount, pollCallback);
                    return;
                }
                if (response.data == null) {
                    OpenOrderPoller.this.handleError(null, orderId, retryCount, pollCallback);
                    return;
                }
                final OpenOrder order = GsonHelper.fromJson(response.data, OpenOrder.class);
                if (order == null) {
                    OpenOrderPoller.this.handleError(null, orderId, retryCount, pollCallback);
                    return;
                }
                OpenOrderPoller.this.handleOrder(order, retryCount, pollCallback);
            }
            
            @Override
            public void onFailure(final Request<ApiResponse> request, final NetApiException exception) {
                OpenOrderPoller.this.handleError(exception, orderId, retryCount, pollCallback);
            }
        });
    }
    
    /**
     * A null callback ends polling without error. A retry refetches by the id inside the returned
     * order, not by the id first requested.
     */
    private void handleOrder(final OpenOrder order, final int retryCount, final PollCallback pollCallback) {
        if (pollCallback == null) {
            return;
        }
        if (pollCallback.shouldRetryOnOrder(order, retryCount)) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OpenOrderPoller.this.fetchOrder(order.id, retryCount + 1, pollCallback);
                }
            }, delayFor(retryCount) * 1000L);
        }
    }
    
    private void handleError(final NetApiException exception, final int orderId, final int retryCount, final PollCallback pollCallback) {
        if (pollCallback == null) {
            return;
        }
        if (pollCallback.shouldRetryOnError(exception, orderId, retryCount)) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OpenOrderPoller.this.fetchOrder(orderId, retryCount + 1, pollCallback);
                }
            }, delayFor(retryCount) * 1000L);
        }
    }
    
    /**
     * Returning true from either method schedules one more fetch with retryCount + 1; returning
     * false ends polling.
     */
    public interface PollCallback
    {
        boolean shouldRetryOnError(final NetApiException exception, final int orderId, final int retryCount);
        
        boolean shouldRetryOnOrder(final OpenOrder order, final int retryCount);
    }
}
