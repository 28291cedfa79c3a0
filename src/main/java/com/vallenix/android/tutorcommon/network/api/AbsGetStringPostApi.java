/*
 * Sends a POST through AbsPostApi and returns the response body as a plain String from
 * HttpUtils.responseToString, with no JSON parsing, so subclasses need only supply a URL and a
 * form.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import org.apache.http.HttpResponse;

/**
 * 用于解析获得String字符串的Post请求
 */
public abstract class AbsGetStringPostApi<FORM extends IForm>
        extends AbsPostApi<FORM, String> {

    protected AbsGetStringPostApi(String url, FORM form) {
        super(url, form);
    }

    @Override
    protected String decodeResponse(HttpResponse response) throws DecodeResponseException {
        return HttpUtils.responseToString(response);
    }
}
