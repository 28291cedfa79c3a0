/*
 * Base listener for ApiClient results. It ignores successes. On failure it logs the error, sends
 * 401 to login, hands forbidden codes to ResultCallback's helpers, and otherwise shows an error
 * toast unless toasts are disabled.
 */
package com.bramenia.tutor.infra.api.callback;

import com.android.volley.Request;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper2;
import com.zensazo.android.common.app.env.Logger2;

/**
 * 如果需要过滤服务器返回的数据请使用{@link  DataHandler}
 */
@Deprecated
public class DefaultResponseListener implements ApiClient.ResultListener<ApiResponse> {

    /**
     * Stays true with the no-arg constructor; DataHandler passes false.
     */
    private boolean showErrorToast = true;

    public DefaultResponseListener(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    public DefaultResponseListener() {
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {

    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException exception) {
        Logger2.error(this, "url:" + request.getUrl(), exception);
        // The order matters: 401 and forbidden codes are handled instead of the toast, so they
        // never show one.
        if (exception.code == 401) {
            ResultCallback.goToLogin();
        } else if (ResultCallback.isForbidden(exception.code)) {
            ResultCallback.notifyForbidden();
        } else if (showErrorToast) {
            ApiErrorHelper2.showApiError(ApplicationHelper.getApplication(), exception);
        }
    }
}
