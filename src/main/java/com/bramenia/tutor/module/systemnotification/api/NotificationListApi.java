/*
 * Requests notifications from the tutor-im-notify module's notifications/current endpoint one page
 * at a time, sending a page size and optionally a cursor to continue from; the reply goes to the
 * given listener.
 */
package com.bramenia.tutor.module.systemnotification.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

public class NotificationListApi extends ApiClient {
    public NotificationListApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest fetchNotifications(String startCursor, int limit, ApiClient.ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create().put("limit", Integer.valueOf(limit));
        // A null or empty cursor leaves startCursor out entirely, so the first page is requested
        // with only limit.
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }
        return request(0, ApiUrls.buildApiUrlWithModule("tutor-im-notify", "notifications/current", new Object[0]), params, listener);
    }
}
