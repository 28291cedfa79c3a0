/*
 * Base for GET requests whose response is a single JSON object: HttpUtils.responseToJson parses
 * the response and the resulting JSONObject goes to the subclass's decodeJson, whose return value
 * becomes the API result. decodeResponse is final, so subclasses customise parsing only through
 * decodeJson and report bad content by throwing DecodeResponseException.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * 发起http get请求并解析服务器返回结果。
 * 
 *
 * @param <Form> 用于get请求参数；参见{@link AbstractApi}。
 * @param <Result> 服务器返回JSON解析后转换为业务对象类；参见{@link AbstractApi}。
 */
public abstract class AbsGetJsonApi<Form extends IForm, Result>
        extends AbsGetApi<Form, Result> {

    protected AbsGetJsonApi(String url, Form form) {
        super(url, form);
    }

    protected AbsGetJsonApi(String url, Form form, ApiCallback<Result> callback) {
        super(url, form, callback);
    }

    @Override
    protected final Result decodeResponse(HttpResponse response) throws DecodeResponseException {
        JSONObject jsonRet = HttpUtils.responseToJson(response);
        // Whatever decodeJson returns, including null, is passed on unchanged as the result.
        return decodeJson(jsonRet);
    }

    /**
     * 在子类中实现该方法，用于解析JSONObject
     * 
     * @param jsonObject {@link HttpUtils#responseToJson(HttpResponse)}的执行结果
     * @return 解析的结果
     * @throws DecodeResponseException 解析json过程中出现的所有可能的错误
     * 
     */
    protected abstract Result decodeJson(JSONObject jsonObject) throws DecodeResponseException;

}
