/*
 * Issues a GET request and reads the response as a JSON array of integers, returning them as a
 * list in the same order.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于解析一个数字数组的基类
 * 
 * <p>
 * 通常用于批量获取数据时返回的处理结果代号的解析
 */
public abstract class AbsGetIntArrayApi<Form extends IForm> extends AbsGetApi<Form, List<Integer>> {

    protected AbsGetIntArrayApi(String url, Form form) {
        super(url, form);
    }

    @Override
    protected List<Integer> decodeResponse(HttpResponse response) throws DecodeResponseException {
        JSONArray arrRet = HttpUtils.responseToJsonArray(response);
        List<Integer> results = new ArrayList<Integer>();
        try {
            for (int i = 0; i < arrRet.length(); i++) {
                // getInt converts each element to int, e.g. 3.7 becomes 3 and "4" becomes 4; a
                // null, boolean or other non-numeric element throws JSONException.
                results.add(arrRet.getInt(i));
            }
        } catch (JSONException e) {
            // Decoding stops at the first bad element and the whole list is discarded.
            throw new DecodeResponseException(e);
        }
        return results;
    }

}
