/*
 * POST API that sends a JSON array as the body and decodes a JSON array of objects in reply. The
 * body is fixed at construction, either serialized from IJsonable items or taken as a ready
 * string. Each response element goes to decodeJson in order, and elements that read as "null"
 * become null entries.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.util.HttpUtils;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.json.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http post method for request with post body: a json array and response body:
 * json object array.
 * 
 * @param <RESULT>
 *            parsed result
 */
public abstract class AbsPostArrayGetArrayApi<JSON extends IJsonable, RESULT> extends AbsPostJsonApi<List<RESULT>>
{
    public AbsPostArrayGetArrayApi(String url, JSON[] jsons)
    {
        // The items are serialized once here; changes to them after construction are not sent.
        this(url, JsonMapper.arrayToJson(jsons));
    }

    public AbsPostArrayGetArrayApi(String url, String data)
    {
        // The string is passed through as the POST body with no validation.
        super(url, data);
    }

    protected abstract RESULT decodeJson(JSONObject json);

    @Override
    protected final List<RESULT> decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        JSONArray array = HttpUtils.responseToJsonArray(httpResponse);
        List<RESULT> list = new ArrayList<RESULT>();
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                // JSON nulls read as "null" here, so they are kept as null entries instead of
                // failing in getJSONObject.
                if ("null".equals(array.getString(i)))
                {
                    list.add(null);
                }
                else
                {
                    // A non-object element throws and ends decoding through the catch below.
                    list.add(decodeJson(array.getJSONObject(i)));
                }
            }
        }
        catch (JSONException e)
        {
            // Any failure discards the partial list and surfaces as JsonException.
            throw new JsonException(e);
        }
        return list;
    }

}
