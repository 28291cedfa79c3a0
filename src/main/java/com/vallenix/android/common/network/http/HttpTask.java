/*
 * Each HTTP method has a subclass that turns an api's url and form parameters into a request.
 * withQuery is shared by the methods that carry their parameters in the url.
 */
package com.vallenix.android.common.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;

import java.util.List;

/**
 * Makes the HTTP request of one api call for one method (GET, POST, ...). The api then adds its
 * own headers or body and runs it.
 */
public abstract class HttpTask<Result> {

    public abstract HttpUriRequest createRequest(String url, List<NameValuePair> params);

    /**
     * The url with the params appended as an encoded query.
     */
    protected static String withQuery(String url, List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        String query = URLEncodedUtils.format(params, "UTF-8");
        // A url that already has a query gets "&": "a?x=1" with b=2 becomes "a?x=1&b=2", while "a"
        // becomes "a?b=2".
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }
}
