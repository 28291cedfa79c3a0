/*
 * Reads typed values out of the JSON data element of an ApiResponse through GsonHelper. Lookups
 * follow a chain of object keys with getJsonElement, and the typed readers build on it. On missing
 * data, a wrong shape or a parse failure, the list readers return an empty LinkedList and the
 * object or element readers return null or the caller's default, so callers can skip null checks
 * on lists.
 */
package com.bramenia.tutor.infra.api.helper;

import com.google.gson.JsonElement;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.zensazo.android.common.app.env.Logger2;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class JsonHelper {
    /**
     * Returns null when the response or its data is null; otherwise it returns whatever GsonHelper
     * produces.
     */
    public static <T> T parseObject(ApiResponse response, Class<T> type) {
        if (response != null && response.data != null) {
            return GsonHelper.fromJson(response.data, type);
        }

        return null;
    }

    /**
     * Never returns null: missing data or a null parse both end as an empty LinkedList.
     */
    public static <T> List<T> parseList(ApiResponse response, Type type) {
        List<T> list = null;
        if (response != null && response.data != null) {
            list = parseListElement(response.data, type);
        }

        if (list == null) {
            list = new LinkedList<>();
        }

        return list;
    }

    public static <T> List<T> parseListElement(JsonElement jsonElement, Type type) {
        if (jsonElement == null) {
            return new LinkedList<>();
        }
        List<T> result =GsonHelper.fromJsonList(jsonElement,type);
        result = result==null? new LinkedList<>():result;
        return result;
    }

    /**
     * Expects the array under the root's "list" key. A missing key or a non-object root gives an
     * empty list.
     */
    public static <T> List<T> parseListField(JsonElement root, Type type) {
        JsonElement list = getJsonElement(root, "list");
        if (list == null) {
            return new LinkedList<>();
        }

        List<T> result = parseListElement(list, type);
        result = result==null? new LinkedList<>():result;
        return result;
    }

    /**
     * Walks one object key per path: for {"a":{"b":1}}, paths "a","b" give 1. A non-object
     * anywhere along the way, such as {"a":[1]}, a missing key, a null root or no paths all give
     * null. Exceptions are logged and also give null.
     */
    public static JsonElement getJsonElement(JsonElement root, String... paths) {
        if (paths == null || paths.length <= 0) {
            return null;
        }
        try {
            JsonElement temp = root;
            for (String path : paths) {
                // NPE OR ClassCaseException
                if (temp == null || !temp.isJsonObject()) {
                    return null;
                }
                temp = temp.getAsJsonObject().get(path);
            }

            return temp;
        }catch (Exception ex){
            Logger2.error(JsonHelper.class, ex);
        }

        return null;
    }

    public static JsonElement getJsonElementFromResult(ApiResponse response, String... paths) {
        if (response != null && response.data != null) {
            return getJsonElement(response.data, paths);
        }

        return null;
    }

    public static boolean getBoolean(ApiResponse response, boolean defaultValue, String... fields) {
        JsonElement element = getJsonElementFromResult(response, fields);
        if (element != null && element.isJsonPrimitive()) {
            // Gson reads a non-boolean primitive through its string form, so a number such as 1
            // gives false.
            return element.getAsBoolean();
        }

        return defaultValue;
    }

    public static String getString(ApiResponse response, String defaultValue, String... fields) {
        JsonElement element = getJsonElementFromResult(response, fields);
        // Like getBoolean, only primitives are read; objects, arrays and JSON null fall back
        // to defaultValue.
        if (element != null && element.isJsonPrimitive()) {
            return element.getAsString();
        }

        return defaultValue;
    }
}
