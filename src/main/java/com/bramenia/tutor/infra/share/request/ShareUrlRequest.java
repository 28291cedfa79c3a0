/*
 * Sends a request to a full share URL by splitting off its query string. The query pairs are added
 * to the form parameters, and the request goes to the bare URL. Malformed URLs are sent unchanged.
 */
package com.bramenia.tutor.infra.share.request;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.zensazo.android.common.data.NameValuePair;
import com.zensazo.android.common.util.UrlUtils;

import java.util.List;

public class ShareUrlRequest extends ApiClient {

    public ShareUrlRequest(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest sendRequest(int method, String baseUrl, FormParams params, ResultListener<ApiResponse> listener) {
        // A fresh params object is created here so that extractUrl always has something to add the
        // query pairs to.
        if (params == null) {
            params = FormParams.create();
        }
        String url = extractUrl(baseUrl, params);
        return request(method, url, params, listener);
    }

    // Moves the query parameters of the URL into params and returns the URL without them.
    private String extractUrl(String baseUrl, FormParams params) {
        try {
            String[] strings = UrlUtils.splitAtQuestionMark(baseUrl);
            // Given "path/x?a=1&b=2", this puts a=1 and b=2 into params and returns "path/x". A
            // URL with no query is returned as its first part with params unchanged.
            if (!TextUtils.isEmpty(strings[1])) {
                List<NameValuePair> nameValuePairs = UrlUtils.parseQueryParams(strings[1]);
                for (NameValuePair nameValuePair : nameValuePairs) {
                    params.put(nameValuePair.getName(), nameValuePair.getValue());
                }
            }
            return strings[0];
        } catch (Exception e) {
            // On any error the original URL is used. Pairs already put into params before the
            // error stay there.
            return baseUrl;
        }
    }
}
