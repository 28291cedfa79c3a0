/*
 * Keeps two Gson instances: a plain one for output, and a lazily built one for parsing that holds
 * every deserializer registered so far. Registering clears the cached parser, and the next
 * getDeserializer call rebuilds it from the whole map. Registrations made after first use
 * therefore still take effect.
 */
package com.vallenix.engine.common.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON helper of the media engine: one shared Gson for plain conversions, and a deserializing
 * Gson that carries every deserializer registered through {@link #registerDeserializer}.
 */
public final class GsonHelper {

    private static final Gson PLAIN = new Gson();
    /**
     * LinkedHashMap keeps registration order for the rebuild. A second registration for the same
     * class replaces the first.
     */
    private static final Map<Type, JsonDeserializer<?>> DESERIALIZERS = new LinkedHashMap<>();
    private static Gson deserializer;

    private GsonHelper() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Goes through getDeserializer on each call, so a parser dropped by registerDeserializer
        // is rebuilt before use.
        return getDeserializer().fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return getDeserializer().fromJson(json, type);
    }

    public static String toJson(Object object) {
        // Uses the plain Gson, so registered deserializers never affect output.
        return PLAIN.toJson(object);
    }

    /**
     * Registers a deserializer for a type; the next {@link #getDeserializer()} call builds a Gson
     * that uses it.
     */
    public static synchronized <T> void registerDeserializer(Class<T> clazz, JsonDeserializer<T> jsonDeserializer) {
        DESERIALIZERS.put(clazz, jsonDeserializer);
        deserializer = null;
    }

    /**
     * Synchronized with registerDeserializer, so a rebuild never reads the map while it changes.
     * The returned Gson is shared by all callers.
     */
    public static synchronized Gson getDeserializer() {
        if (deserializer == null) {
            GsonBuilder builder = new GsonBuilder();
            for (Map.Entry<Type, JsonDeserializer<?>> entry : DESERIALIZERS.entrySet()) {
                builder.registerTypeAdapter(entry.getKey(), entry.getValue());
            }
            deserializer = builder.create();
        }
        return deserializer;
    }
}
