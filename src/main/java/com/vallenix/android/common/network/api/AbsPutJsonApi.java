/*
 * PUT API whose body is the JSON text of one IJsonable object. An empty form goes up to AbsPutApi,
 * and the serialized text is set as the request entity in onPreProcess. Decoding the response is
 * left to subclasses.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.util.HttpUtils;
import com.vallenix.android.json.IJsonable;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class AbsPutJsonApi<JSON extends IJsonable, RESULT> extends
        AbsPutApi<FbEmptyConst.EMPTY_FORM, RESULT>
{
    private String content;

    public AbsPutJsonApi(String url, JSON jsonable)
    {
        // Delegates with a null callback.
        this(url, jsonable, null);
    }

    public AbsPutJsonApi(String url, JSON jsonable, ApiCallback<RESULT> cb)
    {
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE, cb);
        // writeJson runs once, here, so later changes to the object are not sent. A null jsonable
        // fails at this line.
        this.content = jsonable.writeJson();
    }

    @Override
    protected void onPreProcess(HttpUriRequest request)
    {
        // The base setup runs before the body is set.
        super.onPreProcess(request);
        // The cast assumes AbsPutApi's task builds an HttpPut request.
        HttpPut httpPut = (HttpPut) request;
        HttpUtils.setEntity(httpPut, content);
    }
}
