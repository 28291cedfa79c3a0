/*
 * Collects status, headers and body on the Java side. toJson serializes them with Gson under the
 * field names statusCode, headers and body.
 */
package com.vallenix.engine.client.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The outcome of a request, handed back to the native client as JSON. */
public class HttpResponse {

    private int statusCode;
    private List<HttpHeader> headers = new ArrayList<>();
    private String body;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeaders(List<HttpHeader> headers) {
        // The list is stored as given, so later changes by the caller show up in toJson.
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public String toJson() {
        // Gson leaves out null fields by default, so a response whose body was never set has no
        // "body" key.
        return new Gson().toJson(this);
    }
}
