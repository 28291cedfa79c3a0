/*
 * POST API whose body is a fixed JSON string instead of form params. An empty form is passed up,
 * and the string is set as the request entity just before the request is sent.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.util.HttpUtils;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class AbsPostJsonApi<RESULT> extends AbsPostApi<FbEmptyConst.EMPTY_FORM, RESULT>
{
    /**
     * Raw body text, fixed at construction and sent as is.
     */
    private String content;

    public AbsPostJsonApi(String url, String content)
    {
        // No callback is given, so results reach only the subclass hooks.
        this(url, content, null);
    }

    public AbsPostJsonApi(String url, String content, ApiCallback<RESULT> cb)
    {
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE, cb);
        this.content = content;
    }

    @Override
    protected void onPreProcess(HttpUriRequest request)
    {
        // The base setup runs first, then the body is set. The cast relies on the POST task that
        // AbsPostApi creates.
        super.onPreProcess(request);
        HttpPost httpPost = (HttpPost) request;
        HttpUtils.setEntity(httpPost, content);
    }
}
