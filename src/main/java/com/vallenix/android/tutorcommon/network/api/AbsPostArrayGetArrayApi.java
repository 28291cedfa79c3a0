/*
 * Posts a JSON array as the raw request body and decodes a JSON array of objects from the
 * response, giving one result per element in order. The typed constructor serialises the array
 * with JsonMapper.arrayToJson and forwards it to the string constructor, which hands the text to
 * AbsPostJsonApi for sending. decodeResponse is final, so subclasses only convert each object in
 * decodeJson.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.exception.JsonException;
import com.vallenix.android.tutorcommon.json.IJsonable;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据 POST JSON Array 进行请求，获得相应数量的数据JSON Array。
 * 
 * 
 * @param <JSON> POST请求的数据对象的类型
 * @param <RESULT> 从服务器JSON中解析出的结果数据类型（是客户端数据类型）
 */
public abstract class AbsPostArrayGetArrayApi<JSON extends IJsonable, RESULT>
        extends AbsPostJsonApi<List<RESULT>> {

	/**
	 * @param url 相对url
	 * @param postData POST的数据 JSON Array对象
	 */
    public AbsPostArrayGetArrayApi(String url, JSON[] postData) {
        // The array is serialised once here, so changes made to its elements later are not sent.
        this(url, JsonMapper.arrayToJson(postData));
    }

    /**
     * @param url
     * @param content POST 的数据，content必须是符合 JSONArray格式
     */
    public AbsPostArrayGetArrayApi(String url, String content) {
        super(url, content);
    }

    @Override
    protected final List<RESULT> decodeResponse(HttpResponse response) throws DecodeResponseException {
        JSONArray arrRet = HttpUtils.responseToJsonArray(response);
        List<RESULT> results = new ArrayList<RESULT>();
        try {
            for (int i = 0; i < arrRet.length(); i++) {
                // A JSON null, or the string "null", gives a null entry without calling
                // decodeJson.
                if ("null".equals(arrRet.getString(i))) {
                    results.add(null);
                } else {
                    // A non-object element such as a number throws JSONException, which is
                    // rethrown as JsonException, and no list is returned.
                    RESULT result = decodeJson(arrRet.getJSONObject(i));
                    results.add(result);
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
    protected abstract RESULT decodeJson(JSONObject json);
}
