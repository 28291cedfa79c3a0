/*
 * POST API whose result is the response body as a plain string, with no JSON parsing. The request
 * side is inherited unchanged from AbsPostApi.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;

import org.apache.http.HttpResponse;

/**
 * api for post method that respond the raw string data
 * 
 * 
 * @param <FORM>
 */
public abstract class AbsGetStringPostApi<FORM extends IForm> extends AbsPostApi<FORM, String>
{
    protected AbsGetStringPostApi(String url, FORM form)
    {
        super(url, form);
    }

    @Override
    protected String decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        // The body is read as text; any charset handling is done by HttpUtils.responseToString.
        return HttpUtils.responseToString(httpResponse);
    }
}
