/*
 * Sends a preset string as the POST body and uses the empty form in place of form parameters;
 * decoding the response is left to subclasses.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 
 * 发起http post请求并解析服务器返回的json。
 * 
 * @param <RESULT> 服务器返回结果JSON解析后转换为的业务对象类；参见{@link AbstractApi}
 */
public abstract class AbsPostJsonApi<RESULT>
        extends AbsPostApi<FbEmptyConst.EMPTY_FORM, RESULT> {

    private String content;

    public AbsPostJsonApi(String url, String content) {
        this(url, content, (ApiCallback<RESULT>)null);
    }

    public AbsPostJsonApi(String url, String content, ApiCallback<RESULT> callback) {
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE, callback);
        this.content = content;
    }

    @Override
    protected void onPreProcess(HttpUriRequest request) {
        super.onPreProcess(request);
        // The body is attached after the parent's preprocessing, and the cast holds because
        // AbsPostApi creates a POST task.
        HttpUtils.setEntity((HttpPost) request, content);
    }
}
