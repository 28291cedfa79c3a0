/*
 * Form-encoded parameters. Values kept in a sorted map are URL-encoded into the body, and for GET
 * and DELETE the same string is appended to the URL through getBodyQuery.
 */
package com.bramenia.tutor.infra.api.base;

import com.android.volley.AuthFailureError;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 表单请求参数提交
 *
 **/
public class FormParams extends ApiParams {
    /**
     * The TreeMap keeps keys sorted, so the output is stable: putting b and then a still encodes a
     * first. A null key makes TreeMap.put throw.
     */
    private Map<String, String> params = new TreeMap<>();

    public static FormParams create() {
        return new FormParams();
    }

    public FormParams put(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + getEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // An empty map gives a null body, so nothing is sent.
        if (params != null && params.size() > 0) {
            return toBytes(getEncoding());
        }
        return null;
    }

    @Override
    public String getBodyQuery() {
        // Reuses the parent's encoder on this map only; the common parameters are not included
        // here.
        return encodeParams(params);
    }

    private byte[] toBytes(String paramsEncoding) {
        String encodedParams = getBodyQuery();
        try {
            return encodedParams.getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
