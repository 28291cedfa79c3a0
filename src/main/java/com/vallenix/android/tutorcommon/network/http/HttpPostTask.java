/*
 * Builds a POST to the bare url, putting the params into a UTF-8 url-encoded body instead of the
 * query.
 */
package com.vallenix.android.tutorcommon.network.http;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A POST whose body is the url-encoded form; an api may replace the body in onPreProcess.
 */
public class HttpPostTask<Result> extends HttpTask<Result> {

    @Override
    public HttpUriRequest createRequest(String url, List<NameValuePair> params) {
        HttpPost post = new HttpPost(url);
        // With no params the POST has no entity, which is how AbsPostJsonGetJsonApi gets an empty
        // request to fill in onPreProcess.
        if (params != null && !params.isEmpty()) {
            post.setEntity(new UrlEncodedFormEntity(params, StandardCharsets.UTF_8));
        }
        return post;
    }
}
