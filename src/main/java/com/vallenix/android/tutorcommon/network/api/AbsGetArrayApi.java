/*
 * Issues a GET request and turns a top-level JSON array in the response into a list, one entry per
 * element and in the same order. decodeResponse is final, so subclasses supply only decode, which
 * receives each raw element (a number, string, boolean or nested JSON value).
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 发起http get请求并解析服务器返回结果（数据是一组JSON对象）。
 * <p>
 * 服务器返回的数据格式应该是形如[a, b, c, d]，即返回值必须是一个json array，并且在array中是原始数据（包括null），而不是JSON object。例子：<code>
 * {code:200,message:&rdquo;ok&rdquo;,
 * 
 * result:[a,b,c,d]}
 * </code>
 * 
 *
 * @param <Form> 参见{@link AbsGetApi}
 * @param <Result> 单个JSON对象解析之后的结果对象类
 */
public abstract class AbsGetArrayApi<Form extends IForm, Result> extends
        AbsGetApi<Form, List<Result>> {

    public AbsGetArrayApi(String url, Form form) {
        super(url, form);
    }

    @Override
    protected final List<Result> decodeResponse(HttpResponse response) throws DecodeResponseException {
        JSONArray arrRet = HttpUtils.responseToJsonArray(response);
        List<Result> results = new ArrayList<Result>();
        try {
            for (int i = 0; i < arrRet.length(); i++) {
                // Any element whose string form is "null" becomes a null entry without calling
                // decode; this covers JSON null and also the literal string "null".
                if ("null".equals(arrRet.getString(i))) {
                    results.add(null);
                } else {
                    Result result = decode(arrRet.get(i));
                    results.add(result);
                }
            }
        } catch (JSONException e) {
            // A failure on any element is rethrown as JsonException, so no partial list is ever
            // returned.
            throw new JsonException(e);
        }
        return results;
    }

    /** 由子类实现，用来解析JSON对象 */
    public abstract Result decode(Object jsonObj);
}
