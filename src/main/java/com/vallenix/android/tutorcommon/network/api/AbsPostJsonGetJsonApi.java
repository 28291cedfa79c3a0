/*
 * Posts one JSON document and decodes a JSON object reply. Because the form has no parameters, the
 * POST task sends no form body. onPreProcess then sets the JSON written at construction as the
 * entity, and decodeResponse reads the reply as a JSONObject and hands it to the subclass's
 * decodeJson.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.util.HttpUtils;
import com.vallenix.android.tutorcommon.json.IJsonable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

/**
 * class for json post request where response body is a json object
 *
 * @param <JSON>
 *            post body json object type
 * @param <RESULT>
 *            response json object type
 */
public abstract class AbsPostJsonGetJsonApi<JSON extends IJsonable, RESULT extends IJsonable>
        extends AbsPostApi<FbEmptyConst.EMPTY_FORM, RESULT> {

    /** The body, written from the object once when the api is made. */
    private final String content;

    public AbsPostJsonGetJsonApi(String url, JSON jsonable) {
        this(url, jsonable, null);
    }

    public AbsPostJsonGetJsonApi(String url, JSON jsonable, ApiCallback<RESULT> cb) {
        // The form is empty because the body comes from the JSON object, not from form fields.
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE, cb);
        this.content = jsonable.writeJson();
    }

    @Override
    protected void onPreProcess(HttpUriRequest request) {
        // Base processing runs first, so the JSON entity is set last and replaces any body set
        // earlier.
        super.onPreProcess(request);
        // AbsPostApi always creates a POST request.
        HttpPost httpPost = (HttpPost) request;
        HttpUtils.setEntity(httpPost, content);
    }

    protected abstract RESULT decodeJson(JSONObject json);

    @Override
    protected final RESULT decodeResponse(HttpResponse resp) throws DecodeResponseException {
        // Final, so subclasses work only on the parsed object through decodeJson.
        return decodeJson(HttpUtils.responseToJson(resp));
    }
}
