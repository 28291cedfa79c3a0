/*
 * Decodes a GET response whose body is a JSON array of objects into a list. The array is parsed
 * whole, then each element is handed to the subclass's decodeJson as a JSONObject, in order.
 * Elements that read as "null" become null entries. For example, [{"a":1},null] yields
 * [decodeJson({"a":1}), null]. Any element that is not an object makes the whole decode fail.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for deal with http get request whose response body is an array of json objects
 * 
 * @param <Result>
 *            parsed result type
 */
public abstract class AbsGetJsonArrayApi<Form extends IForm, Result> extends AbsGetApi<Form, List<Result>>
{
    protected AbsGetJsonArrayApi(String url, Form form)
    {
        super(url, form);
    }

    /**
     * Same as the two-argument form, but the callback is passed up to receive the decoded list.
     */
    protected AbsGetJsonArrayApi(String url, Form form, ApiCallback<List<Result>> cb)
    {
        super(url, form, cb);
    }

    @Override
    protected final List<Result> decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        // The body is parsed once into an array, and the loop below reads it by index.
        JSONArray array = HttpUtils.responseToJsonArray(httpResponse);
        List<Result> list = new ArrayList<Result>();
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                // A JSON null reads as "null" through getString, so it is stored as null instead
                // of failing in getJSONObject.
                if ("null".equals(array.getString(i)))
                {
                    list.add(null);
                }
                else
                {
                    // getJSONObject throws for numbers, strings or nested arrays, which ends the
                    // loop through the catch below.
                    list.add(decodeJson(array.getJSONObject(i)));
                }
            }
        }
        catch (JSONException e)
        {
            // Entries decoded before the failure are discarded, and the caller gets only the
            // JsonException.
            throw new JsonException(e);
        }
        return list;
    }

    /**
     * a callback called when process response body.
     * 
     * @param json
     *            response data.
     * @return parse result
     */
    protected abstract Result decodeJson(JSONObject json);
}
