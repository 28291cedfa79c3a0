/*
 * Decodes a paged GET response: the JSON object from AbsGetJsonApi must hold a "list" array, whose
 * elements become the result list in order. The subclass's decodeJsonObj turns JSON objects into
 * beans, while plain values and nulls are added directly, so a page list may mix both kinds.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.PageForm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理分页网络请求
 * 
 *
 * @param <R> 反序列化后的bean
 */
public abstract class AbsPageApi<FORM extends PageForm, R>
        extends AbsGetJsonApi<FORM, List<R>> {

    protected AbsPageApi(String url, FORM form) {
        super(url, form);
    }

    protected AbsPageApi(String url, FORM form, ApiCallback<List<R>> callback) {
        super(url, form, callback);
    }

    @Override
    protected final List<R> decodeJson(JSONObject object) throws DecodeResponseException {
        if (object == null) {
            // A null object is rejected here instead of letting getJSONArray fail with a
            // NullPointerException.
            throw new DecodeResponseException("parse json object failed!");
        }

        JSONArray jsonArray = null;
        try {
            // A missing "list" key, or a value there that is not an array, throws JSONException,
            // which is reported as DecodeResponseException.
            jsonArray = object.getJSONArray("list");
        } catch (JSONException e) {
            throw new DecodeResponseException(e);
        }

        if (jsonArray == null) {
            throw new DecodeResponseException("parse json object failed!");
        }

        List<R> list = new ArrayList<R>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if ("null".equals(jsonArray.getString(i))) {
                    list.add(null);
                } else {
                    Object obj = jsonArray.get(i);
                    // Integer, Long, Double, String and Boolean values are kept as they are, and
                    // anything else is fetched as a JSONObject, so a nested array fails with
                    // JSONException. For example, {"list":[{"id":1},5,null]} gives [decoded bean,
                    // 5, null].
                    if (!(obj instanceof Integer) && !(obj instanceof Long)
                            && !(obj instanceof Double)
                            && !(obj instanceof String)
                            && !(obj instanceof Boolean)) {
                        R t = decodeJsonObj(jsonArray.getJSONObject(i));
                        list.add(t);
                    } else {
                        // The cast is unchecked, so a value whose type is not R is not caught here
                        // but only where the caller reads it as R.
                        list.add((R) obj);
                    }
                }
            }
        } catch (JSONException e) {
            throw new JsonException(e);
        }
        return list;
    }

    /**
     * 由子类实现，用来解析JSON对象
     * 
     * @param json 待解析的json对象
     * @return 返回解析结果，结果可能为空值（json对象应该为空值）
     */
    protected abstract R decodeJsonObj(JSONObject json);
}
