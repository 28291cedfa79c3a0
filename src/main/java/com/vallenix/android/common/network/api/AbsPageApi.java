/*
 * Decodes a paged JSON response whose items sit in a "list" array into a List of R. A missing body
 * or missing "list" raises DecodeResponseException. Primitive elements (numbers, strings,
 * booleans) are cast straight to R. Objects go to the subclass's decodeJsonObj, and elements
 * reading as "null" become null. For example, {"list":[1,"a",null,{"id":2}]} gives
 * [1,"a",null,decodeJsonObj({"id":2})].
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.network.api.callback.ApiCallback;
import com.vallenix.android.common.network.form.PageForm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsPageApi<FORM extends PageForm, R> extends AbsGetJsonApi<FORM, List<R>>
{
    protected AbsPageApi(String url, FORM form)
    {
        super(url, form);
    }

    protected AbsPageApi(String url, FORM form, ApiCallback<List<R>> callback)
    {
        super(url, form, callback);
    }

    @Override
    protected final List<R> decodeJson(JSONObject json) throws DecodeResponseException
    {
        // A null here means the body could not be parsed as a JSON object.
        if (json == null)
        {
            throw new DecodeResponseException("parse json object failed!");
        }
        JSONArray array;
        try
        {
            // getJSONArray throws if "list" is absent or is not an array, and that case is
            // rethrown as DecodeResponseException.
            array = json.getJSONArray("list");
        }
        catch (JSONException e1)
        {
            throw new DecodeResponseException(e1);
        }
        if (array == null)
        {
            throw new DecodeResponseException("parse json object failed!");
        }
        List<R> list = new ArrayList<R>();
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                // A JSON null or the string "null" both read as "null", so each becomes a null
                // entry.
                if ("null".equals(array.getString(i)))
                {
                    list.add(null);
                }
                else
                {
                    Object obj = array.get(i);
                    // Scalar elements skip decodeJsonObj. The cast to R is unchecked, so a wrong R
                    // type only fails later, where the caller uses the entry.
                    if (obj instanceof Integer || obj instanceof Long || obj instanceof Double
                            || obj instanceof String || obj instanceof Boolean)
                    {
                        list.add((R) obj);
                    }
                    else
                    {
                        // Anything else must be a JSONObject; a nested array makes getJSONObject
                        // throw.
                        list.add(decodeJsonObj(array.getJSONObject(i)));
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // Any element failure discards the list built so far.
            throw new JsonException(e);
        }
        return list;
    }

    protected abstract R decodeJsonObj(JSONObject jsonObj);
}
