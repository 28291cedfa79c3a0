/*
 * Builds a HEAD request with the params in the url query; its result type is Void, since HEAD
 * returns no body.
 */
package com.vallenix.android.tutorcommon.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;

import java.util.List;

public class HttpHeadTask extends HttpTask<Void> {

    @Override
    public HttpUriRequest createRequest(String url, List<NameValuePair> params) {
        return new HttpHead(withQuery(url, params));
    }
}
