/*
 * JSON request body. It holds a JSON string, given directly or serialized from an object through
 * the Gson helper, and returns it as UTF-8 bytes with a JSON content type. getBodyQuery is not
 * overridden, so GET and DELETE add nothing to the URL.
 */
package com.bramenia.tutor.infra.api.base;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.UnsupportedEncodingException;

/**
 * JSON提交请求体构造器
 *
 **/
public class JsonBody extends ApiParams {
    private String json;

    public static JsonBody create() {
        return new JsonBody();
    }

    public JsonBody setJson(String json) {
        this.json = json;
        return this;
    }

    public JsonBody setJson(Object bean) {
        return this.setJson(GsonHelper.toJson2(bean));
    }

    @Override
    public String getContentType() {
        return "application/json; charset=" + getEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null or empty JSON string gives a null body.
        if (!TextUtils.isEmpty(json)) {
            try {
                return json.getBytes(getEncoding());
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + getEncoding(), uee);
            }
        }
        return null;
    }
}
