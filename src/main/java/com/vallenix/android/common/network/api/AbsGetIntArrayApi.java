/*
 * Decodes a GET response whose JSON array body holds integers into a List of Integer, keeping the
 * order of the elements.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbsGetIntArrayApi<Form extends IForm> extends AbsGetApi<Form, List<Integer>>
{
    protected AbsGetIntArrayApi(String url, Form form)
    {
        super(url, form);
    }

    @Override
    protected List<Integer> decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        JSONArray array = HttpUtils.responseToJsonArray(httpResponse);
        List<Integer> list = new ArrayList<Integer>();
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                // getInt throws for elements that can't be read as an int, such as a JSON null or
                // a non-numeric string, so, unlike the object-array decoders, there is no null
                // entry path.
                list.add(array.getInt(i));
            }
        }
        catch (JSONException e)
        {
            // The failure surfaces as a DecodeResponseException, and the partial list is dropped.
            throw new DecodeResponseException(e);
        }
        return list;
    }
}
