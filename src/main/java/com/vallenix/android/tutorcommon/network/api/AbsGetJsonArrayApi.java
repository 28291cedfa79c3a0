/*
 * Issues a GET request whose response is a JSON array of objects and converts it into a list,
 * element by element and in order. Each non-null element is fetched as a JSONObject and handed to
 * the subclass's decodeJson; decodeResponse is final, so that hook is the only place to change
 * parsing. The second constructor adds a callback that receives the whole list.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起http get请求并解析服务器返回结果（数据是一组JSON对象）。
 * <p>
 * 服务器返回的数据格式应该是形如[a, b, c, d]，即返回值必须是一个json array，并且在array中是JSON object ，而不是原始数据。例子：<code>
 * {code:200,message:&rdquo;ok&rdquo;,
 * 
 * result:[a,b,c,d]}
 * </code>
 * 
 * 
 * @param <Form> 参见{@link AbsGetApi}
 * @param <Result> 单个JSON对象解析之后的结果对象类
 */
public abstract class AbsGetJsonArrayApi<Form extends IForm, Result> extends AbsGetApi<Form, List<Result>> {

    protected AbsGetJsonArrayApi(String url, Form form) {
        super(url, form);
    }

    protected AbsGetJsonArrayApi(String url, Form form, ApiCallback<List<Result>> callback) {
        super(url, form, callback);
    }

    @Override
    protected final List<Result> decodeResponse(HttpResponse response) throws DecodeResponseException {
        JSONArray arrRet = HttpUtils.responseToJsonArray(response);
        List<Result> results = new ArrayList<Result>();
        try {
            for (int i = 0; i < arrRet.length(); i++) {
                // A JSON null, or the string "null", becomes a null entry and is never passed to
                // decodeJson.
                if ("null".equals(arrRet.getString(i))) {
                    results.add(null);
                } else {
                    // A number, string or boolean element makes getJSONObject throw; for example,
                    // [{"a":1}, 2] fails at index 1 and the whole list is discarded.
                    results.add(decodeJson(arrRet.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            throw new JsonException(e);
        }
        return results;
    }

    /**
     * 由子类实现，用来解析JSON对象
     * 
     * @param json 待解析的json对象
     * @return 返回解析结果，结果可能为空值（json对象应该为空值）
     */
    protected abstract Result decodeJson(JSONObject json);

}
