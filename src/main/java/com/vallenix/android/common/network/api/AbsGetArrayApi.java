/*
 * Decodes a GET response whose body is a JSON array into a list with one entry per element, in the
 * same order. Each element goes to the subclass's decode method, except elements that read as the
 * text "null", which become null entries.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbsGetArrayApi<Form extends IForm, Result> extends AbsGetApi<Form, List<Result>>
{

    public AbsGetArrayApi(String url, Form form)
    {
        super(url, form);
    }

    @Override
    protected final List<Result> decodeResponse(HttpResponse httpResponse) throws DecodeResponseException
    {
        // The whole body is parsed as a JSON array before any element is decoded.
        JSONArray array = HttpUtils.responseToJsonArray(httpResponse);
        List<Result> list = new ArrayList<Result>();
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                // getString turns a JSON null into "null", so both a JSON null and a string
                // element spelled "null" become a null entry and never reach decode.
                if ("null".equals(array.getString(i)))
                {
                    list.add(null);
                }
                else
                {
                    // The raw element is passed as is, so decode must handle whatever JSON type
                    // the server sends, such as a JSONObject, a String or a Number.
                    list.add(decode(array.get(i)));
                }
            }
        }
        catch (JSONException e)
        {
            // Any element read failure drops the partly built list and is rethrown as
            // JsonException.
            throw new JsonException(e);
        }
        return list;
    }

    /**
     * 解析返回数组中的一个对象
     *
     * @param obj
     * @return
     */
    public abstract Result decode(Object obj);
}
