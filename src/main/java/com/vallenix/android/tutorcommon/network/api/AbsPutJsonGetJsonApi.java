/*
 * Extends the JSON PUT request so that the reply is parsed as a single JSON object and handed to
 * the subclass's decodeJson, whose value becomes the result. Both the body type and the result
 * type implement IJsonable, and AbsPutJsonApi serialises the body.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * 发起http put请求并解析服务器返回结果。<br/>
 * put请求数据是以字符串方式发送到服务器端的，该结果通常是一个JSON对象。
 */
public abstract class AbsPutJsonGetJsonApi<JSON extends IJsonable, RESULT extends IJsonable>
        extends AbsPutJsonApi<JSON, RESULT> {

    /**
     * 创建put请求，需要将所有Put的数据包装为JSON对象（受keep机制影响，不建议采用Form绑定字段，方式）
     * 
     * @param url 后台相对URL
     * @param jsonable 将要put到后台的JSON对象，将被序列化之后存储到HttpEntity中
     */
    public AbsPutJsonGetJsonApi(String url, JSON jsonable) {
        super(url, jsonable);
    }

    /**
     * @param url 后台相对URL
     * @param jsonable 将要put到后台的JSON对象，将被序列化之后存储到HttpEntity中
     * @param callback 回调
     */
    public AbsPutJsonGetJsonApi(String url, JSON jsonable, ApiCallback<RESULT> callback) {
        super(url, jsonable, callback);
    }

    @Override
    protected final RESULT decodeResponse(HttpResponse response) throws DecodeResponseException {
        // decodeResponse is final: subclasses change parsing only in decodeJson, which receives
        // the output of HttpUtils.responseToJson and may return null.
        return decodeJson(HttpUtils.responseToJson(response));
    }

    /**
     * 由子类实现，用来解析JSON对象
     * 
     * @param json 待解析的json对象
     * @return 返回解析结果，结果可能为空值（json对象应该为空值）
     */
    protected abstract RESULT decodeJson(JSONObject json);

}
