/*
 * Thin static forwards to one shared default Gson, so all callers get the same field naming and no
 * custom adapters.
 */
package com.vallenix.tutor.live.common.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Gson reading and writing for the live room's JSON (web bridge arguments, chat styles, room
 * events). Text that doesn't parse throws Gson's JsonSyntaxException, as Gson does.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * The Type overloads carry generic types that a Class cannot, e.g. a TypeToken's type for a
     * List of some element.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Tree overloads read a JsonElement already parsed, so no text is parsed again.
     */
    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return GSON.fromJson(json, type);
    }
}
