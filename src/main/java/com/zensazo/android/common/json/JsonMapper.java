/*
 * One lazily built Gson serves every parse and write. registerTypeAdapter records an adapter and
 * drops the current Gson, so the next getGson call rebuilds it with all adapters in registration
 * order. A Gson that a caller already holds is not changed by later registrations.
 */
package com.zensazo.android.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's shared JSON mapping, backed by one Gson. Type adapters registered at start-up
 * (serializers, deserializers or TypeAdapters) apply to every later call.
 */
public class JsonMapper {

    /**
     * LinkedHashMap keeps registration order; registering the same type again replaces its earlier
     * adapter.
     */
    private static final Map<Type, Object> typeAdapters = new LinkedHashMap<Type, Object>();
    /**
     * Volatile so that the unlocked read in getGson sees either null or a fully built instance.
     */
    private static volatile Gson gson;

    public static synchronized void registerTypeAdapter(Type type, Object typeAdapter) {
        typeAdapters.put(type, typeAdapter);
        gson = null;
    }

    public static Gson getGson() {
        // Double-checked locking: the local copy saves a second volatile read. Under the class
        // lock, which registerTypeAdapter also holds, one thread builds the Gson while the map
        // cannot change.
        Gson result = gson;
        if (result == null) {
            synchronized (JsonMapper.class) {
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    for (Map.Entry<Type, Object> entry : typeAdapters.entrySet()) {
                        builder.registerTypeAdapter(entry.getKey(), entry.getValue());
                    }
                    gson = builder.create();
                }
                result = gson;
            }
        }
        return result;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        return getGson().fromJson(json, typeToken.getType());
    }

    /**
     * Same as fromJson, for callers that parse one JSON object into a class.
     */
    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T parseJsonObject(JsonElement json, Class<T> clazz) {
        return getGson().fromJson(json, clazz);
    }
}
