/*
 * Keeps one app-wide Gson instance that every parse and serialize call goes through, so a type
 * adapter registered once applies everywhere. Each registration adds to a shared builder and swaps
 * in a freshly built Gson, so calls made before a registration use the older behaviour. toList
 * turns a missing or JSON-null element into an empty list instead of null.
 */
package com.vallenix.tutor.common.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 * Shared Gson for the app's data classes. Type adapters registered at start-up (see
 * TutorApplication) apply to every later call; each registration rebuilds the Gson instance.
 */
public class JsonHelper {
    private static final GsonBuilder builder = new GsonBuilder();
    /**
     * Volatile, so a thread that reads gson after registerTypeAdapter sees the rebuilt instance
     * instead of a stale one.
     */
    private static volatile Gson gson = builder.create();

    /**
     * Synchronized because the builder is shared and mutable, and two registrations at once could
     * otherwise interleave on it.
     */
    public static synchronized void registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        gson = builder.create();
    }

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Parses a JSON array into a list of the given list type; a missing element gives an empty list.
     */
    public static <T> List<T> toList(JsonElement json, Type listType) {
        if (json == null || json.isJsonNull()) {
            return new LinkedList<>();
        }
        List<T> list = gson.fromJson(json, listType);
        return list == null ? new LinkedList<T>() : list;
    }
}
