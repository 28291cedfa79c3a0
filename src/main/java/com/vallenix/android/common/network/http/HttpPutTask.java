/*
 * Lets AbstractApi turn an api's form into a PUT, with the parameters sent as a UTF-8 url-encoded
 * body rather than in the url.
 */
package com.vallenix.android.common.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A PUT whose body is the url-encoded form; an api may replace the body in onPreProcess.
 */
public class HttpPutTask<Result> extends HttpTask<Result> {

    @Override
    public HttpUriRequest createRequest(String url, List<NameValuePair> params) {
        HttpPut put = new HttpPut(url);
        // With no parameters no entity is set, leaving the body to onPreProcess.
        if (params != null && !params.isEmpty()) {
            put.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
        }
        return put;
    }
}
