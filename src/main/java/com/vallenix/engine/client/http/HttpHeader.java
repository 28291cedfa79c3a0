/*
 * Gson fills it by field name, so each header object in the JSON must use the keys "name" and
 * "value".
 */
package com.vallenix.engine.client.http;

/** One header line of a request or response that the native client exchanges in JSON. */
public class HttpHeader {

    private String name;
    private String value;

    public HttpHeader() {
    }

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
