/*
 * Requests data for moving a lesson within an order: transfer info from the tutor-student-order
 * module, and a cursor-paged list of transfer lessons from the tutor-student-lesson module. Both
 * calls put orderId in the URL path and send orderItemId and lessonId as form fields. Both go
 * through the inherited ApiClient request method with the caller's listener.
 */
package com.bramenia.tutor.module.order.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

public class OrderTransferApi extends ApiClient {

    public OrderTransferApi(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest getTransferInfo(int orderId, int orderItemId, int lessonId, ResultListener<ApiResponse> listener) {
        FormParams formParams = FormParams.create();
        // The ids are sent as given with no check, so a 0 or negative id reaches the server
        // unchanged.
        formParams.put("orderItemId", orderItemId);
        formParams.put("lessonId", lessonId);
        return request(
                0,
                ApiUrls.buildApiUrlWithModule(
                        "tutor-student-order", "orders", orderId, "transfer-info"),
                formParams,
                listener);
    }

    /**
     * Unlike getTransferInfo, this call targets the tutor-student-lesson module even though its
     * path also starts with orders and orderId.
     */
    public ApiRequest getTransferLessons(int orderId, int orderItemId, int lessonId, String startCursor, int limit, ResultListener<ApiResponse> listener) {
        FormParams formParams = FormParams.create();
        formParams.put("orderItemId", orderItemId);
        formParams.put("lessonId", lessonId);
        // startCursor is sent only when it is non-empty, so a null cursor requests the list
        // without one; limit is added afterwards in either case.
        if (!TextUtils.isEmpty(startCursor)) {
            formParams.put("startCursor", startCursor);
        }
        formParams.put("limit", limit);
        return request(
                0,
                ApiUrls.buildApiUrlWithModule(
                        "tutor-student-lesson", "orders", orderId, "transfer", "lessons"),
                formParams,
                listener);
    }

}
