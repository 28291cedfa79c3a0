/*
 * Builds a GET request with the parameters appended to the url as an encoded query string.
 */
package com.vallenix.android.common.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

public class HttpGetTask<Result> extends HttpTask<Result> {

    @Override
    public HttpUriRequest createRequest(String url, List<NameValuePair> params) {
        return new HttpGet(withQuery(url, params));
    }
}
