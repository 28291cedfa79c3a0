/*
 * Sends a serialised JSON object as the body of a PUT request built by AbsPutApi, using the empty
 * form so that no form fields are added. The object is turned into text once in the constructor
 * and attached to the request in onPreProcess; decoding the reply is left to subclasses.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 发起http put请求并解析服务器返回结果。<br/>
 * put请求数据是以字符串方式发送到服务器端的，该结果通常是一个JSON对象。
 */
public abstract class AbsPutJsonApi<JSON extends IJsonable, RESULT>
        extends AbsPutApi<FbEmptyConst.EMPTY_FORM, RESULT> {

    private String content;

    /**
     * 创建put请求，需要将所有Put的数据包装为JSON对象（受keep机制影响，不建议采用Form绑定字段，方式）
     * 
     * @param url 后台相对URL
     * @param jsonable
     *            将要put到后台的JSON对象，将被序列化之后存储到HttpEntity中
     */
    public AbsPutJsonApi(String url, JSON jsonable) {
        this(url, jsonable, null);
    }

    /**
     * @param url 后台相对URL
     * @param jsonable
     *            将要put到后台的JSON对象，将被序列化之后存储到HttpEntity中
     * @param callback 回调
     */
    public AbsPutJsonApi(String url, JSON jsonable, ApiCallback<RESULT> callback) {
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE, callback);
        // jsonable must not be null; it is serialised here, so changes made to it after
        // construction are not sent.
        this.content = jsonable.writeJson();
    }

    @Override
    protected void onPreProcess(HttpUriRequest request) {
        super.onPreProcess(request);
        HttpUtils.setEntity((HttpPut) request, content);
    }
}
