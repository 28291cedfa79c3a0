/*
 * Holds one parsed reply: the HTTP status code, the body as a generic Gson JsonElement, and the
 * raw bytes that ApiRequest sets.
 */
package com.bramenia.tutor.infra.api.base;

import com.android.volley.NetworkResponse;
import com.google.gson.JsonElement;
import com.bramenia.android.common.helper.GsonHelper;

public class ApiResponse {

    public int statusCode;
    public JsonElement data;

    byte[] rawData;

    public static ApiResponse parse(NetworkResponse response, String json) throws Exception {
        ApiResponse result = new ApiResponse();
        // A null response leaves statusCode at 0.
        if (response != null) {
            result.statusCode = response.statusCode;
        }
        result.data = GsonHelper.fromJson3(json, JsonElement.class);
        return result;
    }
}
