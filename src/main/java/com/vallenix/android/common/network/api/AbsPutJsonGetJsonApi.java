package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.util.HttpUtils;
import com.vallenix.android.json.IJsonable;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * class for json put request where response body is a json object
 * 
 * 
 * @param <JSON>
 *            put body json object type
 * @param <RESULT>
 *            response json object type
 */
public abstract class AbsPutJsonGetJsonApi<JSON extends IJsonable, RESULT extends IJsonable> extends
        AbsPutJsonApi<JSON, RESULT>
{
    /**
     * PUTs one JSON object and decodes the response as one JSON object into RESULT.
     */
    public AbsPutJsonGetJsonApi(String url, JSON jsonable)
    {
        super(url, jsonable);
    }

    public AbsPutJsonGetJsonApi(String url, JSON jsonable, ApiCallback<RESULT> cb)
    {
        super(url, jsonable, cb);
    }

    protected abstract RESULT decodeJson(JSONObject json);

    @Override
    protected final RESULT decodeResponse(HttpResponse resp) throws DecodeResponseException
    {
        // decodeResponse is final; subclasses only map the parsed object. Any parse failure comes
        // from HttpUtils.responseToJson.
        return decodeJson(HttpUtils.responseToJson(resp));
    }
}
