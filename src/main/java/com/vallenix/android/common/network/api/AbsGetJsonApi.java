package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * class for deal with http get request whose response body is in json.
 */
public abstract class AbsGetJsonApi<Form extends IForm, Result> extends AbsGetApi<Form, Result>
{
    /**
     * 构造函数
     *
     * @param url  访问的url
     * @param form 请求参数
     */
    protected AbsGetJsonApi(String url, Form form)
    {
        super(url, form);
    }

    /**
     * 构造函数
     *
     * @param url      访问的url
     * @param form     请求参数
     * @param callback 回调
     */
    protected AbsGetJsonApi(String url, Form form, ApiCallback<Result> callback)
    {
        super(url, form, callback);
    }

    @Override
    protected final Result decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        // The body is parsed into one JSONObject before decodeJson sees it; decodeResponse is
        // final, so subclasses only get the parsed object. Whether decodeJson can receive null
        // depends on HttpUtils.responseToJson.
        return decodeJson(HttpUtils.responseToJson(httpResponse));
    }

    /**
     * 解析http返回body，并转换成自定义对象
     *
     * @param json 返回的json对象
     * @throws DecodeResponseException
     */
    protected abstract Result decodeJson(JSONObject json) throws DecodeResponseException;
}
