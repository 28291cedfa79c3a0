/*
 * Parses the JSON request description once in fromJson and then only exposes it through getters.
 * Missing fields keep their defaults: method GET, no headers, an empty body and a null url.
 */
package com.vallenix.engine.client.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A request that the native client asks the Java side to run, given as JSON:
 * {"url": ..., "method": code of HttpMethod (or its name), "headers": [{"name", "value"}], "body"}.
 */
public class HttpRequest {

    private String url;
    private HttpMethod httpMethod = HttpMethod.GET;
    private List<HttpHeader> headers = new ArrayList<>();
    private String body = "";

    public static HttpRequest fromJson(String json) {
        HttpRequest request = new HttpRequest();
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        if (object.has("url")) {
            request.url = object.get("url").getAsString();
        }
        // Both "method" and "httpMethod" are accepted, and "method" wins when both are present.
        JsonElement method = object.has("method") ? object.get("method") : object.get("httpMethod");
        if (method != null && !method.isJsonNull()) {
            HttpMethod parsed;
            // A number is looked up with HttpMethod.fromInt. A string is matched by enum name
            // after upper-casing, so "post" and "POST" both give POST.
            if (method.getAsJsonPrimitive().isNumber()) {
                parsed = HttpMethod.fromInt(method.getAsInt());
            } else {
                parsed = HttpMethod.valueOf(method.getAsString().toUpperCase());
            }
            // When fromInt gives null, the GET default stays in place.
            if (parsed != null) {
                request.httpMethod = parsed;
            }
        }
        if (object.has("headers") && object.get("headers").isJsonArray()) {
            Gson gson = new Gson();
            JsonArray array = object.getAsJsonArray("headers");
            for (JsonElement element : array) {
                // Each element is mapped onto HttpHeader by field name, so extra keys in a header
                // object are ignored.
                request.headers.add(gson.fromJson(element, HttpHeader.class));
            }
        }
        if (object.has("body") && !object.get("body").isJsonNull()) {
            // An explicit null body is treated like a missing one and leaves the empty string.
            request.body = object.get("body").getAsString();
        }
        return request;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public List<HttpHeader> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
