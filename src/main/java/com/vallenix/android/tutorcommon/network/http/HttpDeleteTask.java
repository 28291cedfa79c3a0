/*
 * Builds a DELETE request with the params encoded into the url query by withQuery, so it never
 * carries a body.
 */
package com.vallenix.android.tutorcommon.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

public class HttpDeleteTask<Result> extends HttpTask<Result> {

    @Override
    public HttpUriRequest createRequest(String url, List<NameValuePair> params) {
        return new HttpDelete(withQuery(url, params));
    }
}
